package com.prilevex;

/**
 * Implemented by an activity or a view that wants the photo picked by L.device.pickPhoto.
 */
public interface AppPickPhotoEvent {
	void appPickPhoto(String filePath);
}
