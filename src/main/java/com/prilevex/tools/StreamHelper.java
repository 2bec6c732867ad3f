package com.prilevex.tools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamHelper {

	/**
	 * Reads the stream to its end as UTF-8 text and closes it.
	 */
	public static String readAsString(InputStream stream) throws IOException {
		try {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] block = new byte[4096];
			int count;
			while ((count = stream.read(block)) > 0)
				buffer.write(block, 0, count);
			return new String(buffer.toByteArray(), "utf-8");
		} finally {
			stream.close();
		}
	}
}
