/*
 * Shows either the withdrawal procedure or the document-format page in a WebView, chosen by
 * AppStore.tuixuesuoyin. Procedure mode loads the link of the first record from
 * Huoqutuixueliucheng. Format mode loads the introduction of the record whose fintNativeID equals
 * AppStore.hukouleixingid. Only mode 4 shows the bottom bar, whose next button pushes
 * QuerendingDanXinXiActivity.
 */
package com.valrarel.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.prilevex.lib.UI;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.valrarel.R;
import com.valrarel.listener.BottombarListener;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.servicemodel.HuoquhukousuozaidiSM;
import com.valrarel.servicemodel.HuoquxuecheliuchengSM;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;
import com.valrarel.ui.BottomBarUI;
import com.valrarel.ui.TitleBarUI;

import java.util.ArrayList;

/**
 * 退学流程
 */
@SuppressWarnings("deprecation")
public class TuixueliuchengActivity extends JichuActivity implements
		TitlebarListener, BottombarListener {
	private TitleBarUI titleBarUI;
	 private BottomBarUI bottomBarUI;
	private WebView xinwenWebView;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tuixueliuchneg);
		// init must run first, because initTitleBar shows or hides bottomBarUI, which init looks
		// up.
		init();
		initTitleBar();
		
	}

	private void init() {
		xinwenWebView = (WebView) findViewById(R.id.xinwenxiangqingWebView);
		// Lets pages loaded into the view run JavaScript.
		xinwenWebView.getSettings().setJavaScriptEnabled(true);
		  bottomBarUI=(BottomBarUI) findViewById(R.id.xuanxiang_bottom);
		  bottomBarUI.zaixianbaoming_gouxuan_ImageView.setVisibility(View.GONE);
		  bottomBarUI.setXiaSize(11);
		  bottomBarUI.setListener(this);
	}

	private void initTitleBar() {
		titleBarUI = (TitleBarUI) findViewById(R.id.TitleBarUI);
		// Modes 2, 3 and 5 behave the same. Modes 1 and 4 both load the procedure, but 4 keeps the
		// bottom bar visible and sets no left button image. Any other value sets no title and
		// loads nothing.
		if (AppStore.tuixuesuoyin == 2) {
			titleBarUI.setTitle("寄送资料格式");
			titleBarUI.setLeftButtonImage(R.drawable.fanhui_selector);
			inithukouleixing();
			bottomBarUI.setVisibility(View.GONE);
		} else if (AppStore.tuixuesuoyin == 1) {
			titleBarUI.setTitle("退学流程");
			titleBarUI.setLeftButtonImage(R.drawable.fanhui_selector);
			xianshituixueliucheng();
			bottomBarUI.setVisibility(View.GONE);
		}else if (AppStore.tuixuesuoyin == 3) {
			titleBarUI.setTitle("寄送资料格式");
			titleBarUI.setLeftButtonImage(R.drawable.fanhui_selector);
			inithukouleixing();
			bottomBarUI.setVisibility(View.GONE);
		}else if (AppStore.tuixuesuoyin == 4) {
			bottomBarUI.setVisibility(View.VISIBLE);
			titleBarUI.setTitle("退学流程");
			xianshituixueliucheng();
		}else if (AppStore.tuixuesuoyin == 5) {
			titleBarUI.setTitle("寄送资料格式");
			titleBarUI.setLeftButtonImage(R.drawable.fanhui_selector);
			inithukouleixing();
			bottomBarUI.setVisibility(View.GONE);
		}
		// The listener is attached in every mode, including unmatched values.
		titleBarUI.setListener(this);
	}

	/**
	 * 显示退学流程
	 */
	private void xianshituixueliucheng() {
		ServiceShell
				.Huoqutuixueliucheng(new DataCallback<ArrayList<HuoquxuecheliuchengSM>>() {
					public void run(ServiceContext context,
							ArrayList<HuoquxuecheliuchengSM> data) {
						// On failure or an empty list, the view stays blank.
						if (context.isSucceeded()) {
							if (data != null && data.size() > 0) {
								xinwenWebView.loadUrl(data.get(0).fchrLink);
							}

						}
					}
				});
	}

	@Override
	public void xuanze(int biaoshi) {
		if (biaoshi == 1) {
			if (AppStore.tuixuesuoyin == 5) {
				UI.pop();
			} else {
				UI.pop();
			}

		}
	}
	 /*BottomBarListener*/
	@Override
	public void xiayibuTextView(View view) {// 确定提交
		UI.push(QuerendingDanXinXiActivity.class);
	}

	/**
	 * The left bottom button has no action.
	 */
	@Override
	public void zuobianTextView(View view) {
		
	}

	/**
	 * 资料格式
	 */
	private void inithukouleixing() {
		ServiceShell.Huoquhukousuozaidi(new DataCallback<ArrayList<HuoquhukousuozaidiSM>>() {

			@Override
			public void run(ServiceContext context,
					ArrayList<HuoquhukousuozaidiSM> data) {
				if (context.isSucceeded()) {
					if (data != null && data.size() > 0) {
						for (HuoquhukousuozaidiSM hukouleixingSM : data) {
							// hukouleixingid is parsed on every pass, and a null or non-numeric
							// value throws NumberFormatException. For example, "3" loads the
							// introduction of the first record with fintNativeID 3, and the break
							// skips any later match. No match leaves the view blank.
							if (Integer.parseInt(AppStore.hukouleixingid) == hukouleixingSM.fintNativeID) {
								xinwenWebView.loadUrl(hukouleixingSM.fchrIntroduce);
								break;
							}
						}
					}
				}
			}

		});
	}
}
