package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for UnionPay's pay activity, which can't be had here. No bank is reached, so it answers at
 * once that nothing was paid: result extra "pay_result" = "cancel".
 */
public class PayActivity extends Activity {

	/**
	 * Only test code sets this, to stand in for a bank that accepted the payment: the next pay activity
	 * then answers "success" and clears it. Nothing in the app or the stand-ins sets it.
	 */
	public static boolean paidForTest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean paid = paidForTest;
		paidForTest = false;
		Intent data = new Intent();
		data.putExtra("pay_result", paid ? "success" : "cancel");
		setResult(paid ? RESULT_OK : RESULT_CANCELED, data);
		finish();
	}
}
