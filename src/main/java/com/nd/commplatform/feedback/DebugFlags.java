package com.nd.commplatform.feedback;

/**
 * Debug mode: init then reads URL overrides from debugUrl.xml on the storage card.
 */
public class DebugFlags {
    public static boolean debugMode = false;
}
