/*
 * Inflates a shared title bar whose public setters change the text, size, background or visibility
 * of its child views. Every registered tap is passed to one TitlebarListener as an integer code
 * through xuanze. The codes are 1 for zuobianLinearLayout, 2 for the middle title, 3 for
 * youbianbutton, 4 for shezhibutton, 5 for xuanzebutton and 6 for zuobian2button. If no listener
 * has been set, a tap is only logged.
 */
package com.valrarel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrarel.R;
import com.valrarel.listener.TitlebarListener;

public class TitleBarUI extends FrameLayout implements View.OnClickListener{
	private ImageView zuobian_ImageView,zuobian2_ImageView;
	private TextView xuanze_TextView, youbian_TextView, shezhi_TextView, zhong_TextView;	
	public LinearLayout zuobianLinearLayout;
	private TextView zuobianTextView;
	
	public TitlebarListener listener;
	public TitleBarUI(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_titlebarview,this);
		init();
	}

	/**
	 * zuobian_ImageView and zuobianTextView get no click listener of their own. Only
	 * zuobianLinearLayout and the five other views are registered.
	 */
	private void init() {
		zuobian2_ImageView=(ImageView)findViewById(R.id.zuobian2button);
		zuobian2_ImageView.setOnClickListener(this);
		zuobian_ImageView = (ImageView)findViewById(R.id.zuobianbutton);
		xuanze_TextView = (TextView) findViewById(R.id.xuanzebutton);
		youbian_TextView = (TextView) findViewById(R.id.youbianbutton);
		shezhi_TextView = (TextView) findViewById(R.id.shezhibutton);
		zhong_TextView = (TextView) findViewById(R.id.zhongjianTextView);
		xuanze_TextView.setOnClickListener(this);
		youbian_TextView.setOnClickListener(this);
		shezhi_TextView.setOnClickListener(this);
		zhong_TextView.setOnClickListener(this);
		zuobianLinearLayout=(LinearLayout)findViewById(R.id.zuobianLinearLayout);
		zuobianLinearLayout.setOnClickListener(this);
		zuobianTextView=(TextView)findViewById(R.id.zuobianText);
	}
	
	public void setListener(TitlebarListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Shows zuobian2button; nothing in this class hides it again.
	 */
	public void xinshishuaxin(){
		zuobian2_ImageView.setVisibility(VISIBLE);
	}



	/**
	 * Sets a background resource, so the image is stretched to the view's bounds rather than set
	 * as its source.
	 */
	public void setLeftButtonImage(int resid) {
		zuobian_ImageView.setBackgroundResource(resid);
	}
	
	/**
	 * Has an empty body and ignores its argument; left-side text is set through setLeftText.
	 */
	public void setLeftButtonText(String resid) {
	}
	public void setLeftText(String text) {
		zuobianTextView.setText(text);
	}
	public void setTitle(String title) {
		zhong_TextView.setText(title);
	}
	/**
	 * TextView.setTextSize with a plain number takes scaled pixels (sp).
	 */
	public void setTitleSize(int size) {
		zhong_TextView.setTextSize(size);;
	}
	public void setRightButtonText(String text) {
		// Forces size 18 sp on every call, replacing any size set earlier.
		youbian_TextView.setTextSize(18);
		youbian_TextView.setText(text);
	}
	
	/**
	 * Trimmed, so surrounding whitespace in the set text never reaches the caller.
	 */
	public String getRightButtonText() {
		return youbian_TextView.getText().toString().trim();
	}
	public String getLeftButtonText() {
		// Always null.
		return null;
	}
	public void setRightButtonImage(int resid) {
		youbian_TextView.setBackgroundResource(resid);
	}
	public void setconfig(int resid) {
		shezhi_TextView.setBackgroundResource(resid);
	}
	public void setzuo2(int resid){
		zuobian2_ImageView.setBackgroundResource(resid);
	}
	public void setxuanzetext(String str){
		xuanze_TextView.setText(str);
	}
	public void setxuanzesize(int size){
		xuanze_TextView.setTextSize(size);;
	}
	@Override
	public void onClick(View v) {
		// With no listener, the tap is logged under tag Mytest and dropped.
		if (listener != null){
			switch (v.getId()) {
			case R.id.zuobianLinearLayout:
				listener.xuanze(1);
				break;
			case R.id.zuobian2button:
				listener.xuanze(6);
				break;
			case R.id.zhongjianTextView:
				listener.xuanze(2);
				break;
			case R.id.shezhibutton:
				listener.xuanze(4);
				break;
			case R.id.youbianbutton:
				listener.xuanze(3);
				break;
			case R.id.xuanzebutton:
				listener.xuanze(5);
				break;
			default:
				break;
			}			
		}else{
			Log.e("Mytest", "-------titlebar listener is null.------>>>>>");
		}
	}
}
