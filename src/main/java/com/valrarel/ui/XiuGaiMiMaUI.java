/*
 * Inflates R.layout.ui_updatapassword and exposes its three EditText fields publicly so that the
 * code using this view can read what was typed; the view does no checking or submitting of its
 * own.
 */
package com.valrarel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.valrarel.R;

public class XiuGaiMiMaUI extends FrameLayout{
	public EditText jiumima_edittextview;
	public EditText xinmima_edittextview;
	public EditText chongfumima_edittextview;
	public XiuGaiMiMaUI(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_updatapassword, this);
	
		initView();
	}

	/**
	 * The lookups only work after the inflate in the constructor, which adds these ids as children
	 * of this view.
	 */
	private void initView() {
		jiumima_edittextview = (EditText)this.findViewById(R.id.xiugaiyuanmima_edittext);
		xinmima_edittextview = (EditText)this.findViewById(R.id.xiugaixinmima_edittext);
		chongfumima_edittextview = (EditText)this.findViewById(R.id.xiugaichongxinshuru_edittext);
	}
	


}
