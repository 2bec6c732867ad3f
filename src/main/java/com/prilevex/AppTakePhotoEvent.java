package com.prilevex;

/**
 * Implemented by an activity or a view that wants the photo taken by L.device.takePhoto.
 */
public interface AppTakePhotoEvent {
	void appTakePhoto(String filePath);
}
