/*
 * Inflates a layout and shows a HuoquchexingVM in two text views: fchrCarTypeName and
 * fchrPerDriveTypeName. bind casts the data, so another type throws ClassCastException. The image
 * box is found in initView but bind neither sets an image on it nor adds a listener.
 */
package com.valrarel.cellview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilevex.controls.ImageBox;
import com.prilevex.model.IView;
import com.valrarel.R;
import com.valrarel.cellviewmodel.HuoquchexingVM;

public class ChexingListBoxCell extends FrameLayout implements IView {
	public HuoquchexingVM model;
	private TextView chexingmingchengtextView;
	private TextView jiaxiaoleixingtextView;
	private ImageBox xianlu_dianji_imageBox;// 点击按钮

	public ChexingListBoxCell(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_cellview_chexing, this);
		initView();
	}

	private void initView() {
		xianlu_dianji_imageBox = (ImageBox) findViewById(R.id.dianjixianlu_imagebox);
		chexingmingchengtextView = (TextView) findViewById(R.id.chexingmingchengTextView);
		jiaxiaoleixingtextView = (TextView) findViewById(R.id.jiazhaoleixingTextView);

	}

	@Override
	public void bind(Object data) {
		// Each bind replaces the model, so a reused cell shows only the latest item's names.
		this.model = (HuoquchexingVM) data;
		chexingmingchengtextView.setText(model.fchrCarTypeName);
		jiaxiaoleixingtextView.setText(model.fchrPerDriveTypeName);
	}

}
