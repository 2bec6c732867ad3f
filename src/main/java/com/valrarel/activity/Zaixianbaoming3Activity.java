/*
 * Shows the phone verification step of online registration, where the next button hands the work
 * to DoPhoneUI.saveData. xuanze(1) goes back one screen, and xuanze(3) opens a TishiView prompt
 * whose confirm closes this screen. On creation it sets AppStore.fchrPageLoc to 1, and on return
 * it closes itself while AppStore.tuixuesuoyin is 5.
 */
package com.valrarel.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.prilevex.lib.L;
import com.prilevex.lib.UI;
import com.valrarel.R;
import com.valrarel.listener.BottombarListener;
import com.valrarel.listener.TishiListener;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.state.AppStore;
import com.valrarel.ui.BottomBarUI;
import com.valrarel.ui.DoPhoneUI;
import com.valrarel.ui.TitleBarUI;
import com.valrarel.view.TishiView;

public class Zaixianbaoming3Activity extends JichuActivity implements
		BottombarListener, TishiListener, TitlebarListener {
	private BottomBarUI bottomBarUI;
	private TitleBarUI titleBarUI;
	private DoPhoneUI doPhoneUI;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UI.enter(this);
		this.setContentView(R.layout.activity_phone_yanzhengma);
		initTitleBar();
		initBottomBarUI();
		initUI();

	}

	/**
	 * 标题栏
	 */
	private void initTitleBar() {
		titleBarUI = (TitleBarUI) findViewById(R.id.phone_titlebar);
		titleBarUI.setRightButtonImage(R.drawable.quxiao_selector);
		titleBarUI.setTitle("在线报名");
		titleBarUI.setLeftButtonImage(R.drawable.fanhui_selector);
		titleBarUI.setListener(this);
	}

	/**
	 * 底部栏
	 */
	private void initBottomBarUI() {
		bottomBarUI = (BottomBarUI) this.findViewById(R.id.phone_bottom);
		bottomBarUI.setFenGeImgaeView(0);
		bottomBarUI.removeleftImage();
		bottomBarUI.setListener(this);
	}

	/**
	 * 手机验证UI
	 */
	private void initUI() {
		doPhoneUI = (DoPhoneUI) this.findViewById(R.id.phone_dophone);
		// Set when the screen is built, before any next tap can reach saveData.
		AppStore.fchrPageLoc = 1;
	}

	@Override
	protected void onResume() {
		super.onResume();
		UI.enter(this);
		// Pops without clearing the value, so the screen returned to sees 5 as well and pops in
		// turn.
		if (AppStore.tuixuesuoyin == 5) {

			UI.pop();
		}
	}

	/**
	 * The left bottom bar action does nothing on this screen.
	 */
	@Override
	public void zuobianTextView(View v) {

	}

	@Override
	public void xiayibuTextView(View v) {
		doPhoneUI.saveData();
	}

	@Override
	public void xuanze(int index) {
		// Index 1 goes back, index 3 opens the prompt with index 1, and other values are ignored.
		if (index == 1) {
			UI.pop();
		}
		if (index == 3) {
			AppStore.tishisuoyin = 1;
			quxiaotishi();
		}
	}

	@Override
	public void haode(View v) {

		UI.pop();
		L.dialog.closeDialog();
	}

	@Override
	public void quxiao(View v) {
		L.dialog.closeDialog();

	}

	/**
	 * Does nothing here, while the other two registration screens close the dialog.
	 */
	@Override
	public void haodezhongjian(View v) {
	}

	/**
	 * 未完善取消
	 */
	private void quxiaotishi() {
		TishiView tishiview = new TishiView(this);
		tishiview.setListener(this);
		L.dialog.overlayContent(tishiview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY, null);
	}

}
