/*
 * Shows a fixed-title screen whose content lives in XiaoYuanDiTuUI. onCreate registers the
 * activity with UI, sets the layout and then configures the title bar with this activity as its
 * listener. Only index 1 (the left button) is handled, and it pops the screen.
 */
package com.valrarel.activity;

import android.os.Bundle;

import com.prilevex.lib.UI;
import com.valrarel.R;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.ui.TitleBarUI;
import com.valrarel.ui.XiaoYuanDiTuUI;

public class XiaoYuanDiTuActivity extends JichuActivity implements TitlebarListener {
	private TitleBarUI titleBarUI;
	private XiaoYuanDiTuUI xiaoYuanDiTuUI;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UI.enter(this);
		setContentView(R.layout.activity_xiaoyuanditu);
		initTitleBar();

	}
	
	// 初始化自定义标题栏,包括标题栏数据的加载
		private void initTitleBar() {
			titleBarUI = (TitleBarUI) findViewById(R.id.xiaoyuanditu_titlebar);
			titleBarUI.setTitle("校园地图");
			titleBarUI.setLeftButtonImage(R.drawable.shouyetubiao_selector);			
			titleBarUI.setListener(this);
			
			xiaoYuanDiTuUI=(XiaoYuanDiTuUI)findViewById(R.id.xiaoyuandituUI);
			// Hands this activity to the UI component so it has a reference to its host.
			xiaoYuanDiTuUI.setActivity(this);

		}
	
		// 自定义标题栏监听回调
		@Override
		public void xuanze(int index) {
			if (index == 1) {
				UI.pop();
			}		
		}

}
