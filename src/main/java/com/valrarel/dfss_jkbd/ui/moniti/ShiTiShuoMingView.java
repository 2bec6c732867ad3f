/*
 * A section header made from view_shitishuoming, with a type label, a description line and an
 * image button. Callers set the texts, the description visibility and the button image.
 */
package com.valrarel.dfss_jkbd.ui.moniti;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrarel.R;

/**模拟测试的“练习题”和“模拟测试”标题部分
 */
public class ShiTiShuoMingView extends RelativeLayout {

	private TextView leixing;
	private TextView shuoming;
	private ImageButton qingchu;
	public ShiTiShuoMingView(Context context) {
		this(context, null);
	}
	public ShiTiShuoMingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Both constructors inflate the layout, so the setters can rely on the child views.
		initView();
	}
	private void initView() {
		inflate(getContext(), R.layout.view_shitishuoming, this);
		
		leixing = (TextView) findViewById(R.id.shitileixingTv);
		shuoming = (TextView) findViewById(R.id.shitishuomingTv);
		qingchu = (ImageButton) findViewById(R.id.qingchuImgBtn);
	}

	public void setLeiXingText(CharSequence text) {
		leixing.setText(text);
	}
	
	public void setShuoMingText(CharSequence text) {
		shuoming.setText(text);
	}
	
	public void setShuoMingVisible(int visibility) {
		// The value is a View visibility constant. MoniRukouFrag passes View.GONE, which also
		// frees the line's space.
		shuoming.setVisibility(visibility);
	}

	/**
	 * Despite its name, this method takes an image resource id and sets the button's image; it
	 * does not change the button's visibility.
	 */
	public void setQingChuVisible(int resId) {
		qingchu.setImageResource(resId);
	}
	
}
