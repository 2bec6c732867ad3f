/*
 * Inflates a layout and, on bind, casts the data to BhexingVM and writes its fchrLessonTypeName
 * into the one text view looked up in initView. Any other data type makes the cast throw
 * ClassCastException.
 */
package com.valrarel.cellview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilevex.controls.ImageBox;
import com.prilevex.model.IView;
import com.valrarel.R;
import com.valrarel.cellviewmodel.BhexingVM;

public class BanxingListBoxCell extends FrameLayout implements IView {
	public BhexingVM model;
	private TextView chexingmingchengtextView;
	private TextView jiaxiaoleixingtextView;
	private ImageBox xianlu_dianji_imageBox;// 点击按钮

	public BanxingListBoxCell(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_cellview_zhengjianleixing, this);
		initView();
	}

	/**
	 * Only the single text view that bind writes to is looked up here.
	 */
	private void initView() {
		chexingmingchengtextView = (TextView) findViewById(R.id.zhengjianleixingTextView);

	}

	@Override
	public void bind(Object data) {
		this.model = (BhexingVM) data;
		chexingmingchengtextView.setText(model.fchrLessonTypeName);
	}

}
