/*
 * Shows a web page from AppStore.xinwenxiangqinglink in a WebView, with JavaScript enabled. Shared
 * AppStore flags decide the screen's behaviour. xinwenxiangqing picks the title (1, -1 or anything
 * else), and tiaozhuanxinwenxiangqing picks where the back button leads. The right button (index
 * 3) opens a share overlay. onDestroy resets isShare and clears the shared title, picture and
 * summary fields.
 */
package com.valrarel.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.prilevex.lib.L;
import com.prilevex.lib.UI;
import com.valrarel.R;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.state.AppStore;
import com.valrarel.ui.TitleBarUI;
import com.valrarel.view.FenxiangDialogView;

public class XinwenxiangqingActivity extends JichuActivity implements TitlebarListener {
    /**
     * This flag is static, so it is shared by every instance. The right "share" text only appears
     * while it is true. Branches 1 and -1 and onDestroy set it false, and the else branch keeps
     * whatever value it already holds.
     */
    public static boolean isShare=false;
	private TitleBarUI titleBarUI;
	private WebView xinwenWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xinwenxiangqing);
		initTitleBar();
		init();
	}

	private void init() {
		xinwenWebView = (WebView) findViewById(R.id.xinwenxiangqingWebView);
		Log.i("info", "======新闻详情页面url"+AppStore.xinwenxiangqinglink);
		xinwenWebView.loadUrl(AppStore.xinwenxiangqinglink);
		xinwenWebView.getSettings().setJavaScriptEnabled(true);
	}

	// 初始化自定义标题栏,包括标题栏数据的加载
	private void initTitleBar() {
		titleBarUI = (TitleBarUI) findViewById(R.id.TitleBarUI);
		if(AppStore.xinwenxiangqing==1){
			this.isShare = false;
			titleBarUI.setTitle("学车流程");						
			// Resets mode 1 to 0 once it has been used, so the next entry falls through to the
			// default title. The -1 branch leaves the value unchanged.
			AppStore.xinwenxiangqing=0;
		}else if(AppStore.xinwenxiangqing==-1){//常见问题
		    this.isShare = false;
			titleBarUI.setTitle("常见问题");
        }else{
            titleBarUI.setTitle("新闻详情");
        }	
		if(this.isShare)
			titleBarUI.setRightButtonText("分享");	
		titleBarUI.setLeftButtonImage(R.drawable.fanhui_selector);
		titleBarUI.setListener(this);
	}

	// 自定义标题栏监听回调
	@Override
	public void xuanze(int index) {
		if (index == 1) {
			// The back target depends on the flag. A value of 1 finishes this screen and pushes
			// XinWenMainActivity, -2 finishes it and pushes ShouyeActivity, and any other value
			// simply pops. Each handled value is reset to 0 so it only applies once.
			if(AppStore.tiaozhuanxinwenxiangqing == 1){
				AppStore.tiaozhuanxinwenxiangqing = 0;
				finish();
				UI.push(XinWenMainActivity.class);
			}else if (AppStore.tiaozhuanxinwenxiangqing == -2) {
				AppStore.tiaozhuanxinwenxiangqing = 0;
				finish();
				UI.push(ShouyeActivity.class);
			}else{
		      UI.pop();
			}
		}
		if (index == 3) {
			FenxiangDialogView view = new FenxiangDialogView(this);
			// Overlays the share view at full width and height, anchored to the bottom of the
			// screen.
			L.dialog.overlayContent(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM, null);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	    // Clears the shared news fields when the screen is destroyed, so a later detail screen
	    // does not see this page's values.
	    this.isShare = false;
	    AppStore.xinwentitle = "";
		AppStore.xinwentupian = "";
		AppStore.xinwenjianjie = "";
	}
	
}
