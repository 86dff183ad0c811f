package com.nd.commplatform.feedback;

import android.content.Context;

import java.util.HashMap;

/**
 * The request body under the name the icon requests use.
 */
public class PacketEncoder extends RequestPacket {
	public PacketEncoder(byte type, short protocolId, Context context) {
		super(type, protocolId, context);
	}

	public byte[] encode(HashMap params) {
		return build(params);
	}
}
