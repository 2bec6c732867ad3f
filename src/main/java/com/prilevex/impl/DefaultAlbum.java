package com.prilevex.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.prilevex.AppContext;
import com.prilevex.AppEventDispatcher;
import com.prilevex.device.Album;
import com.prilevex.operations.ImageOperationBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a photo with the device's gallery app.
 */
public class DefaultAlbum implements Album {

	@Override
	public void open() {
		new PickPhotoOperation().start();
	}

	/**
	 * Asks the gallery for an image, copies it out of its content URI and hands the copy to
	 * ImageOperationBase, which sends a scaled-down JPEG with the pick-photo event.
	 */
	static class PickPhotoOperation extends ImageOperationBase {

		private static final long serialVersionUID = 4285091720836645917L;

		@Override
		protected Intent createIntent() {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			return intent;
		}

		@Override
		public void onActivityResult(Intent intent, int resultCode) {
			// A cancelled pick sends nothing.
			if (resultCode != Activity.RESULT_OK || intent == null || intent.getData() == null) {
				return;
			}
			String copyPath = AppContext.getStorageResolver().getPickedFilePath("tmp");
			if (copy(intent.getData(), copyPath)) {
				onResult(copyPath);
			} else {
				sendAppEvent(null);
			}
			new File(copyPath).delete();
		}

		private boolean copy(Uri uri, String filePath) {
			try {
				InputStream in = AppContext.getApplication().getContentResolver().openInputStream(uri);
				try {
					OutputStream out = new FileOutputStream(filePath);
					try {
						byte[] buffer = new byte[8192];
						int count;
						while ((count = in.read(buffer)) > 0) {
							out.write(buffer, 0, count);
						}
					} finally {
						out.close();
					}
				} finally {
					in.close();
				}
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		@Override
		protected void sendAppEvent(String filePath) {
			AppEventDispatcher.dispatchAppPickPhoto(filePath);
		}
	}
}
