/*
 * Launches the system camera with a fixed file under app storage as its output, then sends that
 * file through the base class to be shrunk and copied, and reports the copy as a taken-photo
 * event. createIntent must run first, since it clears the target file that onActivityResult later
 * reads.
 */
package com.prilevex.operations;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.prilevex.AppContext;
import com.prilevex.AppEventDispatcher;
import com.prilevex.storage.FileSystem;

import java.io.File;

/**
 * 开启照相机取景器
 * 
 */
public class OpenCameraOperation extends ImageOperationBase {

	private static final long serialVersionUID = 1145707462901432251L;
	private static final String FILE_PATH = "camera.jpg";

	private File file;

	/**
	 * Instantiates a new open camera operation.
	 */
	public OpenCameraOperation() {
	}

	@Override
	public void onActivityResult(Intent intent, int resultCode) {
		// camera.jpg文件需要手动删除
		onResult(AppContext.getStorageResolver().getFilePath(FILE_PATH));
	}

	@Override
	public Intent createIntent() {
		file = new File(AppContext.getStorageResolver().getFilePath(FILE_PATH));
		// Clears any earlier photo so that a stale file is not read as the new shot.
		file.delete();
		Uri outputFileUri = Uri.fromFile(file);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
		return intent;
	}

	@Override
	protected void onResult(String filePath) {
		super.onResult(filePath);
		// The raw photo is deleted only after super has finished reading and saving the copy.
		FileSystem.deleteFile(filePath);
	}

	@Override
	protected void sendAppEvent(String filePath) {
		AppEventDispatcher.dispatchAppTakePhoto(filePath);
	}
}
