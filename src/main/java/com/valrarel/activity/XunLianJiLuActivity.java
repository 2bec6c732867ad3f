/*
 * Shows a screen with a fixed title and a plain back image. It registers with UI in onCreate and
 * on every resume. An anonymous title-bar listener pops the screen when index 1 (the left button)
 * is pressed.
 */
package com.valrarel.activity;

import android.os.Bundle;

import com.prilevex.lib.UI;
import com.valrarel.R;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.ui.TitleBarUI;

public class XunLianJiLuActivity extends JichuActivity {
	private TitleBarUI titleBarUI;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UI.enter(this);
		setContentView(R.layout.activity_xunlianjilu);

		initTitleBar();

	}

	// 初始化自定义标题栏,包括标题栏数据的加载
	private void initTitleBar() {
		titleBarUI = (TitleBarUI) findViewById(R.id.xunlianjilu_titlebar);
		titleBarUI.setLeftButtonImage(R.drawable.fanhui);
		titleBarUI.setTitle("训练记录");
		titleBarUI.setListener(new TitlebarListener() {

			@Override
			public void xuanze(int index) {
				if (index == 1) {
					UI.pop();
				}
			}

		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		UI.enter(this);
	}
}
