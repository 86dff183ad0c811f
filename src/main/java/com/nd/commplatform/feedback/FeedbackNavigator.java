package com.nd.commplatform.feedback;

/**
 * Opens the feedback form (page 118, FeedbackPage) empty, titled as the feedback pages: the action
 * button of the feedback menu (open) and of the problem list (openQuietly, the sendMessage form
 * with the flag, as ProblemListContent.postDataChangedQuietly).
 */
final class FeedbackNavigator {

    static void open() {
        MessageCenter.sendMessage(118, emptyForm());
    }

    static void openQuietly() {
        MessageCenter.sendMessage(118, false, emptyForm());
    }

    /** FeedbackPage's arguments (key 113); flag "1" starts it with the text passed, none here. */
    private static ParamBundle emptyForm() {
        ParamBundle args = new ParamBundle(113);
        args.put("title", MessageCenter.getActivity().getString(StringRes.feedback_title));
        args.put("flag", "1");
        return args;
    }
}
