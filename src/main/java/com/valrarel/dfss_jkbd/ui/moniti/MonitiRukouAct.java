/*
 * Hosts MoniRukouFrag in the activity's content area.
 */
package com.valrarel.dfss_jkbd.ui.moniti;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

/**模拟测试入口界面的容器
 */
public class MonitiRukouAct extends FragmentActivity {
	private Fragment mMonitiRukouFrag;
	private static final String TAG = "MonitiRukouAct";
	@Override
	protected void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Looking up the tag first reuses the fragment restored after recreation and avoids adding
		// a second copy.
		mMonitiRukouFrag = getSupportFragmentManager().findFragmentByTag(TAG);
		if (mMonitiRukouFrag == null) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			mMonitiRukouFrag = new MoniRukouFrag();
			ft.add(android.R.id.content, mMonitiRukouFrag, TAG);
			ft.commit();
		}
	}

}
