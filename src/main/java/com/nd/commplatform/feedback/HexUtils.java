package com.nd.commplatform.feedback;

/**
 * Hex text of bytes (the signature of the game centre's address).
 */
public class HexUtils {

	/** Two lower-case hex digits per byte. */
	public static String toHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
		}
		return sb.toString();
	}
}
