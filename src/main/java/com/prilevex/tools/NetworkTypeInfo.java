/*
 * Maps Android's active-network info to a NetworkType, checking in this order: no connection, then
 * non-mobile, then roaming, then the mobile subtype.
 */
package com.prilevex.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.prilevex.AppContext;

public class NetworkTypeInfo {

	/**
	 * The type of the active connection; any connection that is neither mobile nor roaming counts
	 * as Wifi.
	 */
	public static NetworkType getNetworkType() {
		ConnectivityManager manager = (ConnectivityManager) AppContext.getApplication().getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();

		if (info == null || !info.isConnected())
			return NetworkType.NoNetwork;
		// This is checked before roaming, so a non-mobile connection reports Wifi even while
		// roaming.
		if (info.getType() != ConnectivityManager.TYPE_MOBILE)
			return NetworkType.Wifi;
		if (info.isRoaming())
			return NetworkType.Global;

		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return NetworkType.Network2G;
		case TelephonyManager.NETWORK_TYPE_LTE:
			return NetworkType.Network4G;
		// Any subtype not listed above, unknown ones included, is reported as Network3G.
		default:
			return NetworkType.Network3G;
		}
	}
}
