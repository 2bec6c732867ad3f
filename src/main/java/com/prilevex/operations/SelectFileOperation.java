/*
 * Opens the app's FileDialog at the storage root with folder selection disabled, and on an OK
 * result dispatches the chosen path as a file-picked event; any other result code is ignored.
 */
package com.prilevex.operations;

import android.app.Activity;
import android.content.Intent;

import com.prilevex.AppContext;
import com.prilevex.AppEventDispatcher;

/**
 * 选择文件
 * 
 */
public class SelectFileOperation extends Operation {

	private static final long serialVersionUID = -2037481270302706513L;

	@Override
	protected Intent createIntent() {
		Intent intent = new Intent(AppContext.getApplication(), FileDialog.class);
		intent.putExtra(FileDialog.START_PATH, AppContext.getStorageResolver().getRootPath());
		intent.putExtra(FileDialog.CAN_SELECT_DIR, false);
		return intent;
	}

	@Override
	public void onActivityResult(Intent intent, int resultCode) {
		// Make sure the request was successful
		if (resultCode == Activity.RESULT_OK) {
			// The chosen path comes from the RESULT_PATH extra.
			AppEventDispatcher.dispatchAppPickFile(intent.getStringExtra(FileDialog.RESULT_PATH));
		}
	}
}
