/*
 * Draws a Baidu map with the device's position plus markers from two chained service requests. The
 * constructor inflates the layout and sets a normal map at zoom 11. initLocation starts a
 * LocationClient. On each fix, its listener clears the map, marks the position, calls
 * fujinzhandian and recenters at zoom 15. fujinzhandian draws the Huoqufujinzhandian items. On
 * success it requests Bancheshishiweizhi and draws those items with distance labels. The host must
 * forward onPause, onResume and onDestroy to the MapView.
 */
package com.valrarel.view;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.prilevex.tools.ViewExtensions;
import com.valrarel.R;
import com.valrarel.cellviewmodel.BanchezhandianVM;
import com.valrarel.servicemodel.BancheshishiweizhiSM;
import com.valrarel.servicemodel.Banchezhandian2SM;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;

import java.util.ArrayList;

public class BancheshishiweizhiView extends FrameLayout {

	public BancheshishiweizhiView(Context context) {
		super(context);
		ViewExtensions.loadLayout(this, R.layout.view_shishiweizhi);
		// init must follow loadLayout, because it looks up R.id.bmapView1 inside the inflated
		// layout; before that, findViewById returns null and getMap throws.
		init();

	}

	/**
	 * lat and lot hold the last fix written by MyLocationListener, with lot as longitude; both
	 * read 0.0 until the first fix arrives.
	 */
	public double lat;
	public double lot;

	// 定位相关
	private LocationClient mLocationClient;
	private MyLocationListener mMyLocationListener;
	/**
	 * Descriptors are created with the view; onDestroy recycles all of them.
	 */
	BitmapDescriptor bdA = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_marka);
	BitmapDescriptor bdB = BitmapDescriptorFactory
			.fromResource(R.drawable.bus);
	BitmapDescriptor bdC = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_markc);
	/**
	 * bus marks Bancheshishiweizhi items, dangqian marks the current position and bdA marks
	 * Huoqufujinzhandian items.
	 */
	BitmapDescriptor bus = BitmapDescriptorFactory
			.fromResource(R.drawable.bus);// 这里是班车
	BitmapDescriptor dangqian = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_gcoding);// 当前位置
	BitmapDescriptor bdD = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_markd);

	private MapView mMapView;
	private BaiduMap mBaiduMap;

	private Marker mMarkerA;
	private Marker mMarkerB;
	private Marker mMarkerC;

	private Marker mMarkerD;
	// 信息窗口
	private InfoWindow mInfoWindow;

	private void init() {
		mMapView = (MapView) findViewById(R.id.bmapView1);
		mBaiduMap = mMapView.getMap();
		// 普通地图
		mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		Log.i("test", "mBaidumap=" + mBaiduMap.getMapType());

		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(11f);
		mBaiduMap.setMapStatus(msu);

	}

	public void onPause() {
		mMapView.onPause();

	}

	public void onResume() {
		mMapView.onResume();

	}

	/**
	 * After this, all descriptors are recycled and must not be used for new overlays.
	 */
	public void onDestroy() {
		// Destroys the map first, then recycles all six descriptors.
		mMapView.onDestroy();
		// 回收 bitmap 资源
		bdA.recycle();
		bdB.recycle();
		bdC.recycle();
		bdD.recycle();
		bus.recycle();
		dangqian.recycle();

	}

	public void initLocation() {
		// Each call creates and starts a fresh LocationClient and listener, replacing the
		// references held in the fields.
		mLocationClient = new LocationClient(this.getContext());

		mMyLocationListener = new MyLocationListener();
		mLocationClient.registerLocationListener(mMyLocationListener);// 注册当前位置更新提醒
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("gcj02"); // 设置坐标类型
		// A 10000 ms span asks for a fix about every 10 seconds. Each fix redraws the map and
		// fires both service requests again.
		option.setScanSpan(10000);// 单位毫秒
		mLocationClient.setLocOption(option);
		mLocationClient.start();
		Log.i("info", "startLocation");
	}

	/**
	 * 停止定位
	 */
	public void stopLocation() {
		// Throws NullPointerException if initLocation has not run, since mLocationClient is only
		// created there.
		mLocationClient.stop();
	}

	// 定位回调次数
	private int dingweicishu = 0;
	
	// 显示附近的车站，然后请求班车实时位置
	public void fujinzhandian(final double lat, final double lot) {
		// Longitude is passed before latitude, each turned into a String by concatenation: lot
		// 116.4 gives "116.4". The final parameters shadow the fields, so both requests use the
		// fix that started them.
		ServiceShell.Huoqufujinzhandian(lot + "", lat + "",
				new DataCallback<ArrayList<Banchezhandian2SM>>() {

					@Override
					public void run(ServiceContext context,
							ArrayList<Banchezhandian2SM> data) {
						// A failed call or a null list draws nothing and skips the second request.
						// An empty list draws nothing but still reaches huoqubancheshishiweizhi.
						if (context.isSucceeded() && data != null) {

							for (int i = 0; i < data.size(); i++) {
								BanchezhandianVM banchezhandianVM = new BanchezhandianVM(
										data.get(i));
								// flotY is used as latitude and flotX as longitude, here and in
								// the second loop.
								LatLng llB = new LatLng(
										banchezhandianVM.flotY,
										banchezhandianVM.flotX);
								OverlayOptions ooB = new MarkerOptions()
										.position(llB).icon(bdA).zIndex(5);
								mMarkerB = (Marker) (mBaiduMap.addOverlay(ooB));

								LatLng llText = new LatLng(
										banchezhandianVM.flotY,
										banchezhandianVM.flotX);
								OverlayOptions ooText = new TextOptions()
										.bgColor(0xAAFFFF00).fontSize(24)
										.fontColor(0xFFFF00FF)
										.text(banchezhandianVM.fchrBusStopName)
										.rotate(-30).position(llText);
								mBaiduMap.addOverlay(ooText);
							}

							huoqubancheshishiweizhi();

						}
					}

					// 显示班车实时位置
					private void huoqubancheshishiweizhi() {
						// Sends AppStore.fchrOrgCode, an empty second argument, and the same
						// longitude-then-latitude Strings as the first request.
						ServiceShell.Bancheshishiweizhi(AppStore.fchrOrgCode,
								"", lot + "", lat + "",
								new DataCallback<ArrayList<BancheshishiweizhiSM>>() {

									@Override
									public void run(ServiceContext context,
											ArrayList<BancheshishiweizhiSM> data) {
										// Unlike the first request, an empty list is handled like
										// a failure.
										if (context.isSucceeded() && data != null && data.size() > 0) {

											for (int i = 0; i < data.size(); i++) {
												
												BancheshishiweizhiSM moren = data.get(i);

												LatLng llB = new LatLng(
														moren.flotY,
														moren.flotX);
												OverlayOptions ooB = new MarkerOptions()
														.position(llB)
														.icon(bus).zIndex(5);
												mMarkerB = (Marker) (mBaiduMap
														.addOverlay(ooB));
												LatLng llText = new LatLng(
														moren.flotY,
														moren.flotX);
												// The label joins 距离, flotDistance and 公里, so a
												// flotDistance of 1.5 reads 距离1.5公里.
												OverlayOptions ooText = new TextOptions()
														.bgColor(0xAAFFFF00)
														.fontSize(24)
														.fontColor(0xFFFF00FF)
														.text("距离"
																+ moren.flotDistance
																+ "公里")
														.rotate(-30)
														.position(llText);
												mBaiduMap.addOverlay(ooText);
											}
										}
									}
								});
					}
				});
	}

	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			dingweicishu = dingweicishu + 1;
			lat = location.getLatitude();
			lot = location.getLongitude();
			Log.i("info", "startLocation=" + lat + "/" + lot);
			// clear removes every overlay, including those from the previous fix's requests. Until
			// the new requests answer, only the current-position marker and its label show.
			mBaiduMap.clear();

			LatLng llnew = new LatLng(lat, lot);
			OverlayOptions ooB = new MarkerOptions().position(llnew)
					.icon(dangqian).zIndex(5);
			mBaiduMap.addOverlay(ooB);

			LatLng llText = new LatLng(lat, lot);
			OverlayOptions ooText = new TextOptions().bgColor(0xAAFFFF00)
					.fontSize(24).fontColor(0xFFFF00FF).text("当前位置")
					.rotate(-30).position(llText);
			mBaiduMap.addOverlay(ooText);

				// 显示附近的车站
				fujinzhandian(lat, lot);

				// Recentres on each fix at zoom 15, so any pan or zoom by the user is undone at
				// the next fix.
				LatLng cenpt = new LatLng(lat, lot);
				MapStatus mMapStatus = new MapStatus.Builder().target(cenpt)
						.zoom(15F).build();
				// 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
				MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
						.newMapStatus(mMapStatus);
				mBaiduMap.setMapStatus(mMapStatusUpdate);

		}
	}

}
