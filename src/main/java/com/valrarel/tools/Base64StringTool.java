package com.valrarel.tools;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Base64 of files, for uploading photos in a request body.
 */
public class Base64StringTool {

	/**
	 * The file's bytes in Base64 on one line (no line breaks), or "" when the file can't be read.
	 */
	public static String fileToBase64(String path) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		InputStream in = null;
		try {
			in = new FileInputStream(path);
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			Log.e("info", "读取文件失败 " + path, e);
			return "";
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}
}
