/*
 * Shows one point on a map with a marker at zoom 18, and starts navigation from the title bar's
 * right button. The marker position is read from AppStore on every onResume. The intent's station
 * name and floatX/floatY feed the title and the navigation request. Navigation opens the map app
 * through an intent URI if its package is installed; otherwise a message offers to open the market
 * listing. Lifecycle calls are passed on to the MapView.
 */
package com.valrarel.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.prilevex.lib.UI;
import com.valrarel.R;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.state.AppStore;
import com.valrarel.ui.TitleBarUI;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看地图
 */

public class ChakandituActivity extends JichuActivity implements TitlebarListener {

	MapView mMapView ;
    BaiduMap mBaiduMap ;
    private LatLng point;
    private TitleBarUI fenbubaomingTitleBarUI;
    String zhandianmingcheng;
    double floatX ;
    double floatY ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UI.enter(this);
		setContentView(R.layout.activity_ditu);
		zhandianmingcheng=getIntent().getStringExtra("zhandianmingcheng");
		// Missing coordinate extras default to -1.
		floatX = getIntent().getDoubleExtra("floatX", -1);
		floatY = getIntent().getDoubleExtra("floatY", -1);
		init();
	}
	private void init() {
		fenbubaomingTitleBarUI=(TitleBarUI) findViewById(R.id.banchechaxun_titlebar);
		fenbubaomingTitleBarUI.setLeftButtonImage(R.drawable.fanhui_selector);
		// A null or empty station name falls back to the default title.
		if (!TextUtils.isEmpty(zhandianmingcheng)) {
			fenbubaomingTitleBarUI.setTitle(zhandianmingcheng);
		}else {
			fenbubaomingTitleBarUI.setTitle("报名点地图");
		}
	
		fenbubaomingTitleBarUI.setRightButtonImage(R.drawable.daohang);
		fenbubaomingTitleBarUI.setListener(this);
		//获取地图控件引用
		mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
	}
	
	@Override
	protected void onResume() {
		Log.e("xy", AppStore.flotXCoordinate+"+++"+AppStore.flotYCoordinate);
		// LatLng takes latitude first, so the Y coordinate is used as latitude and X as longitude.
		point = new LatLng(AppStore.flotYCoordinate, AppStore.flotXCoordinate);//纬度,经度
		BitmapDescriptor bitmap = BitmapDescriptorFactory
		        .fromResource(R.drawable.icon_gcoding);
		//构建MarkerOption，用于在地图上添加Marker
		OverlayOptions option = new MarkerOptions()
		    .icon(bitmap)
		    .position(point);
		//在地图上添加Marker，并显示
		mBaiduMap.addOverlay(option);
		
		MapStatus mapStatus = new MapStatus.Builder()
        .target(point)
        .zoom(18)
        .build();
		
		//定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
		//改变地图状态
		mBaiduMap.setMapStatus(mapStatusUpdate);
		mMapView.onResume();
		super.onResume();
	}
	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		mMapView.onDestroy();
		super.onDestroy();
	}
	@Override
	public void xuanze(int i) {
		if (i==1) {
			UI.pop();
		}else if (i==3) {
			Log.i("info", "---------->导航");
			//自定义导航
			 if (isAvilible(this, "com.baidu.BaiduMap")) {//传入指定应用包名
				 Log.i("info", "-------检测到百度地图");
				 Intent intent = null;
				try {
					// The origin is written latitude first, then longitude, and the destination is
					// the station name. For example, floatX 116.4 and floatY 39.9 give
					// origin=latlng:39.9,116.4.
					String url = "intent://map/direction?origin=latlng:"+floatY+","+floatX+"|destination="+zhandianmingcheng+"&mode=driving&region=&src=示例公司|com.valrarel#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
					// Parses the URI string into an Intent. On URISyntaxException the stack trace
					// is printed and intent stays null.
					intent = Intent.getIntent(url);
					Log.i("info", "-------检测到百度地图"+url);
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
                startActivity(intent); //启动调用
			} else {//未安装
				Log.i("info", "-------未检测到百度地图");
			    //market为路径，id为包名
			    //显示手机上所有的market商店
				UI.showMessage("请先安装百度地图", new Runnable() {
					
					@Override
					public void run() {
						Log.i("info", "-------安装到百度地图");
						Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");  
			                        Intent it = new Intent(Intent.ACTION_VIEW, uri);  
						startActivity(it);
					}
				});
			}
		}
	}
	 /**
	  * Lists every installed package and looks for an exact name match. A null package list gives
	  * false.
	  */
	 private boolean isAvilible(Context context, String packageName){
		 
			//获取packagemanager
			final PackageManager packageManager = context.getPackageManager();
			//获取所有已安装程序的包信息
			List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
			//用于存储所有已安装程序的包名
			List<String> packageNames = new ArrayList<String>();
			//从pinfo中将包名字逐一取出，压入pName list中
			if(packageInfos != null){
			    for(int i = 0; i < packageInfos.size(); i++){
			        packageNames.add(packageInfos.get(i).packageName);
			    }
			}
			//判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
			return packageNames.contains(packageName);
		}
	
}
