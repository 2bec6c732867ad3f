/*
 * Hosts the mock-exam fragment in the activity's content area. The fragment type is chosen from
 * the "kemuleixing" intent extra.
 */
package com.valrarel.dfss_jkbd.ui.monikaoshi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

/**模拟考试界面的容器
 */
public class MonitikaoshiAct extends FragmentActivity {

	private static final String TAG = "MonitikaoshiAct";
	public Fragment mMonitiKaoshiFrag;
	
	@Override
	protected void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// After recreation, the fragment manager restores the tagged fragment, so a new one is
		// added only on first creation and is never duplicated.
		Fragment frag = getSupportFragmentManager().findFragmentByTag(TAG);
		if (frag == null) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			createMonitiKaoshiFrag();
			ft.add(android.R.id.content, mMonitiKaoshiFrag, TAG);
			ft.commit();
		}
	}

	/**
	 * Sets mMonitiKaoshiFrag, which stays null when an existing fragment was found.
	 */
	private void createMonitiKaoshiFrag() {
		//判断这个模拟考试是科一还是科四
		Intent intent = getIntent();
		int kemuleixing = intent.getIntExtra("kemuleixing", 0);
		switch (kemuleixing) {
			// Only 4 selects KesiMonitiFrag. Every other value, including the missing-extra
			// default 0 and the 3 sent by the entry screen, selects KeyiMonitiFrag.
			case 4:
				mMonitiKaoshiFrag = new KesiMonitiFrag();
				break;
			default:
				mMonitiKaoshiFrag = new KeyiMonitiFrag();
				break;
		}
	}

}
