/*
 * Shows one bus stop. onCreate copies the stop's coordinates, name, description, picture path and
 * four arrival times out of the view model left in AppStore.object, picking the model type by
 * AppStore.jutizhandian. initView then draws a marker and a tilted name label on a Baidu map
 * centered on the stop, fills the description text and loads the picture. The MapView is told of
 * the activity's resume, pause and destroy. The title bar's right button starts driving directions
 * in the installed Baidu Map app, or offers its store page when isAvilible finds no such package.
 */
package com.valrarel.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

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
import com.prilevex.controls.ImageBox;
import com.prilevex.controls.TabControl;
import com.prilevex.lib.UI;
import com.valrarel.R;
import com.valrarel.cellviewmodel.BanchezhandianVM;
import com.valrarel.cellviewmodel.DianJiXianLuListBoxcellviewVM;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.state.AppStore;
import com.valrarel.ui.TitleBarUI;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class ZhandianxinxiActivity extends JichuActivity  implements TitlebarListener{
	private TitleBarUI titleBarUI;
	private TextView zhandianshuomingTextView; //站点说明文本
	
	private ImageBox zhandiantupianImageBox;   //站点图片
			
	private MapView mMapView;  //百度地图
	private BaiduMap mBaiduMap;
	
	private Marker mMarkerA;
	private Marker mMarkerB;
	private Marker mMarkerC;
	private Marker mMarkerD;
	private InfoWindow mInfoWindow;
	// 初始化全局 bitmap 信息
	
	BitmapDescriptor bdA = BitmapDescriptorFactory
	.fromResource(R.drawable.icon_marka);
	
	
	
	private TabControl tabControl;
	
	private TextView daozhanshijianTextView;
	
	/**
	 * Longitude; LatLng takes latitude first, so this value is always passed as the second
	 * argument.
	 */
	double floatX ;//站点经度
	/**
	 * Latitude, passed as the first LatLng argument.
	 */
	double floatY ;//站点纬度
	private String zhandianmingcheng;//站点名称
	private String zhandianmiaoshu;//站点描述
	private String tupianurl ;//站点图片
	/**
	 * Four arrival times joined by commas, built in onCreate.
	 */
	private String daozhanshijian;//到站时间
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		UI.enter(this);
		setContentView(R.layout.activity_zhandianxinxi);	
		
		// Must run before initView: it is the only place zhandiantupianImageBox is looked up, and
		// initView uses that field directly.
		initTitleBar();
		// Value 1 means AppStore.object holds a BanchezhandianVM and 2 a
		// DianJiXianLuListBoxcellviewVM; for any other value the fields keep their defaults, 0.0
		// coordinates and null strings.
		if(AppStore.jutizhandian == 1){   //查看线路上的班车站点
			BanchezhandianVM banchezhandianvm = (BanchezhandianVM) AppStore.object;
			
			 floatX = banchezhandianvm.flotX;
			 floatY = banchezhandianvm.flotY;
			
			zhandianmingcheng = banchezhandianvm.fchrBusStopName;//站点名称
			
			zhandianmiaoshu = banchezhandianvm.fchrLocDesc;//站点描述
			
			tupianurl =  banchezhandianvm.fchrStopPic;//站点图片
			
			// For example, times 07:30, 12:00, 17:30 and 21:00 give "07:30,12:00,17:30,21:00"; a
			// null time appears as the text null.
			daozhanshijian = banchezhandianvm.fchrComeTime1+","+banchezhandianvm.fchrComeTime2+","+banchezhandianvm.fchrComeTime3+","
					+banchezhandianvm.fchrComeTime4;//到站时间
			
		}else if(AppStore.jutizhandian == 2){
			DianJiXianLuListBoxcellviewVM dianjixianlulistboxcellviewvm = (DianJiXianLuListBoxcellviewVM) AppStore.object;
			
			 floatX = dianjixianlulistboxcellviewvm.ZhandianX;
			 floatY = dianjixianlulistboxcellviewvm.zhandianY;
			 tupianurl= dianjixianlulistboxcellviewvm.fchrStopPic1;
			 zhandianmingcheng = dianjixianlulistboxcellviewvm.zhandianName;//站点名称
			
			zhandianmiaoshu = dianjixianlulistboxcellviewvm.dianjixianlu_xinxi;//站点描述
		
			
			daozhanshijian = dianjixianlulistboxcellviewvm.dianjixianlu_time1+","+dianjixianlulistboxcellviewvm.dianjixianlu_time2+","
					+dianjixianlulistboxcellviewvm.dianjixianlu_time3+","
					+dianjixianlulistboxcellviewvm.dianjixianlu_time4;//到站时间
			
		}
		
	
		initView();
	}
	private void initView() {
		
		zhandianshuomingTextView = (TextView) findViewById(R.id.zhandianshuomingTextView);
		
		
		mMapView = (MapView) findViewById(R.id.bmapView1);
		mBaiduMap = mMapView.getMap();
		
		mBaiduMap.setMapType(1);
		Log.i("test","mBaidumap="+ mBaiduMap.getMapType() );

		// Zoom 11 is set first, but the map status set at the end of this method replaces it with
		// zoom 18 centered on the stop.
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(11.0f);
		mBaiduMap.setMapStatus(msu);
		
		// Latitude first, then longitude.
		LatLng llnew = new LatLng(floatY, floatX);
		OverlayOptions ooB = new MarkerOptions().position(llnew).icon(bdA)
				.zIndex(5);
		mBaiduMap.addOverlay(ooB);
		
		LatLng llText = new LatLng(floatY,floatX);
		Log.i("info","new 坐标===llText===="+ floatY+"==="+floatX);
		Log.i("info","=====站点信息的经纬度===="+floatY+"===="+floatX+"==="+zhandianmingcheng);
		// Name label placed at the same point as the marker and tilted by -30 degrees.
		OverlayOptions ooText = new TextOptions().bgColor(0xAAFFFF00)
				.fontSize(24).fontColor(0xFFFF00FF).text(zhandianmingcheng).rotate(-30)
				.position(llText);
		mBaiduMap.addOverlay(ooText);
		
		
		
		// Description indented by three spaces, then a line break and the comma-joined arrival
		// times.
		zhandianshuomingTextView.setText("   "+zhandianmiaoshu+"\n\r到站时间      "+daozhanshijian);
		
		// 1024*1024*3 = 3,145,728, the size limit handed to the picture's image source.
		zhandiantupianImageBox.getSource().setLimitSize(1024*1024*3);
		
		Log.i("info", "====站点图片="+tupianurl);
		
		// 相对路径补全为服务器地址
		if(tupianurl !=null && !tupianurl.startsWith("http")){
		    
		    // A path not starting with http is treated as relative: "stop/12.jpg" becomes
		    // fchrPhotoBaseUrl followed by "stop/12.jpg". A null path is passed on unchanged.
		    tupianurl = AppStore.fchrPhotoBaseUrl+ tupianurl ;
		}
		zhandiantupianImageBox.getSource().setImageUrl(tupianurl, null);

		//定义地图状态
		LatLng cenpt = new LatLng(floatY, floatX);
		// Final camera: centered on the stop at zoom 18, replacing the earlier zoom 11.
		MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).zoom(18)
				.build();
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mMapStatus);
		mBaiduMap.setMapStatus(mMapStatusUpdate);
		
		
	}
	
	//自定义的标题栏
	private void initTitleBar() {
		titleBarUI = (TitleBarUI) findViewById(R.id.zhandianxinxi_titlebar);
		titleBarUI.setTitle("站点信息");
		titleBarUI.setLeftButtonImage(R.drawable.fanhui_selector);
		titleBarUI.setRightButtonImage(R.drawable.daohang);
		titleBarUI.setListener(this);
		
		zhandianshuomingTextView = (TextView) findViewById(R.id.zhandianshuomingTextView);
		zhandiantupianImageBox = (ImageBox) findViewById(R.id.zhandiantupianImageBox);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The MapView gets the activity's resume, pause and destroy calls so the map follows the
		// page's lifecycle.
		mMapView.onResume();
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
	public void xuanze(int index) {
		// Title bar callback: index 1 is the left (back) button and 3 the right (navigation)
		// button.
		if(index ==1){ //返回
			UI.pop();
		}else if(index == 3){ //导航
			Log.i("info","---------->导航");
			String city = "";
			
			// Checks by exact package name whether Baidu Map is installed.
			if(isAvilible(ZhandianxinxiActivity.this, "com.baidu.BaiduMap")){
				Log.i("info","-------检测到百度地图---"+city+zhandianmingcheng);
				Intent intent = null;
				try {
					// Builds a Baidu Map intent URI with the stop's own coordinates as origin
					// (latitude,longitude), its name as destination and driving mode.
					// Intent.getIntent parses the #Intent;...;end form into an Intent aimed at the
					// com.baidu.BaiduMap package.
					String url ="intent://map/direction?origin=latlng:"+floatY+","+floatX
							+"|destination="+zhandianmingcheng
							+"&mode=driving&region=&src=示例公司|com.valrarel#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
					
					intent = Intent.getIntent(url);
					Log.i("info","-------检测到百度地图"+url);
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
				startActivity(intent);
				
			}else{
				Log.i("info","-------未检测到百度地图");
				
				UI.showMessage("请先安装百度地图", new Runnable() {
					
					@Override
					public void run() {
						Log.i("info","-------安装到百度地图");
						Uri uri =Uri.parse("market://details?id=com.baidu.BaiduMap"); 
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
					}
				});
				
			}
			
			
		}
	}
	
	/**
	 * 检查手机上是否安装了指定的软件
	 * @param context
	 * @param packageName：应用包名
	 * @return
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
			// getInstalledPackages(0) lists the installed packages with no extra flags. Their
			// names are collected so contains can match packageName exactly. A null result leaves
			// the list empty, so the method returns false.
			for(int i = 0; i < packageInfos.size(); i++){
				packageNames.add(packageInfos.get(i).packageName);
			}
		}
		//判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
		return packageNames.contains(packageName);
	}

}
