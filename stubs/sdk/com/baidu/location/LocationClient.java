package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK, which can't be had here. Instead of Baidu's positioning it asks
 * the device: on start() it reads Android's LocationManager's last known fix (GPS, then network) and
 * hands a BDLocation made from it to every registered listener, on the main thread, once per start (a
 * run sets the fix with Robolectric's ShadowLocationManager). Without a fix the listeners get a
 * BDLocation at 0,0. After stop() nothing more is handed on.
 */
public class LocationClient {

	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable deliver = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			BDLocation location = new BDLocation(lastKnownFix(), option.isNeedAddress);
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
		mainHandler.post(deliver);
	}

	public void stop() {
		started = false;
		mainHandler.removeCallbacks(deliver);
	}

	private Location lastKnownFix() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null) {
			return null;
		}
		try {
			Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			return fix != null ? fix : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		} catch (SecurityException e) {
			// Without the location permission the device gives no fix.
			return null;
		}
	}
}
