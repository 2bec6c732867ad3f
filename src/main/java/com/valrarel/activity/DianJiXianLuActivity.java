/*
 * Shows a title bar with a back image and a fixed title, registering the activity as its listener.
 * xuanze has an empty body, so no title bar action, back included, closes the screen; the system
 * back key still goes through JichuActivity.onBackPressed.
 */
package com.valrarel.activity;

import android.os.Bundle;

import com.prilevex.lib.UI;
import com.valrarel.R;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.ui.TitleBarUI;

/***
 * 点击线路进入此界面
 * 
 *
 */

public class DianJiXianLuActivity extends JichuActivity implements TitlebarListener {
	private TitleBarUI titleBarUI;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UI.enter(this);
		setContentView(R.layout.activity_dianjixianlu);
		initView();
	}

	private void initView() {
		titleBarUI = (TitleBarUI) findViewById(R.id.xianludianji_titlebar);
		titleBarUI.setLeftButtonImage(R.drawable.fanhui_selector);
		titleBarUI.setTitle("天桥线");
		titleBarUI.listener = this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		UI.enter(this);
	}

	@Override
	public void xuanze(int position) {
	}
}
