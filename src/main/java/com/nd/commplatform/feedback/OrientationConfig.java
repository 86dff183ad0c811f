package com.nd.commplatform.feedback;

/**
 * Display settings of the platform activities and the addresses of its web pages.
 */
public class OrientationConfig {

    /**
     * 0 portrait, 1 landscape, 2 follows the sensor.
     */
    public static int orientation = 2;

    /**
     * The prefix of the links a platform web page uses to call the client (BackToClient, ShowUser...).
     */
    public static final String URL_PREFIX = "ndclient://";

    /**
     * The game center page, under the platform server's address; debugUrl.xml can replace it.
     */
    public static String appCenterUrl = "appcenter";

    public static String secretSetUrl;

    public static String secretFindUrl;

    /**
     * Told when a platform activity finishes; nothing is told while null.
     */
    public static OrientationConfig$FinishCallback finishCallback;
}
