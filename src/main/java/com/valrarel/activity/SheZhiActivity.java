/*
 * Shows a screen from activity_shezhimain with only a title bar. Title-bar code 1 calls UI.pop and
 * every other code is ignored. UI.enter runs both in onCreate and on each resume.
 */
package com.valrarel.activity;

import android.os.Bundle;

import com.prilevex.lib.UI;
import com.valrarel.R;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.ui.TitleBarUI;

public class SheZhiActivity extends JichuActivity {
	private TitleBarUI titleBarUI;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UI.enter(this);
		setContentView(R.layout.activity_shezhimain);
		initTitleBar();

	}

	private void initTitleBar() {
		titleBarUI = (TitleBarUI) findViewById(R.id.shezhi_titlebars);
		titleBarUI.setTitle("设置");
		titleBarUI.setLeftButtonImage(R.drawable.fanhui_selector);
		titleBarUI.setListener(new TitlebarListener() {

			@Override
			public void xuanze(int i) {
				if (i == 1) {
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
