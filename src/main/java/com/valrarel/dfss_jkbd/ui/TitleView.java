/*
 * A title bar that inflates view_title into itself and keeps its left image, center text and
 * right-side container. The setters forward to those child views, and addYouBianView appends views
 * to the right container. Clicking the left image calls onBackPressed on the context, so the view
 * must be created with an Activity context, or the cast throws ClassCastException.
 */
package com.valrarel.dfss_jkbd.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrarel.R;

public class TitleView extends RelativeLayout {
	private ImageView zuobianImg;
	private TextView zhongjianTv;
	private LinearLayout youbianlLayout;

	public TitleView(Context context) {
		// Chains to the two-argument constructor with no attributes, so both paths run initView.
		this(context, null);
	}


	public TitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
		
	}

	private void initView() {
		// Passing this as the root attaches the layout's children directly to this RelativeLayout,
		// so findViewById below can find them.
		LayoutInflater.from(getContext()).inflate(R.layout.view_title, this);
		zuobianImg = (ImageView) findViewById(R.id.zuobian_img_headerview);
		zhongjianTv = (TextView) findViewById(R.id.zhongjian_tv_headerview);
		youbianlLayout = (LinearLayout) findViewById(R.id.youbian_llayout_headerview);
		// Field initializers run before the constructor body, so zuobianOnClick is already set
		// when initView runs.
		zuobianImg.setOnClickListener(zuobianOnClick);
	}
	private OnClickListener zuobianOnClick = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			((Activity)getContext()).onBackPressed();
			
		}
	};
	public void setZuoBianImgResId(int resId){
		zuobianImg.setImageResource(resId);
	}
	public void setZhongJianText(int resid){
		zhongjianTv.setText(resid);
	}
	public void setZhongJianText(String text){
		zhongjianTv.setText(text);
	}
	public void setZhongJianTextColor(int color){
		zhongjianTv.setTextColor(color);
	}
	public void addYouBianView(View child){
		youbianlLayout.addView(child);
	}
}
