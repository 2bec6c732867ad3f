/*
 * Shows a screen built from activity_userlist with a title bar whose code 1 calls UI.pop. UI.enter
 * runs only once, in onCreate, because this class has no onResume override.
 */
package com.valrarel.activity;

import android.os.Bundle;

import com.prilevex.lib.UI;
import com.valrarel.R;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.ui.TitleBarUI;

public class ShiYongTiaoKuanActivity extends JichuActivity {
	private TitleBarUI titleBarUI;
     @Override
     protected void onCreate(Bundle savedInstanceState) {
    	 
    	 super.onCreate(savedInstanceState);
    	 UI.enter(this);
    	 setContentView(R.layout.activity_userlist);
    	 initTitleBar();

	
	}
     private void  initTitleBar(){
    	 titleBarUI=(TitleBarUI)findViewById(R.id.shiyongtiaokuan_titlebar); 
    	 titleBarUI.setTitle("使用条款");
     	 titleBarUI.setLeftButtonImage(R.drawable.fanhui_selector);
    	 titleBarUI.setListener(new TitlebarListener() {			
			@Override
			public void xuanze(int i) {
				if(i==1){
				UI.pop();	
				}
				
				
			}

			
		});
	 }
	
}
