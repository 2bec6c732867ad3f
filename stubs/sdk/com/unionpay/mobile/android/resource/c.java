package com.unionpay.mobile.android.resource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for a part of the UnionPay payment SDK, which can't be had here: the drawable store, one per
 * application. The SDK's own images aren't here, so a drawable id is looked up among the app's and
 * Android's resources; an id that names none gives null.
 */
public final class c {

	private static c store;

	private final Context context;

	private c(Context context) {
		this.context = context;
	}

	public static synchronized c a(Context context) {
		if (store == null) {
			store = new c(context.getApplicationContext());
		}
		return store;
	}

	public Drawable a(int drawableId) {
		try {
			return context.getResources().getDrawable(drawableId);
		} catch (Resources.NotFoundException e) {
			return null;
		}
	}
}
