/*
 * Shows ZuotiJiluFrag as the whole content of this activity, adding it just once.
 */
package com.valrarel.dfss_jkbd.ui.zuotijilu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

public class ZuotiJiluAct extends FragmentActivity {
	private static final String TAG = "ZuotiJiluAct";
	private Fragment mZuotiJiluFrag;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		
		// After the activity is recreated, for example on rotation, the fragment manager restores
		// the fragment under TAG, so looking it up first avoids adding a second copy.
		mZuotiJiluFrag = getSupportFragmentManager().findFragmentByTag(TAG);
		if (mZuotiJiluFrag == null) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			mZuotiJiluFrag = new ZuotiJiluFrag();
			ft.add(android.R.id.content, mZuotiJiluFrag, TAG);
			ft.commit();
		}
	}
}
