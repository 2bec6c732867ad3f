package com.prilevex.operations;

import android.content.Intent;
import android.os.Bundle;

import com.prilevex.AppContext;

import java.io.Serializable;

/**
 * Work done by another activity (camera, gallery, file picker, viewer) whose result comes back
 * to the current one. Only one operation waits for its result at a time. It is serializable so
 * that it survives the activity being recreated while the other one runs: the activity's
 * onSaveInstanceState, onRestoreInstanceState and onActivityResult call save, restore and handle.
 */
public abstract class Operation implements Serializable {

	private static final long serialVersionUID = 6208493184539542707L;

	private static final String STATE_KEY = "com.prilevex.operations.Operation";

	private static final int REQUEST_CODE = 0x4f50;

	private static Operation pendingOperation;

	/**
	 * The intent to start, or null to start nothing.
	 */
	protected abstract Intent createIntent();

	public abstract void onActivityResult(Intent intent, int resultCode);

	/**
	 * Starts the operation's activity for a result from the current activity.
	 */
	public void start() {
		Intent intent = createIntent();
		if (intent == null)
			return;

		pendingOperation = this;
		AppContext.getCurrentActivity().startActivityForResult(intent, REQUEST_CODE);
	}

	/**
	 * Hands a result to the waiting operation, if there is one; it then waits no more.
	 */
	public static void handle(Intent data, int resultCode) {
		Operation operation = pendingOperation;
		pendingOperation = null;
		if (operation != null)
			operation.onActivityResult(data, resultCode);
	}

	public static void save(Bundle outState) {
		if (pendingOperation != null)
			outState.putSerializable(STATE_KEY, pendingOperation);
	}

	public static void restore(Bundle savedInstanceState) {
		if (savedInstanceState != null && savedInstanceState.containsKey(STATE_KEY))
			pendingOperation = (Operation) savedInstanceState.getSerializable(STATE_KEY);
	}
}
