package com.nd.commplatform.feedback;

import android.util.Base64;

/**
 * Base64 for the binary fields of the wire format (images, uploads, the session key).
 */
public class DataCodec {
	public static byte[] decode(String text) {
		return Base64.decode(text, Base64.DEFAULT);
	}

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
