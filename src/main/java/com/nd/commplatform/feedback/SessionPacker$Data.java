package com.nd.commplatform.feedback;

/**
 * The session fields SessionPacker packs.
 */
public class SessionPacker$Data {
    public int appId;
    public String appKey;
    public String sessionId;
    public byte[] sessionKey;
}
