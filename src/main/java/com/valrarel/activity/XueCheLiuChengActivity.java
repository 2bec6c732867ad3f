/*
 * Shows a fixed-title screen that registers with UI in both onCreate and onResume. Its only action
 * is the left title-bar button (index 1), which pops the screen. The listener is set by assigning
 * the title bar's public field.
 */
package com.valrarel.activity;

import android.os.Bundle;

import com.prilevex.lib.UI;
import com.valrarel.R;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.ui.TitleBarUI;

public class XueCheLiuChengActivity extends JichuActivity implements TitlebarListener {
	private TitleBarUI titleBarUI;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UI.enter(this);
		setContentView(R.layout.activity_xuecheliucheng);
		initTitleBar();
	}
	@Override
	protected void onResume() {
		super.onResume();
		UI.enter(this);
	}
	
	private void initTitleBar() {
		titleBarUI = (TitleBarUI) findViewById(R.id.xuecheliucheng_titlebar);
		titleBarUI.setLeftButtonImage(R.drawable.fanhui_selector);
		titleBarUI.setTitle("学车流程");
		titleBarUI.listener = this;

	}
	@Override
	public void xuanze(int index) {
		if(index == 1){
            UI.pop();
        }
		
	}

}
