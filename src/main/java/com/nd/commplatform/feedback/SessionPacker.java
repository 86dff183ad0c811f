package com.nd.commplatform.feedback;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Packs the session into one byte array: app id, app key, session id, then the session key with
 * its length in front. A missing string is packed as "", a missing key as length 0.
 */
public class SessionPacker {

    public static byte[] pack(SessionPacker$Data data) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeInt(data.appId);
            out.writeUTF(data.appKey == null ? "" : data.appKey);
            out.writeUTF(data.sessionId == null ? "" : data.sessionId);
            byte[] key = data.sessionKey == null ? new byte[0] : data.sessionKey;
            out.writeInt(key.length);
            out.write(key);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes.toByteArray();
    }
}
