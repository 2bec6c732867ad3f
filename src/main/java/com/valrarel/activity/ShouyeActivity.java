/*
 * Home screen that finds the user's branch by location, loads that branch's banner carousel and
 * news, and offers entry points to settings, branch switching and the evaluation page. onCreate
 * wires the views, stores device details in AppStore and starts a Baidu location request. The
 * first fix stops the client and calls huoquxiaoqu, which picks a branch, writes its codes and
 * URLs into AppStore and then calls bindBannerData. bindBannerData builds the shared lunbotuView
 * list, feeds it to the pager and starts the timer named "timer", then loads the news item and the
 * update prompt. onResume and the refresh button stop that timer and clear the list before
 * rebuilding it.
 */
package com.valrarel.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.prilevex.AppContext;
import com.prilevex.controls.PageScrollView;
import com.prilevex.lib.L;
import com.prilevex.lib.UI;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.valrarel.R;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.servicemodel.HuoqufenxiaoliebiaoSM;
import com.valrarel.servicemodel.HuoqushouyetuwenxinxiSM;
import com.valrarel.servicemodel.HuoqushouyexinwenliebiaoSM;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;
import com.valrarel.ui.TitleBarUI;
import com.valrarel.ui.ZhuYeXinWen1UI;
import com.valrarel.uimodel.ShouyebannerVM;
import com.valrarel.uimodel.ZhuYeXinWenVM;
import com.valrarel.view.DialogView;
import com.valrarel.view.GuanggaoView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ShouyeActivity extends JichuActivity implements TitlebarListener,View.OnClickListener{/////首页

	private TitleBarUI titleBarUI;
	private TextView shezhiTextView;
	/**
	 * Name of the chosen branch, shown as the title bar's left text; it is static, so the last
	 * value is kept across instances of this activity.
	 */
	public static String zuijinxiaoqu="";
	ArrayList<ZhuYeXinWenVM> zhuYeXinWenVMList=new ArrayList<ZhuYeXinWenVM>();
	TelephonyManager telephonyManager;
	private TextView yuangongcepingTextView;
	private SharedPreferences sp;
	private SharedPreferences.Editor et;
	private Calendar shijianCalendar;
	private ZhuYeXinWen1UI zhuYeXinWenUI;
	private PageScrollView pageScrollView; //首页滚动View
	private ViewPager lunbotuViewPager; //lunbo图片
	private int index;
	private ViewPagerAdapter adapter;
	private Handler handler;
	private int dibuxinwenindex=1;
	/**
	 * Upper bound for the news start page; nothing in this class assigns it, so it keeps the int
	 * default of 0.
	 */
	private int pageCount;
	private List<GuanggaoView> lunbotuView=new ArrayList<GuanggaoView>(); 
	private RelativeLayout huanyiyeRelativeLayout;
	private long exitTime;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UI.enter(this);
		handler=new Handler();
		telephonyManager=(TelephonyManager)getSystemService(TELEPHONY_SERVICE);
		setContentView(R.layout.activity_shouye);
		zhuYeXinWenUI=(ZhuYeXinWen1UI) findViewById(R.id.zhuyedibuxinwen);//滚动新闻条目
		yuangongcepingTextView=(TextView) findViewById(R.id.yuangongcepingtextView); //员工测评入口
		yuangongcepingTextView.setOnClickListener(this);
		
		// The "Version" preferences keep, under "time", the date string of the day the update
		// dialog was last shown.
		sp=getSharedPreferences("Version", Context.MODE_APPEND);
		et = sp.edit();
		
		initTitleBar(); //title设置
		yincangtupian();//隐藏照片
		initPageScrollView();//图文滚动view
		initsystem();//系统设备信息
		initLocation();
	}

	private void yincangtupian() {
		String filePath=AppContext.getStorageResolver().getRootPath();
		Log.i("info", "--------filePath--------"+filePath);
		
		// The directory part of the downloaded-file path is everything before its last "/"; a path
		// with no "/" would make substring throw, since lastIndexOf returns -1.
		String filePathString=AppContext.getStorageResolver().getDownloadedFilePath("", "");
		String filepath=filePathString.substring(0,filePathString.lastIndexOf("/"));
		// Android's media scanner skips folders that contain a .nomedia entry, so images saved
		// here stay out of the gallery.
		File path=new File(filepath+"/.nomedia");//隐藏sd卡的多媒体文件pictrue,movie
		if (!path.exists()) {
			path.mkdir();
		}
	}

	/**
	 * Reads the device ID through TelephonyManager, which on Android requires the phone-state
	 * permission.
	 */
	private void initsystem() {
		AppStore.DeviceID=telephonyManager.getDeviceId();
		AppStore.systemVersion=telephonyManager.getDeviceSoftwareVersion();
		AppStore.DeviceModel=Build.MODEL;//手机型号
	}

	private void initdibuxinwenViewwithData(int startpageindex) {
		zhuYeXinWenVMList.clear();
		// With pageCount at 0, any start index of 1 or more is reset to 1, so the news request
		// always asks for the first page.
		if (startpageindex>pageCount) {
			startpageindex=1;
			dibuxinwenindex=1;
		}
		ServiceShell.Huoqushouyexinwenliebiao(AppStore.fchrOrgCode, 3, startpageindex, new DataCallback<ArrayList<HuoqushouyexinwenliebiaoSM>>() {
			@Override
			public void run(ServiceContext context, ArrayList<HuoqushouyexinwenliebiaoSM> items) {
				// Only the first returned item is bound; a null list leaves the current news view
				// unchanged.
				if (items!=null) {
					if (items.size()>0) {
						zhuYeXinWenUI.bind(new ZhuYeXinWenVM(items.get(0)));
					}
				}else {
					System.out.println("-------->"+zhuYeXinWenVMList.size());
				}
			}
		});
		
		// The update dialog needs a non-empty server version that differs from the local
		// versionCode, and is shown at most once per saved date string.
		if(AppStore.CurrentVersion!=null && AppStore.versionCode!=null){
		Log.i("info", "---------------AppStore.CurrentVersion"+AppStore.CurrentVersion+"----------dangqian"+AppStore.versionCode);
		if (!AppStore.CurrentVersion.equals("") && AppStore.CurrentVersion.length()>0 && !AppStore.CurrentVersion.equals(AppStore.versionCode)) {
			
			shijianCalendar=Calendar.getInstance();
			shijianCalendar.setTimeInMillis(System.currentTimeMillis());
			String currenttime = shijianCalendar.get(Calendar.YEAR)+"年"+shijianCalendar.get(Calendar.MONTH)
													+1+"月"+shijianCalendar.get(Calendar.DAY_OF_MONTH)+"日";//根据周期控制对话框提示
			//获取保存的时间
			String timeago=sp.getString("time", "");
		
			// The new date is saved only after the dialog is shown, so later calls on the same day
			// compare equal and skip it.
			if (!currenttime.equals(timeago)) {
				DialogView mydialog3=new DialogView(getApplicationContext());
				L.dialog.overlayContent(mydialog3, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,0, null);
				et.putString("time", currenttime);
				et.commit();
			}
			Log.i("info","----timeago"+timeago+"-------"+currenttime);
		}
		}
		
	}

	private void bindBannerData() { //绑定广告图文
		
		ServiceShell.Huoqushouyetuwenxinxi(AppStore.fchrOrgCode, new DataCallback<ArrayList<HuoqushouyetuwenxinxiSM>>() {
			@Override
			public void run(ServiceContext context, ArrayList<HuoqushouyetuwenxinxiSM> items) {
				if(items!=null){
					Log.i("info", "图文"+items.size());
					// Sizes of 1 to 3 are repeated (1 item gives 4 views, 3 items give 6) so the
					// pager's current page and its cached neighbours are separate View objects,
					// since a View can have only one parent; other sizes add nothing.
					if (items.size()==1) {
						for (int i = 0; i < 4; i++) {
							for (int j = 0; j < items.size(); j++) {
								ShouyebannerVM banner=new ShouyebannerVM(items.get(j));
								Log.i("info", "======"+banner.bannerURL);
								GuanggaoView lunbotu=new GuanggaoView(getApplicationContext());
								// Only the first round of copies is bound with mode 0; each repeat
								// is bound with 1.
								if(i==0)
								{
									lunbotu.bind(banner, 0);
								}
								else
								{
									lunbotu.bind(banner, 1);
								}
								lunbotuView.add(lunbotu);
							}
						} 
					}else if (items.size()==2 || items.size()==3) {
						for (int i = 0; i < 2; i++) {
							for (int j = 0; j < items.size(); j++) {
								ShouyebannerVM banner=new ShouyebannerVM(items.get(j));
								Log.i("info", "===\ufffd\ufffd\u04b3\ufffd\ufffd\ufffd\ufffd\u037c==="+banner.bannerURL);
								GuanggaoView lunbotu=new GuanggaoView(getApplicationContext());
								if(i==0)
								{
									lunbotu.bind(banner, 0);
								}
								else
								{
									lunbotu.bind(banner, 1);
								}
								lunbotuView.add(lunbotu);
							}
						}
					}
					if (!lunbotuView.isEmpty()) {
						adapter=new ViewPagerAdapter(lunbotuView);
						lunbotuViewPager.setAdapter(adapter);
					}
				}
					
				//轮播定时器
				if (lunbotuView.isEmpty()) {
					lunbotuViewPager.setAdapter(null);
				} else {
				// The timer is started under the name "timer" so onResume and xuanze can stop it
				// with L.timer.stop before a rebuild starts another.
				L.timer.ui("timer", 5, new Runnable() {
					
					@Override
					public void run() {
						System.out.println("-->>index+1:"+(lunbotuViewPager.getCurrentItem()+1)+"  arraylist:"+lunbotuView.size());
						
						lunbotuViewPager.setCurrentItem(lunbotuViewPager.getCurrentItem()+1,true);
					}
				});
				}
				// The news and update check run after the banner response, whether it succeeded or
				// not.
				initdibuxinwenViewwithData(1);
			}
		});
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		UI.enter(this);
		// The carousel is rebuilt only when AppStore.jiazaiactivity is 2; the timer is stopped and
		// the list and pager emptied first so the new views are not added to the old ones.
		if(AppStore.jiazaiactivity==2){
			initTitleBar();//titlebar设置
			L.timer.stop("timer");
			lunbotuView.clear();
			lunbotuViewPager.removeAllViews();
			bindBannerData();
			
			titleBarUI.setLeftText(zuijinxiaoqu);
		}
		// Another screen sets isexit to make this activity close itself on return; the flag is
		// cleared so it fires only once.
		if (AppStore.isexit) {
			UI.pop();
			AppStore.isexit=!AppStore.isexit;
		}
		if (AppStore.isback) {
			AppStore.isback=!AppStore.isback?true:false;
		}


		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}
	
	private void initTitleBar(){
		Log.i("kou", "==\u0423\ufffd\ufffd=="+AppStore.currentXiaoQu);
		titleBarUI=(TitleBarUI) findViewById(R.id.titlebar_ui);
		titleBarUI.setRightButtonImage(R.drawable.shuaxinshouye);
		titleBarUI.setTitle("首页");
		titleBarUI.setListener(this);
		shezhiTextView=(TextView) findViewById(R.id.shezhitextView);
		shezhiTextView.setOnClickListener(this);
	}
	
	public void initPageScrollView(){
		lunbotuViewPager=(ViewPager) findViewById(R.id.shouye_scrollview); 
	}
	
	
	@Override
	public void xuanze(int which) {
		if (which==1) { //左边点击
			UI.push(QieHuanXiaoQuActivity.class);
		}
		if (which==3) { //右边点击
			initTitleBar();//titlebar设置
			L.timer.stop("timer");
			initPageScrollView();
			// With no branch code yet, refreshing starts location again, and huoquxiaoqu then
			// binds the banners; otherwise the banners are reloaded for the current branch.
			if (TextUtils.isEmpty(AppStore.fchrOrgCode)) {
				initLocation();
			}else {
				bindBannerData();
			}
	
			lunbotuView.clear();
			lunbotuViewPager.removeAllViews();
		}
	}
	
	public class FixedSpeedScroller extends Scroller{
		
		private int mDuration =1500;

		public FixedSpeedScroller(Context context, Interpolator interpolator) {
			super(context, interpolator);
			
		}
		public FixedSpeedScroller(Context context) {
			super(context);
		}
		
		public void setmDuration(int time) {
			mDuration = time;
		}
		
		public int getmDuration() {
			return mDuration;
		}

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shezhitextView:
			UI.push(SheZhiActivity.class);
			break;
		case R.id.yuangongcepingtextView:
			// A student ID of "" means no one is logged in, so the login screen opens instead of
			// the evaluation page.
			if (AppStore.fchrStudentID.equals("")) {
				UI.push(DengLuActivity.class);
			}else {
				UI.push(YouXiuJiaoLianActivity.class);
			}
			
			break;

		default:
			break;
		}
		
	}
	
	private LocationClient mLocationClient;
	private MyLocationListener mMyLocationListener;
	private double lat;
	private double lot;
	/**
	 * The listener stops the client after its first fix, so each call delivers one location and
	 * one branch lookup.
	 */
	private void initLocation() { //百度地图定位
		mLocationClient= new LocationClient(this);
		mMyLocationListener=new MyLocationListener();
		mLocationClient.registerLocationListener(mMyLocationListener);
		LocationClientOption option=new LocationClientOption();
		option.setCoorType("gcj02");//返回的定位结果是国测经纬度
		option.setScanSpan(500000);
		option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
		option.setOpenGps(true);//可选，默认false,设置是否使用gps
		option.SetIgnoreCacheException(true);//可选，默认false设置是否收集CRASH信息，默认收集
		mLocationClient.setLocOption(option);
		mLocationClient.start();
	}
	
	public void stopLocation() {
		mLocationClient.stop();
		
	}
	
	public void huoquxiaoqu(final double lat,final double lot) {
		ServiceShell.Huoqufenxiaoliebiao("", new DataCallback<ArrayList<HuoqufenxiaoliebiaoSM>>() {
			
			@Override
			public void run(ServiceContext context, ArrayList<HuoqufenxiaoliebiaoSM> shops) {
				Log.i("info", "=====\ufffd\ufffd\u0221\u0423\ufffd\ufffd\ufffd\u04ff\ufffd"+context.isSucceeded()+shops);
				int i;
				// Both passes below run only on a successful, non-empty response; in every case
				// the banners are loaded and the title updated afterwards.
				if (context.isSucceeded()  && shops!=null && shops.size()>0) {
					// First pass: the first branch within 200,000 m of the stored position wins;
					// break leaves i below shops.size().
					for (i = 0; i < shops.size(); i++) {
						
						 double juli=gps2m(ShouyeActivity.this.lat, ShouyeActivity.this.lot, shops.get(i).flotLatitude, shops.get(i).flotLongitude);
						 Log.i("info", "====\ufffd\ufffd\ufffd\ufffd\u013e\ufffd\ufffd\ufffd\ufffd\ufffd"+juli);
						if (juli<200000) { //定位半径200KM
							AppStore.fchrOrgCode=shops.get(i).fchrOrgCode;
							AppStore.fchrApiUrl=shops.get(i).fchrApiUrl;
							AppStore.fchrPhotoBaseUrl=shops.get(i).fchrPhotoBaseUrl;
							AppStore.jiaoxiaodizhi=shops.get(i).fchrExpress;
							AppStore.jiaoxiaoyoubian=shops.get(i).fchrZipCode;
							AppStore.CurrentVersion=shops.get(i).CurrentVersion;
							zuijinxiaoqu=shops.get(i).fchrOrgName2;
							AppStore.currentXiaoQu=zuijinxiaoqu;
							Log.i("info", "=====>\ufffd\ufffd\ufffd\u0423\ufffd\ufffd\ufffd\ufffd\u0423\u0530\ufffd\ufffd\u037c"+shops.get(i).fchrPhotoBaseUrl);
							Log.i("info", "=====>\ufffd\ufffd\ufffd\u0423\ufffd\ufffd"+shops.get(i).fchrOrgName);
							Log.i("info", "====\ufffd\ufffd\ufffd\u0423\ufffd\ufffd\ufffd\ufffdAPI"+AppStore.fchrApiUrl);
							L.service.setUrl("url", AppStore.fchrApiUrl);
							break;
							
						}
						
					}
					
					// i equals the size only when the first pass found no branch; the fallback
					// then takes the first branch whose fintMain is 1 and whose coordinates are
					// both non-zero.
					if (i==shops.size()) {  //在校区范围外则默认先获取校区列表flagMain==1的校区
						for (int j = 0; j < shops.size(); j++) {
							
							if (shops.get(j).flotLongitude==0 || shops.get(j).flotLatitude==0) {
								continue;
							}
							
							 double juli=gps2m(ShouyeActivity.this.lat, ShouyeActivity.this.lot, shops.get(j).flotLatitude, shops.get(j).flotLongitude);
							 
							 if (shops.get(j).fintMain==1) {
								AppStore.fchrOrgCode=shops.get(j).fchrOrgCode;
								AppStore.fchrApiUrl=shops.get(j).fchrApiUrl;
								AppStore.fchrPhotoBaseUrl=shops.get(j).fchrPhotoBaseUrl;
								AppStore.jiaoxiaodizhi=shops.get(j).fchrExpress;
								AppStore.jiaoxiaoyoubian=shops.get(j).fchrZipCode;
								Log.i("info", "=====>\u012c\ufffd\ufffd\ufffd\ufffd\ufffd\u0423\ufffd\ufffd"+shops.get(j).fchrOrgName);
								zuijinxiaoqu=shops.get(j).fchrOrgName2;
								AppStore.currentXiaoQu=zuijinxiaoqu;
								Log.i("info", "====\u012c\ufffd\u03f5\ufffdAPI"+shops.get(j).fchrApiUrl);
								AppStore.CurrentVersion=shops.get(j).CurrentVersion;
								// The branch's API URL is registered under the key "url" so later
								// service calls go to that branch's server.
								L.service.setUrl("url", AppStore.fchrApiUrl);
								break;
							}
						}
						
					}
					
				}
				bindBannerData();
				titleBarUI.setLeftText(zuijinxiaoqu);
			}
		});
	}
	
	public class MyLocationListener implements BDLocationListener{
		
		@Override
		public void onReceiveLocation(BDLocation bdLocation) {
			AppStore.city=bdLocation.getAddrStr();
			Log.i("info", "---------\ufffd\ufffd\u03bb\ufffd\ufffd\u01f0\u03bb\ufffd\ufffd" +AppStore.city+"----->"+bdLocation.getDistrict()+bdLocation.getCity());
			lat=bdLocation.getLatitude();
			lot=bdLocation.getLongitude();
			AppStore.lat=lat;
			AppStore.lot=lot;
			Log.i("info", "startLocation="+lat+"/"+lot);
		
			stopLocation();
			huoquxiaoqu(lat, lot);
		}
	} 
	
	
	
	private final double EARTH_RADIUS = 6378137.0;

	/** 
	* 获取距离（单位：米） 
	* @param lat_a 纬度a 
	* @param lng_a 经度a 
	* @param lat_b 纬度b 
	* @param lng_b 经度b 
	* @return 
	*/  
	private double gps2m(double lat_a, double lng_a, double lat_b, double lng_b) {  
	// Haversine distance on a sphere of radius 6378137 m: for two points one degree of latitude
	// apart on the same meridian, a is about 0.017453 rad and s is about 111319 m.
	double radLat1 = (lat_a * Math.PI / 180.0);  
	double radLat2 = (lat_b * Math.PI / 180.0);  
	double a = radLat1 - radLat2;  
	double b = (lng_a - lng_b) * Math.PI / 180.0;  
	double s = 2.0 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2.0), 2.0) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2.0), 2.0)));  
	s = s * EARTH_RADIUS;  
	// Math.round returns a long, and dividing it by the int 10000 is integer division, so the
	// result is whole metres (111319.49 gives 111319).
	s = Math.round(s * 10000) / 10000;  
	return s;  

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { //首页默认返回退出程序
			// The first back press shows a toast and records the time; a second press within 2000
			// ms finishes the activity and ends the process.
			if (keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0) {
				if (System.currentTimeMillis()-exitTime>2000) {
					Toast.makeText(this, "再次返回退出程序", Toast.LENGTH_SHORT).show();
					exitTime=System.currentTimeMillis();//记录点击返回时间
				}else {
					finish();
					System.exit(0);
				}
			}
			return false;
		}
		
	class ViewPagerAdapter extends PagerAdapter{  
        private List<GuanggaoView> ViewList;//view数组  
       
        public ViewPagerAdapter(List <GuanggaoView> vl){  
            ViewList = vl;  
            
        }  
          
        //获取要滑动的控件的数量，在这里我们以滑动的广告栏为例，那么这里就应该是展示的广告图片的ImageView数量  
        @Override  
        public int getCount() {
        				
            // The near-endless count lets the timer keep moving forward; instantiateItem maps each
            // position back onto the real views.
            return Integer.MAX_VALUE; //把个数设置为最大，使用户看不到边界  
              
        }  
         
        
        //来判断显示的是否是同一张图片，这里我们将两个参数相比较返回即可  
        @Override  
        public boolean isViewFromObject(View arg0, Object arg1) {  
            // instantiateItem returns the view itself as the page key, so identity comparison is
            // enough.
            return arg0 == arg1;
        }  
       
        //PagerAdapter只缓存三张要显示的图片，如果滑动的图片超出了缓存的范围，就会调用这个方法  
        @Override  
        public void destroyItem(ViewGroup container, int position, Object object) {  
            // Removes the view that instantiateItem returned for this position.
            container.removeView((View) object);
        }  
         
         
       //当要显示的图片可以进行缓存的时候，会调用这个方法进行显示图片的初始化，我们将要显示的ImageView加入到ViewGroup中，然后作为返回值返回即可  
        @Override  
        public Object instantiateItem(ViewGroup container, int position) { 
        	// The position is taken modulo the list size: with 6 views, position 7 shows view 1.
        	View view= ViewList.get(position% ViewList.size());
            container.addView(view); 
              
            return view; 
            
        }
    }
}
