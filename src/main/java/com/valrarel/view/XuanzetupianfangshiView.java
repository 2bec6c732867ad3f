/*
 * Three tappable rows for choosing how to pick an image. A tap on paizhaoLinearLayout reports 0 to
 * the XuanzetupianListener, a tap on xiangceLinearLayout reports 1, and a tap on
 * quxiaoLinearLayout reports nothing. Every tap then calls L.dialog.closeDialog(). The listener
 * must be set with setLisetner before either of the first two rows is tapped.
 */
package com.valrarel.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.prilevex.lib.L;
import com.prilevex.tools.ViewExtensions;
import com.valrarel.R;
import com.valrarel.listener.XuanzetupianListener;

/**
 * 上传图片的方式
 */
public class XuanzetupianfangshiView extends FrameLayout implements
		android.view.View.OnClickListener {

	public void setLisetner(XuanzetupianListener listener) {
		this.listener = listener;
	}

	private XuanzetupianListener listener;

	public XuanzetupianfangshiView(Context context) {
		super(context);
		chushihua();
	}

	/***
	 * 初始化
	 */
	private void chushihua() {
		// The layout is loaded inside chushihua, so the findViewById calls that follow have
		// children to find.
		ViewExtensions.loadLayout(this, R.layout.ui_xuanzetupianfangshi);

		paizhaoLinearLayout = (LinearLayout) findViewById(R.id.paizhaoLinearLayout);
		paizhaoLinearLayout.setOnClickListener(this);

		xiangceLinearLayout = (LinearLayout) findViewById(R.id.xiangceLinearLayout);
		xiangceLinearLayout.setOnClickListener(this);

		quxiaoLinearLayout = (LinearLayout) findViewById(R.id.quxiaoLinearLayout);
		quxiaoLinearLayout.setOnClickListener(this);

	}

	private LinearLayout paizhaoLinearLayout;
	private LinearLayout xiangceLinearLayout;
	private LinearLayout quxiaoLinearLayout;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.paizhaoLinearLayout:
			listener.xuanzefangshi(0);

			break;
		case R.id.xiangceLinearLayout:
			listener.xuanzefangshi(1);
			break;
		// quxiaoLinearLayout lands here, so tapping it only triggers the closeDialog call below.
		default:
			break;
		}
		L.dialog.closeDialog();
	}
}
