package com.nd.commplatform.feedback;

/**
 * A problem of the list: the platform's web page of that problem (its text, status and reply).
 */
final class ProblemNavigator {

    static void open(String problemId) {
        ParamBundle bundle = new ParamBundle(120);
        bundle.put("URL", UrlConfig.baseUrl + "problem?Id=" + problemId);
        MessageCenter.sendMessage(5001, bundle);
    }
}
