/*
 * Shows a screen with a fixed title, a home-style left image and a right text button. The left
 * button (index 1) pops the screen. The right button (index 3) marks the detail screen's mode as
 * -1 and pushes ChangJianActivity. UI.enter is called on every resume as well as in onCreate.
 */
package com.valrarel.activity;

import android.os.Bundle;

import com.prilevex.lib.UI;
import com.valrarel.R;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.state.AppStore;
import com.valrarel.ui.TitleBarUI;

public class XinWenMainActivity extends JichuActivity implements TitlebarListener {

	private TitleBarUI titleBarUI;


	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UI.enter(this);
        setContentView(R.layout.activity_xinwenmain);


        initTitleBar();
    }

    private void initTitleBar() {
        titleBarUI = (TitleBarUI) findViewById(R.id.xinwenmain_titlebar);      
        titleBarUI.setLeftButtonImage(R.drawable.shouyetubiao_selector);
        titleBarUI.setRightButtonText("常见问题");
        titleBarUI.setTitle("新闻");
        titleBarUI.setListener(this);
        
    }
    @Override
    protected void onResume() {
    	super.onResume();
    	UI.enter(this);
    };
	@Override
	public void xuanze(int index) {
		if(index == 1){
            UI.pop();
        }
		if(index==3){
			// XinwenxiangqingActivity.initTitleBar checks for -1 to pick its second title and hide
			// sharing, so this value must be set before the push.
			AppStore.xinwenxiangqing=-1;
			UI.push(ChangJianActivity.class);
		}
	}

}
