/*
 * Displays one notice taken from AppStore.tongzhivm, which the notice list sets before pushing
 * this screen; the back button pops it.
 */
package com.valrarel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prilevex.lib.UI;
import com.valrarel.R;
import com.valrarel.cellviewmodel.TongZhicellviewVM;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.state.AppStore;
import com.valrarel.ui.TitleBarUI;

public class TongzhixiangqingActivity extends JichuActivity {

	private TitleBarUI titleBarUI;// 标题栏
	private TextView tongzhineirongTextView;// 通知详情
	private TextView tongzhishijianTextView;// 通知时间

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UI.enter(this);
		setContentView(R.layout.activity_tongzhi);
		initTitleBar();
		tongzhineirongTextView = (TextView) findViewById(R.id.tongzhixiangqingTextView);
		tongzhishijianTextView = (TextView) findViewById(R.id.tongzhishijianTextView);
		// Read only once in onCreate, so a later change to AppStore.tongzhivm does not refresh an
		// open screen.
		TongZhicellviewVM tongZhicellviewVM = AppStore.tongzhivm;
		if (tongZhicellviewVM != null) {
			// The three leading spaces indent the body text.
			tongzhineirongTextView.setText("   "+ tongZhicellviewVM.xiangqing);
			tongzhishijianTextView.setText(tongZhicellviewVM.shijian);
		} else {
			tongzhineirongTextView.setText("   暂无消息");
			tongzhishijianTextView.setVisibility(View.GONE);
		}

	}
	protected void onResume() {
		super.onResume();
		UI.enter(this);

	}
	private void initTitleBar() {
		titleBarUI = (TitleBarUI) findViewById(R.id.changjian_titlebar);
		titleBarUI.setTitle("通知详情");
		titleBarUI.setLeftButtonImage(R.drawable.fanhui_selector);
		titleBarUI.setListener(new TitlebarListener() {
			@Override
			public void xuanze(int biaoshi) {
				if (biaoshi == 1) {
					UI.pop();
				}
			}
		});
	}
}
