package com.prilevex.impl;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;

import com.prilevex.AppContext;
import com.prilevex.device.Camera;
import com.prilevex.operations.OpenCameraOperation;

/**
 * Takes photos through the device's camera app.
 */
public class DefaultCamera implements Camera {

	/**
	 * True when the device has a camera and an app that takes pictures for others.
	 */
	@Override
	public boolean isAvailable() {
		PackageManager packageManager = AppContext.getApplication().getPackageManager();
		return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
				&& packageManager.queryIntentActivities(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 0).size() > 0;
	}

	@Override
	public void open() {
		new OpenCameraOperation().start();
	}
}
