package com.valrarel.activity;

import android.os.Bundle;

import com.prilevex.lib.UI;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.valrarel.R;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.servicemodel.HuoquxuecheliuchengSM;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;
import com.valrarel.ui.TitleBarUI;

import java.util.ArrayList;

/**
 * Shows a fixed-title screen with the activity_baomingzhinan layout. The left button (index 1)
 * pops the screen. The right button (index 3) sets AppStore.xinwenxiangqing to 1, fetches a link
 * for the org code through ServiceShell.Huoquxuecheliucheng, and then opens
 * XinwenxiangqingActivity. onResume promotes the shared dianjichexingtupian flag from 1 to 2.
 */
public class XueCheZhiNanActivity extends JichuActivity implements TitlebarListener {
	private TitleBarUI titleBarUI;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UI.enter(this);
		setContentView(R.layout.activity_baomingzhinan);
		initTitleBar();
	}


	// 初始化自定义标题栏,包括标题栏数据的加载
	private void initTitleBar() {
		titleBarUI = (TitleBarUI) findViewById(R.id.baomingzhinan_titlebar);
		titleBarUI.setTitle("学车指南");
		titleBarUI.setLeftButtonImage(R.drawable.shouyetubiao_selector);
		titleBarUI.setRightButtonText("学车流程");
		titleBarUI.setListener(this);
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// XianludianjiActiivty sets 1 for each picture page it builds, and this changes only that
		// value. Any other value is left as it is.
		if(AppStore.dianjichexingtupian == 1){
			AppStore.dianjichexingtupian = 2;
		}
	}

	@Override
	public void xuanze(int index) {
		if (index == 1) {
			UI.pop();
		}
		if(index==3){
			// Setting 1 makes the detail screen show its first title and hide sharing. This
			// happens before the request, so it holds even when no screen is pushed.
			AppStore.xinwenxiangqing=1;
			ServiceShell.Huoquxuecheliucheng(AppStore.fchrOrgCode, new DataCallback<ArrayList<HuoquxuecheliuchengSM>>() {
				
				@Override
				public void run(ServiceContext context, ArrayList<HuoquxuecheliuchengSM> data) {
					if (!context.isSucceeded()) {
						// On failure the detail screen still opens, but it loads whatever link
						// AppStore already held.
						UI.push(XinwenxiangqingActivity.class);
						return;
					} else {
						// On success with null or empty data nothing is pushed. With data present,
						// element 0's link is stored before the push so the WebView loads it.
						if(data != null && data.size()>0){	
							AppStore.xinwenxiangqinglink = data.get(0).fchrLink;
							
							UI.push(XinwenxiangqingActivity.class);
						}
						
					}
				}
			});
		}

	}


}
