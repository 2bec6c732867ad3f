/*
 * An image page cell that treats its bound view model as an image file path, with the source size
 * limit set to 640 * 480.
 */
package com.prilevex.controls;

import android.content.Context;

import com.prilevex.model.IView;

public class PageBoxCell extends ImageBox implements IView {

	public PageBoxCell(Context context) {
		super(context);
		getSource().setLimitSize(640 * 480);
	}

	@Override
	public void bind(Object viewModel) {
		getSource().setImageFilePath((String) viewModel);
	}
}
