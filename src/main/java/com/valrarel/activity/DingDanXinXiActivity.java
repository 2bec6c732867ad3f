/*
 * Displays one order chosen on another screen. onCreate reads a WoDeDingDanListBoxcellviewVM from
 * the shared AppStore.object, wraps it in a DingDanXinXiUIVM and binds it to the DingDanXinXiUI
 * view, so the caller must store that object before pushing this screen. On resume, a tuixuesuoyin
 * value of 5 in AppStore pops the screen.
 */
package com.valrarel.activity;

import android.os.Bundle;

import com.prilevex.lib.UI;
import com.valrarel.R;
import com.valrarel.cellviewmodel.WoDeDingDanListBoxcellviewVM;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.state.AppStore;
import com.valrarel.ui.DingDanXinXiUI;
import com.valrarel.ui.TitleBarUI;
import com.valrarel.uimodel.DingDanXinXiUIVM;

/***
 * 订单信息
 * 
 *
 */

public class DingDanXinXiActivity extends JichuActivity implements TitlebarListener {
	private TitleBarUI titleBarUI;
	private DingDanXinXiUI dingDanXinXiUI;
	public DingDanXinXiUIVM model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UI.enter(this);
		setContentView(R.layout.activity_dingdanxinxi);
		initTitleBar();
		// initTitleBar must run before this, because that method also looks up dingDanXinXiUI. The
		// cast throws ClassCastException if AppStore.object holds any other type.
		WoDeDingDanListBoxcellviewVM myVM = (WoDeDingDanListBoxcellviewVM) AppStore.object;
		model = new DingDanXinXiUIVM(myVM);
		dingDanXinXiUI.bind(model);
	}

	private void initTitleBar() {
		titleBarUI = (TitleBarUI) findViewById(R.id.dingdanxinxi_titlebar);
		titleBarUI.setTitle("订单信息");
		titleBarUI.setLeftButtonImage(R.drawable.fanhui_selector);
		dingDanXinXiUI = (DingDanXinXiUI) findViewById(R.id.dingdanxinxi_dingdanUI);
		titleBarUI.listener = this;

	}


	@Override
	protected void onResume() {
		super.onResume();
		UI.enter(this);
		// The check runs on every resume, so setting tuixuesuoyin to 5 on a screen pushed above
		// this one closes it on return.
		if (AppStore.tuixuesuoyin == 5) {
			UI.pop();
		}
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		finish();

	}
}
