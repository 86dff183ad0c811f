package com.nd.commplatform.feedback;

/**
 * The sink the icon requests hand to SdkHttpClient.
 */
public class ResponseHolder extends HttpData {
}
