/*
 * Streams one URL into a file in 8 KB blocks and reports the share received as progress. A row for
 * the URL is stored before connecting and removed when execute ends in any way, so a row still
 * present afterwards marks an interrupted download.
 */
package com.prilevex.filetransfer;

import com.prilevex.storage.FileSystem;
import com.prilevex.task.Task;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL into a file. While it runs, the file is recorded as downloading; a failed
 * download leaves no file behind.
 */
public class DownloadTask extends Task {

	private String url;
	private String targetFilePath;

	public DownloadTask(String url, String targetFilePath) {
		this.url = url;
		this.targetFilePath = targetFilePath;
		super.setFeature(Feature.FileDownload);
	}

	public String getUrl() {
		return url;
	}

	public String getTargetFilePath() {
		return targetFilePath;
	}

	/**
	 * Any status other than 200 fails the download.
	 */
	@Override
	public void execute() throws Exception {
		// Added before any network work, so a process killed mid-download still leaves its record
		// behind.
		SysDowloadingFileStore.add(url, targetFilePath);
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
					throw new Exception(String.format("HTTP %d for %s", connection.getResponseCode(), url));

				File file = new File(targetFilePath);
				file.getParentFile().mkdirs();
				// This is -1 when the server sends no length, and progress is then never reported.
				long length = connection.getContentLength();
				long received = 0;
				InputStream input = connection.getInputStream();
				FileOutputStream output = new FileOutputStream(file);
				try {
					byte[] block = new byte[8192];
					int count;
					while ((count = input.read(block)) > 0) {
						output.write(block, 0, count);
						received += count;
						// For example, 4096 of 8192 bytes reports 0.5.
						if (length > 0)
							reportProgress(received / (double) length);
					}
				} finally {
					output.close();
					input.close();
				}
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			// Also runs for a non-200 status, which is thrown before the file is opened.
			FileSystem.deleteFile(targetFilePath);
			throw e;
		} finally {
			SysDowloadingFileStore.remove(url);
		}
	}
}
