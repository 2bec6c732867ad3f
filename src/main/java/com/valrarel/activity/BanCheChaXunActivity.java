/*
 * Shows bus information in four tabs: a route map, the live bus position, a route list and nearby
 * stops. onCreate sets up the title bar and starts a location client whose listener keeps the
 * latest latitude and longitude, then builds the tabs. Selecting a tab loads its data, and the
 * list and nearby-stop tabs fetch theirs through ServiceShell. Tapping a route stores its ID and
 * name in AppStore and pushes the route detail screen.
 */
package com.valrarel.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.prilevex.controls.ListBox;
import com.prilevex.controls.OnListBoxItemClickListener;
import com.prilevex.controls.TabControl;
import com.prilevex.controls.TabControlOnItemSelectedListener;
import com.prilevex.lib.UI;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.valrarel.R;
import com.valrarel.cellview.XianLuLieBiaocellview;
import com.valrarel.cellviewmodel.BanchezhandianVM;
import com.valrarel.cellviewmodel.XianLuLieBiaocellviewVM;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.servicemodel.Banchezhandian2SM;
import com.valrarel.servicemodel.HuoqubanchexianluSM;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;
import com.valrarel.ui.TitleBarUI;
import com.valrarel.view.BancheshishiweizhiView;
import com.valrarel.view.BanchexianlutuView;
import com.valrarel.view.FujinzhandianView;
import com.valrarel.view.XianLuView;
import com.valrarel.view.tabcellview;

import java.util.ArrayList;

/**
 * 班车查询
 */
public class BanCheChaXunActivity extends JichuActivity implements TitlebarListener{

	private TitleBarUI titleBarUI;
	private TabControl tabControl;
	private BanchexianlutuView banchexianlu;
	FujinzhandianView fujinzhandianview;
	XianLuView xianluView;
	BancheshishiweizhiView bancheshishiweizhiView;
	ListBox bancheliebiaoListBox;
	ListBox bancheliebiaoListBox4;
	private ArrayList<XianLuLieBiaocellviewVM> xianlulist;//保存的路线列表
	ArrayList<BanchezhandianVM> zhandianlist4;
	private LocationClient mLocationClient;
	private MyLocationListener mMyLocationListener;
	/**
	 * Holds the last latitude from MyLocationListener. It stays 0.0 until the first fix arrives.
	 */
	private double lat;
	/**
	 * Holds the last longitude. It is sent first, ahead of lat, in the nearby-stop request.
	 */
	private double lot;
	/**
	 * Set the first time tab 1 is selected and never cleared. After that, every selection of tab 2
	 * or 3 and onDestroy call stopLocation on the live-position view.
	 */
	private boolean isShishiweizhiOpened;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UI.enter(this);
		setContentView(R.layout.activity_banchechaxun);

		this.initTitleBar();
		//初始化定位功能
		this.initLocation();
		// initView must run here because onResume, onPause and onDestroy all use
		// bancheshishiweizhiView, which it creates.
		this.initView();
	}

	private void initTitleBar() {
		this.titleBarUI = (TitleBarUI) findViewById(R.id.banchechaxun_titlebar);
		this.titleBarUI.setTitle("班车查询");
		this.titleBarUI.setLeftButtonImage(R.drawable.shouyetubiao_selector);
		this.titleBarUI.setListener(this);
	}

	private void initView() {
		bancheliebiaoListBox=new ListBox(this);
		bancheliebiaoListBox4=new ListBox(this);

		this.bancheliebiaoListBox.setCellViewTypes(XianLuLieBiaocellview.class);//班车列表
		this.bancheliebiaoListBox.removeLine();
		this.bancheliebiaoListBox.setOnItemClickListener(new OnListBoxItemClickListener() {

			@Override
			public void onItemClick(ListBox listBox, Object item) {
				XianLuLieBiaocellviewVM object = new XianLuLieBiaocellviewVM();
				XianLuLieBiaocellviewVM xianluVM = (XianLuLieBiaocellviewVM) item;
				// A tap on an item with a null title does nothing. Otherwise the route ID and name
				// go into AppStore before the next screen is pushed.
				if (xianluVM.xianluliebiao_biaoti == null) {

				} else {
					AppStore.xianluID=xianluVM.fchrBusLineID;
					AppStore.xianluName=xianluVM.xianluliebiao_biaoti;
					UI.push(XianludianjiActiivty.class);
				}
			}
		});

		bancheliebiaoListBox4.setCellViewTypes(XianLuLieBiaocellview.class);
		bancheliebiaoListBox4.removeLine();
		bancheliebiaoListBox4.setOnItemClickListener(new OnListBoxItemClickListener() {

			@Override
			public void onItemClick(ListBox listBox, Object item) {
			}
		});

		tabControl = (TabControl) findViewById(R.id.tabControl);
		tabControl.setIsDraggingEnabled(false);
		tabControl.setOnItemSelectedListener(new TabControlOnItemSelectedListener() {
			@Override
			public void onItemSelect(int index) {
				// Indexes follow the order of the headers and contents built below: 0 route map, 1
				// live position, 2 route list, 3 nearby stops. Tabs 2 and 3 refetch their data on
				// every selection.
				if (index==2) {
					if (isShishiweizhiOpened) {
						bancheshishiweizhiView.stopLocation();	
					}
					huoqubanchexianlu();
				}
				if (index==3) {
					if (isShishiweizhiOpened) {
						bancheshishiweizhiView.stopLocation();
					}
					fujinzhandian();
				}
				if (index==1) {
					isShishiweizhiOpened=true;
					bancheshishiweizhiView.initLocation();
				}
				if (index==0) {
					banchexianlu.huoquxianlutu();
				}
			}
		});

		ArrayList<View> headers = new ArrayList<View>();
		headers.add(new tabcellview(this, "班车线路图"));
		headers.add(new tabcellview(this, "班车实时位置"));
		headers.add(new tabcellview(this, "班车线路列表"));
		headers.add(new tabcellview(this, "附近站点"));

		ArrayList<View> content=new ArrayList<View>();

		fujinzhandianview=new FujinzhandianView(this);	
		xianluView=new XianLuView(this);
		bancheshishiweizhiView=new BancheshishiweizhiView(this);
		banchexianlu=new BanchexianlutuView(this);

		content.add(banchexianlu);
		content.add(bancheshishiweizhiView);
		content.add(bancheliebiaoListBox);
		content.add(fujinzhandianview);

		tabControl.setHeaders(headers);
		tabControl.setContents(content);
		tabControl.setSelectedIndex(0);
		// The route map for tab 0 is requested directly here as well.
		banchexianlu.huoquxianlutu();

	}

	@Override
	protected void onResume() {
		super.onResume();
		UI.enter(this);
		// The live-position view is told about resume and pause, so it follows the activity
		// lifecycle.
		bancheshishiweizhiView.onResume();
	}

	@Override
	protected void onPause() {
		bancheshishiweizhiView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The listener is unregistered first, then the client is stopped.
		if (mLocationClient != null) {
			mLocationClient.unRegisterLocationListener(mMyLocationListener);
			stopLocation();
		}
		if (isShishiweizhiOpened) {
			bancheshishiweizhiView.stopLocation();
		}
		bancheshishiweizhiView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void xuanze(int i) {
		if (i==1) {
			UI.pop();
		}
	}

	private void huoqubanchexianlu(){
		// Fetches routes for AppStore.fchrOrgCode. A null result shows a toast. Otherwise each
		// item is wrapped in a view model and the list box's items are replaced as a whole, so an
		// empty list clears it without a toast.
		ServiceShell.Huoqubanchexianlu(AppStore.fchrOrgCode, new DataCallback<ArrayList<HuoqubanchexianluSM>>() {
			@Override
			public void run(ServiceContext context, ArrayList<HuoqubanchexianluSM> data) {
				if (data != null) {
					xianlulist = new ArrayList<XianLuLieBiaocellviewVM>();
					for(int i=0;i<data.size();i++){
						XianLuLieBiaocellviewVM object=new XianLuLieBiaocellviewVM(data.get(i));
						xianlulist.add(object);
					}
					bancheliebiaoListBox.setItems(xianlulist);                  
				} else {
					UI.showToast("暂无此班车线路");
				}
			}
		});
	}


	private void fujinzhandian(){
		Log.i("info", "站点接口====");
		// Both coordinates are sent as strings built from doubles, for example 116.4 becomes
		// "116.4". Before the first fix both are "0.0".
		ServiceShell.Huoqufujinzhandian(lot+"", lat+"", new DataCallback<ArrayList<Banchezhandian2SM>>() {

			@Override
			public void run(ServiceContext context, ArrayList<Banchezhandian2SM> data) {
				Log.i("info", "网络请求====" + context.isSucceeded() + "===信息" + context.getErrorMessage() + "===错误原因"
						+ context.getReason());
				// A failed request shows a toast. Success with null data leaves the stop map as it
				// was.
				if (context.isSucceeded()) {
					if (data != null) {
						zhandianlist4 = new ArrayList<BanchezhandianVM>();
						for (int i = 0; i < data.size(); i++) {
							BanchezhandianVM object = new BanchezhandianVM(data.get(i));
							Log.i("info", "====附近站点的经纬度====" + object.flotY + "===" + object.flotX);

							zhandianlist4.add(object);
						}
						fujinzhandianview.setMapList(zhandianlist4);
					}
				} else {
					UI.showToast("网络请求失败!");

				}

			}
		});
	}

	/**
	 * Called on each fix from the client. It only records the coordinates and does not reload any
	 * tab.
	 */
	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			lat = location.getLatitude();
			lot = location.getLongitude();
			Log.i("info", "startLocation=" + lat + "/" + lot );
		}
	}

	private void initLocation() {
		// 声明LocationClient类
		mLocationClient = new LocationClient(this);
		mMyLocationListener = new MyLocationListener();
		mLocationClient.registerLocationListener(mMyLocationListener); // 注册监听函数
		LocationClientOption option = new LocationClientOption(); // 创建 LocationClientOption对象
		// Asks the client to return coordinates in the gcj02 system.
		option.setCoorType("gcj02"); // 设置返回值的坐标类型
		// 设置定位请求间隔
		option.setScanSpan(500000);
		mLocationClient.setLocOption(option); // 将option对象传给locationClient 对象
		mLocationClient.start();
		Log.i("info", "startLocation");
	}
	public void stopLocation() {
		mLocationClient.stop();
	}
}
