/*
 * Shows a title bar with a back image and a right-hand text button. The activity is assigned
 * straight to the bar's public listener field.
 */
package com.valrarel.activity;

import android.os.Bundle;

import com.prilevex.lib.UI;
import com.valrarel.R;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.ui.TitleBarUI;

/***
 * 模拟考试界面
 * 
 *
 */

public class DaTiJieShuActivity extends JichuActivity implements
		TitlebarListener {
	private TitleBarUI titleBarUI;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UI.enter(this);
		setContentView(R.layout.activity_datijieshu);
		initTitleBar();
	}

	private void initTitleBar() {
		titleBarUI = (TitleBarUI) findViewById(R.id.datijieshu_titlebar);
		titleBarUI.setTitle("模拟试题");
		titleBarUI.setLeftButtonImage(R.drawable.fanhui_selector);
		titleBarUI.setRightButtonText("结束");
		titleBarUI.listener = this;
	}

	@Override
	public void xuanze(int position) {
		// Only position 1 pops the screen; any other position, including one sent by the right
		// button, falls to the default branch and does nothing.
		switch (position) {
		case 1: // 返回
			UI.pop();
			break;
		default:
			break;
		}
	}

}
