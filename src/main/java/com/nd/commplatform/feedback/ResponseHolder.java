package com.nd.commplatform.feedback;

/**
 * The sink the icon requests hand to SdkLogger.
 */
public class ResponseHolder extends HttpData {
}
