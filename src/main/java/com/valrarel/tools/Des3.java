package com.valrarel.tools;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES encryption of the request body (Test1Encoder, for methods whose parameters include
 * "des"): DESede/CBC/PKCS5Padding over the UTF-8 text, the result in Base64 on one line. The key
 * (24 bytes) and the IV (8 bytes) are the settings des3.key and des3.iv, which the server reads
 * too.
 */
public class Des3 {

	private static final String DEFAULT_KEY = "valrarel3deskeysetting24";
	private static final String DEFAULT_IV = "01234567";

	public static String encode(String plainText) throws Exception {
		byte[] key = System.getProperty("des3.key", DEFAULT_KEY).getBytes("utf-8");
		byte[] iv = System.getProperty("des3.iv", DEFAULT_IV).getBytes("utf-8");

		Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("desede").generateSecret(new DESedeKeySpec(key)),
				new IvParameterSpec(iv));
		return Base64.encodeToString(cipher.doFinal(plainText.getBytes("utf-8")), Base64.NO_WRAP);
	}
}
