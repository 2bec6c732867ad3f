/*
 * Drives the first step of online registration, in which a WebView shows the registration process
 * page fetched for AppStore.fchrOrgCode, then the agreement page, then a page picked from an
 * overlay, after which next opens Zaixianbaoming2Activity. Progress is kept in biaozhi and flag:
 * initxieyi sets flag to true and each tap of the left bottom button flips it, and next moves
 * forward only while flag is false. Cancel actions open a TishiView overlay, whose buttons call
 * back haode, quxiao or haodezhongjian.
 */
package com.valrarel.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.prilevex.lib.L;
import com.prilevex.lib.UI;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.valrarel.R;
import com.valrarel.listener.BottombarListener;
import com.valrarel.listener.KaoShiListener;
import com.valrarel.listener.TishiListener;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.servicemodel.BaomingxieyiSM;
import com.valrarel.servicemodel.HuoqubaomingliuchengSM;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;
import com.valrarel.ui.BottomBarUI;
import com.valrarel.ui.TitleBarUI;
import com.valrarel.view.TishiView;
import com.valrarel.view.XuanhukouView;

import java.util.ArrayList;

public class Zaixianbaoming1Activity extends JichuActivity implements
		BottombarListener, TitlebarListener, TishiListener, KaoShiListener {

	private TitleBarUI titleBarUI;
	private WebView webview;
	private BottomBarUI bottomBarUI;

	/**
	 * While true, next opens the prompt instead of moving on; it becomes true when the agreement
	 * loads.
	 */
	private boolean flag = false;
	/**
	 * Step marker: 1 after the process page, 2 after the agreement page, 3 after a page is chosen
	 * from the overlay.
	 */
	private int biaozhi = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UI.enter(this);
		this.setContentView(R.layout.activity_xieyineirong);
		initTitleBar();
		initBottomBarUI();
		initbaomingliucheng();
		// Cleared here; Zaixianbaoming2Activity sets it to 1 once a card type is chosen.
		AppStore.zaixianbaoming2 = 0;

	}

	/**
	 * 获取报名流程
	 */
	private void initbaomingliucheng() {

		ServiceShell.Huoqubaomingliucheng(AppStore.fchrOrgCode,
				new DataCallback<ArrayList<HuoqubaomingliuchengSM>>() {
					@Override
					public void run(ServiceContext dataContext,
							ArrayList<HuoqubaomingliuchengSM> result) {

						// A failed call shows nothing; the toast appears only for a successful
						// call with an empty list.
						if (dataContext.isSucceeded()) {
							if (result != null && result.size() > 0) {
								webview.loadUrl(result.get(0).fchrLink);
								biaozhi = 1;
							} else {
								UI.showToast("获取失败");
							}
						}
					}
				});
	}

	/**
	 * 获取报名协议
	 */
	private void initxieyi() {
		ServiceShell.Huoqubaomingxieyi(new DataCallback<ArrayList<BaomingxieyiSM>>() {

			@Override
			public void run(ServiceContext dataContext,
					ArrayList<BaomingxieyiSM> result) {
				if (dataContext.isSucceeded()) {
					if (result != null && result.size() > 0) {
						webview.loadUrl(result.get(0).fchrLink);
						/************** 获取报名协议标志 ***************/
						bottomBarUI.setShangText("我同意上述协议");
						bottomBarUI.setXiaText("请务必仔细阅读报名协议");
						bottomBarUI.zaixianbaoming_gouxuan_ImageView
								.setVisibility(View.VISIBLE);
						biaozhi = 2;
						// The agreement starts as not accepted, so next shows the prompt until
						// zuobianTextView flips flag back to false.
						flag = true;
					} else {
						UI.showToast("报名协议获取失败");
					}
				}
			}
		});
	}

	/**
	 * 标题栏
	 */
	private void initTitleBar() {
		titleBarUI = (TitleBarUI) findViewById(R.id.xieyititlebar);
		titleBarUI.setRightButtonImage(R.drawable.quxiao_selector);
		titleBarUI.setTitle("在线报名");
		titleBarUI.setLeftButtonImage(R.drawable.shouyetubiao_selector);
		titleBarUI.setListener(this);

		webview = (WebView) this.findViewById(R.id.webView1);
		// Enabled before either fetch callback can call loadUrl.
		webview.getSettings().setJavaScriptEnabled(true);

	}

	/**
	 * 底部栏
	 */
	private void initBottomBarUI() {
		bottomBarUI = (BottomBarUI) findViewById(R.id.xieyiBottomBar);
		bottomBarUI.zaixianbaoming_gouxuan_ImageView
				.setVisibility(View.GONE);
		bottomBarUI.setXiaSize(11);
		bottomBarUI.setListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UI.enter(this);
		// Zaixianbaoming2Activity and Zaixianbaoming3Activity also pop on 5 but leave the value
		// set, so resetting it here ends the chain of screens closing.
		if (AppStore.tuixuesuoyin == 5) {

			UI.pop();
			AppStore.tuixuesuoyin = 0;
		}
		// Set by xuanze(1); while it stays true, every return to this screen closes it.
		if (AppStore.isback) {
			UI.pop();
		}

	}

	/**
	 * 下一步
	 */
	@Override
	public void xiayibuTextView(View v) {
		// The checks below still run after the push; at step 3 with flag false, neither branch
		// does anything.
		if(biaozhi == 3){
			UI.push(Zaixianbaoming2Activity.class);
		}
		if (!flag) {
			// Example: a first tap at step 1 loads the agreement; once the user flips flag off,
			// the next tap at step 2 opens the selection overlay.
			if (biaozhi == 1) {
				initxieyi();
			} else if (biaozhi == 2) {
				XuanhukouView xuanhukouview = new XuanhukouView(this);
				xuanhukouview.setListener(this);
				L.dialog.overlayContent(xuanhukouview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY,
						null);
				titleBarUI.setTitle("报名所需资料");
			}
		} else {
			// Prompt index 2 is the one used while the agreement is not yet accepted.
			AppStore.tishisuoyin = 2;
			quxiaotishi();
		}
	}

	/**
	 * 选择户口地址
	 */

	@Override
	public void xuanze(String choice) {
		// Called from the overlay with the chosen page: it closes the overlay, loads that page,
		// clears the agreement row and moves to step 3.
		L.dialog.closeDialog();
		webview.loadUrl(choice);
		bottomBarUI.zaixianbaoming_gouxuan_ImageView.setVisibility(View.GONE);
		bottomBarUI.setShangText("");
		bottomBarUI.setXiaText("");
		biaozhi = 3;
	}

	@Override
	public void xuanze(int index) {
		// Index 1 leaves and sets AppStore.isback so that later onResume calls keep popping; index
		// 3 opens the prompt; other values are ignored.
		if (index == 1) {
			AppStore.isback = true;
			UI.pop();
		}
		if (index == 3) {
			AppStore.tishisuoyin = 1;
			quxiaotishi();
		}
	}

	/**
	 * 未完善取消
	 */
	private void quxiaotishi() {
		TishiView tishiview = new TishiView(this);
		tishiview.setListener(this);
		L.dialog.overlayContent(tishiview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY, null);
	}

	@Override
	public void haode(View v) {

		// Confirm in the prompt closes this screen as well as the overlay.
		UI.pop();
		L.dialog.closeDialog();
	}

	@Override
	public void quxiao(View v) {
		L.dialog.closeDialog();

	}

	@Override
	public void haodezhongjian(View v) {
		L.dialog.closeDialog();
	}

	/**
	 * 同意不同意
	 */
	@Override
	public void zuobianTextView(View v) {
		// The background shows the new state: tihuantongyi when flag goes from true to false,
		// tongyi when it goes from false to true.
		if (flag) {
			v.setBackgroundResource(R.drawable.tihuantongyi);
		} else {
			v.setBackgroundResource(R.drawable.tongyi);
		}
		flag = !flag;
	}

}
