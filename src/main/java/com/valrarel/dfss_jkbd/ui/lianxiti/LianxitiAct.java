/*
 * Hosts one practice fragment as the whole content view, chosen from the intent's kemuleixing
 * extra. After recreation, an existing fragment under TAG is left in place and no new one is
 * added.
 */
package com.valrarel.dfss_jkbd.ui.lianxiti;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

public class LianxitiAct extends FragmentActivity {

	private static final String TAG = "KaiShiDaTiAct";
	private Fragment mLianxitiFrag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Fragment frag = getSupportFragmentManager()
				.findFragmentByTag(TAG);
		if (frag == null) {
			FragmentTransaction ft = getSupportFragmentManager()
					.beginTransaction();
			mLianxitiFrag = createFragment();
			ft.add(android.R.id.content, mLianxitiFrag, TAG);
			ft.commit();
		}
	}

	private Fragment createFragment() {
		Fragment frag;
		int leixing = getIntent().getIntExtra("kemuleixing", 0);
		// Only the value 2 picks KesiLianxitiFrag, which queries kemuleixing 4. Any other value,
		// including a missing extra (0), picks KeyiLianxitiFrag.
		if (leixing == 2) {
			frag = new KesiLianxitiFrag();
		} else {
			frag = new KeyiLianxitiFrag();
		}
		return frag;

	}

}
