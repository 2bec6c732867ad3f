/*
 * Shows a screen from activity_querendingdanxinxi with a title bar and a QuerendingDanXinXiUI, and
 * title-bar code 1 calls UI.pop.
 */
package com.valrarel.activity;

import android.os.Bundle;

import com.prilevex.lib.UI;
import com.valrarel.R;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.state.AppStore;
import com.valrarel.ui.QuerendingDanXinXiUI;
import com.valrarel.ui.TitleBarUI;

public class QuerendingDanXinXiActivity extends JichuActivity implements TitlebarListener {
	 private TitleBarUI titleBarUI;
	 private QuerendingDanXinXiUI dingDanXinXiUI;
     @Override
     protected void onCreate(Bundle savedInstanceState) {
    	 
    	 super.onCreate(savedInstanceState);
    	 UI.enter(this);
    	 setContentView(R.layout.activity_querendingdanxinxi);
    	 initTitleBar();
    	 
	}
     private void  initTitleBar(){
	    	 titleBarUI=(TitleBarUI)findViewById(R.id.dingdanxinxi_titlebar); 
	    	 titleBarUI.setTitle("订单信息");
	     	 titleBarUI.setLeftButtonImage(R.drawable.fanhui_selector);
	     	dingDanXinXiUI=(QuerendingDanXinXiUI)findViewById(R.id.dingdanxinxi_dingdanUI);
	     	
	     	titleBarUI.listener=this;
		 }
     @Override
     protected void onResume() {

     	super.onResume();
     	UI.enter(this);
     	// This check runs on every resume, including the first one right after onCreate. While
     	// AppStore.tuixuesuoyin equals 5, the screen pops itself as soon as it comes to the front.
     	// Whatever code sets that shared value therefore also decides whether the user can come
     	// back here.
     	if(AppStore.tuixuesuoyin==5){
     		UI.pop();
     	}
     }
	@Override
	public void xuanze(int i) {
		if (i==1) {
			UI.pop();
		}
		
	}
}
