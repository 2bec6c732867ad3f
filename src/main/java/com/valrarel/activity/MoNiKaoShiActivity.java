/*
 * Sets up a title bar from activity_monishiti and routes its event codes: code 1 pushes
 * ShouyeActivity and code 3 pushes ZuoTiJiLuActivity.
 */
package com.valrarel.activity;

import android.os.Bundle;

import com.prilevex.lib.UI;
import com.valrarel.R;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.ui.TitleBarUI;

public class MoNiKaoShiActivity extends JichuActivity implements TitlebarListener  {
    private TitleBarUI titleBarUI;
     @Override
     protected void onCreate(Bundle savedInstanceState) {
    	 
    	 super.onCreate(savedInstanceState);
    	 UI.enter(this);
    	 setContentView(R.layout.activity_monishiti);
    	 initTitleBar();

	
	}
     private void  initTitleBar(){
	    	 titleBarUI=(TitleBarUI)findViewById(R.id.monikaoshi_titlebar); 
	    	 titleBarUI.setTitle("模拟试题");
	     	 titleBarUI.setLeftButtonImage(R.drawable.shouyetubiao_selector);
	     	 titleBarUI.setRightButtonText("做题记录");
	    	 titleBarUI.setListener(this);  
		 }
     
     @Override
     protected void onResume() {
    	 // UI.enter also runs on every resume, not only in onCreate.
    	 super.onResume();
    	 UI.enter(this);
     }
	

	@Override
	public void xuanze(int i) {
		// The two checks are separate ifs, so any code other than 1 or 3 does nothing.
		if(i==1){
		UI.push(ShouyeActivity.class);
		}
		if(i==3){
			
		UI.push(ZuoTiJiLuActivity.class);
		}
		
	}

}
