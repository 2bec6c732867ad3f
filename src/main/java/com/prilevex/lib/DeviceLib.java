/*
 * Exposes device actions (sound playback, photo capture and picking, file picking, recording and
 * multi-file selection) by forwarding each call to the DeviceShell instance returned by
 * getInstance.
 */
package com.prilevex.lib;

import com.prilevex.TimeSpan;
import com.prilevex.device.DeviceShell;
import com.prilevex.device.FileCallback;

import java.util.ArrayList;

public class DeviceLib {

	public void play(String soundFile) {
		DeviceShell.getInstance().play(soundFile);
	}

	public void stopPlaying() {
		DeviceShell.getInstance().stopPlaying();
	}

	public void takePhoto() {
		DeviceShell.getInstance().takePhoto();
	}

	public void pickPhoto() {
		DeviceShell.getInstance().pickPhoto();
	}

	public void pickFile() {
		DeviceShell.getInstance().pickFile();
	}

	public void record(TimeSpan maxLength, FileCallback callback) {
		DeviceShell.getInstance().record(maxLength, callback);
	}

	public void selectImages(ArrayList<String> pathList, Runnable callback) {
		// Restricts the selection to the jpg and png extensions, passing pathList and callback
		// through unchanged.
		DeviceShell.getInstance().selectMultipleFiles(
				new String[] { "jpg", "png" }, pathList, callback);
	}
}
