/*
 * Hosts the exam result fragment as the whole content view. On recreation the fragment manager
 * restores the fragment under TAG, so a new one is added only when none is found, which avoids
 * stacking a second copy.
 */
package com.valrarel.dfss_jkbd.ui.kaoshijieguo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

public class KaoshiJieguoAct extends FragmentActivity {

	private static final String TAG = "KaoshiJieguoAct";
	private Fragment mKaoshiJieGuoFrag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mKaoshiJieGuoFrag = getSupportFragmentManager()
				.findFragmentByTag(TAG);
		if (mKaoshiJieGuoFrag == null) {
			FragmentTransaction ft = getSupportFragmentManager()
					.beginTransaction();
			mKaoshiJieGuoFrag = new KaoshiJieGuoFrag();
			ft.add(android.R.id.content, mKaoshiJieGuoFrag, TAG);
			ft.commit();
		}
	}

}
