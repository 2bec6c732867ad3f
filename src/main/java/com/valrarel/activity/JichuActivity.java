/*
 * Base class for these activities. Creation, resume and the back key all register the current
 * activity with UI.enter, and the back key also calls UI.pop. Activity results and saved state are
 * forwarded to Operation. The AppStore organisation code is written into the saved-state bundle
 * and read back in onCreate when the static field is empty.
 */
package com.valrarel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.prilevex.lib.UI;
import com.prilevex.operations.Operation;
import com.valrarel.state.AppStore;

/***
 * 所有Activity的基类
 * 
 *
 */
public class JichuActivity extends Activity {
	public static final String APPLICATION_USER_SAVE_INSTANCE_STATE = "Application";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores only when AppStore holds no code and the bundle has the key, so a non-empty
		// code already in AppStore is never overwritten.
		if (TextUtils.isEmpty(AppStore.fchrOrgCode) && savedInstanceState != null && savedInstanceState.containsKey(APPLICATION_USER_SAVE_INSTANCE_STATE)) {
			AppStore.fchrOrgCode = savedInstanceState.getString(APPLICATION_USER_SAVE_INSTANCE_STATE);
			Log.i("info", "-------------回收掉的对象---");
		}
		UI.enter(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UI.enter(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		UI.pop();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Operation.handle(data, resultCode);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// A null or empty code is not saved, so a later onCreate finds no key and leaves AppStore
		// as it is.
		if (!TextUtils.isEmpty(AppStore.fchrOrgCode)) {
			outState.putString(APPLICATION_USER_SAVE_INSTANCE_STATE, AppStore.fchrOrgCode);
		}
		super.onSaveInstanceState(outState);
		// Operation saves its state after the superclass has written the view state into the same
		// bundle.
		Operation.save(outState);
	}
	

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Operation.restore(savedInstanceState);
	}
}
