/*
 * Hashes text with the platform MD5 digest and returns the hex string.
 */
package com.prilevex.tools;

import java.security.MessageDigest;

public class MD5 {

	/**
	 * Lower-case hex MD5 of the text's UTF-8 bytes, 32 characters.
	 */
	public static String compute(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(StringHelper.getUtf8Bytes(text));
			StringBuilder builder = new StringBuilder();
			for (byte b : digest)
				builder.append(String.format("%02x", b & 0xff));
			return builder.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
