package com.prilevex.impl;

import com.prilevex.device.FileBrowser;
import com.prilevex.operations.SelectFileOperation;

/**
 * Picks a file with the framework's file dialog.
 */
public class DefaultFileBrowser implements FileBrowser {

	@Override
	public void open() {
		new SelectFileOperation().start();
	}
}
