package com.prilevex.filetransfer;

/**
 * A download in progress: its URL and how much of it has arrived, from 0 to 1.
 */
class DownloadToken {

	String url;
	double percent;

	DownloadToken(String url) {
		this.url = url;
	}
}
