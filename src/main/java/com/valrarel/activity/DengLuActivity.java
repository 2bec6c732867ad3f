/*
 * Shows the login layout and pops itself on each resume while AppStore.isexit is set, so a flag
 * raised on another screen closes this one when it returns to the front.
 */
package com.valrarel.activity;

import android.os.Bundle;

import com.prilevex.lib.UI;
import com.valrarel.R;
import com.valrarel.state.AppStore;

/***
 * 登陆界面
 * 
 *
 */

public class DengLuActivity extends JichuActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UI.enter(this);
		setContentView(R.layout.activity_denglu);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UI.enter(this);
		if (AppStore.isexit) {
			UI.pop();
		}
	}
}
