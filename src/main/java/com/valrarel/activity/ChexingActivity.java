/*
 * Shows a title bar whose only handled action is going back. The activity registers itself as the
 * bar's listener, and xuanze pops the screen when position 1 arrives.
 */
package com.valrarel.activity;

import android.os.Bundle;

import com.prilevex.lib.UI;
import com.valrarel.R;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.ui.TitleBarUI;

/***
 * 车型选择界面
 * 
 *
 */

public class ChexingActivity extends JichuActivity implements TitlebarListener {
	private TitleBarUI titleBarUI;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UI.enter(this);
		setContentView(R.layout.activity_chexing);
		initTitleBar();
	}

	private void initTitleBar() {
		// The bar is looked up by the changjian_titlebar id, so activity_chexing must contain a
		// TitleBarUI with that id.
		titleBarUI = (TitleBarUI) findViewById(R.id.changjian_titlebar);
		titleBarUI.setTitle("车型列表");
		titleBarUI.setLeftButtonImage(R.drawable.fanhui);
		titleBarUI.setListener(this);
	}

	@Override
	public void xuanze(int position) {
		switch (position) {
			case 1:// 返回
				UI.pop();
				break;

			default:
				break;
		}

	}
}
