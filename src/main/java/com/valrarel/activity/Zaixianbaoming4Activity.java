/*
 * Runs one step of online registration, where the user picks a payment option and confirms it
 * before the order is stored locally. XuanXiangUI2 reports a price through the
 * ZhiFuListener.yinlian callback, which shows the amount, stores it in AppStore.shishoujie and
 * unlocks the next-step view. Pressing next needs a payment type id, sets AppStore.tishisuoyin to
 * 5 and overlays a TishiView prompt. Confirming that prompt with index 5 builds a DingdanLM from
 * AppStore fields, saves it, and pushes TuixueliuchengActivity. All state passes between screens
 * through static AppStore fields.
 */
package com.valrarel.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.prilevex.lib.L;
import com.prilevex.lib.UI;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.valrarel.R;
import com.valrarel.listener.BottombarListener;
import com.valrarel.listener.TishiListener;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.listener.XianshidiburListener;
import com.valrarel.listener.ZhiFuListener;
import com.valrarel.logicmodel.DingdanLM;
import com.valrarel.scenario.DingdanScenario;
import com.valrarel.servicemodel.HuoquxuecheliuchengSM;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;
import com.valrarel.ui.BottomBarUI;
import com.valrarel.ui.TitleBarUI;
import com.valrarel.ui.XuanXiangUI2;
import com.valrarel.view.TishiView;

import java.sql.Date;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class Zaixianbaoming4Activity extends JichuActivity implements BottombarListener ,TishiListener,TitlebarListener, XianshidiburListener  {
	/**
	 * Gates xiayibuTextView: the prompt opens only while this is false, and xianshituixueliucheng
	 * flips it after a successful fetch.
	 */
	private  boolean flag;
	private TitleBarUI titleBarUI;
	public XuanXiangUI2 xuanxiangUI;
	private WebView webview ;
	  /**
	   * Minute precision with no seconds; used for the order time in baocunshuju.
	   */
	  DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm"); 
	public BottomBarUI bottomBarUI;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UI.enter(this);
		setContentView(R.layout.activity_payfor);
		 initBottomBarUI();
		 initTitleBar();

	
	}


	private void initTitleBar() {
		titleBarUI = (TitleBarUI) findViewById(R.id.xuanxiang_titlebar);
		   titleBarUI.setRightButtonImage(R.drawable.quxiao_selector);

	        titleBarUI.setTitle("在线报名");
	        titleBarUI.setLeftButtonImage(R.drawable.fanhui_selector);
	       
	        titleBarUI.setListener(this);
	        webview = (WebView) findViewById(R.id.webView1);
	}


	/**
	 * The next-step view starts disabled and unfocusable, and only the yinlian callback re-enables
	 * it, so the user cannot go on before a price has been reported.
	 */
	private void initBottomBarUI() {
		bottomBarUI= (BottomBarUI) findViewById(R.id.xuanxiang_bottom);
		 bottomBarUI.setFenGeImgaeView(View.GONE);
		 bottomBarUI.setleftImage(R.drawable.meiyuan);
		 bottomBarUI.setXieYiText();
		 bottomBarUI.setFenGeImgaeView(View.VISIBLE);
		 bottomBarUI.setShangText("");
		 bottomBarUI.setShangColor(Color.WHITE);
		 bottomBarUI.setShangSize(16);
		 bottomBarUI.setListener(this);
		 bottomBarUI.zaixianbaoming_xiayibu_TextView.setFocusable(false);
		 bottomBarUI.zaixianbaoming_xiayibu_TextView.setEnabled(false);
		 xuanxiangUI=(XuanXiangUI2)findViewById(R.id.xuanxiang_dialog);
		 // Registers this activity so XuanXiangUI2 can show or hide the bottom bar through
		 // xianshidubu.
		 xuanxiangUI.setxianshidibu(this);
			xuanxiangUI.setlistener(new ZhiFuListener() {
				

				@Override
				public void yinlian(String jinge) {
					bottomBarUI.setShangText(jinge+"元");
					Log.i("info", "===改变价格=="+jinge);
					AppStore.shishoujie=jinge;
					bottomBarUI.zaixianbaoming_xiayibu_TextView.setFocusable(true);
					bottomBarUI.zaixianbaoming_xiayibu_TextView.setEnabled(true);

					
					
				}
				@Override
				public void zhifu() {
					

					
				}
			});
	}
	@Override
	protected void onResume() {
		super.onResume();
		
		UI.enter(this);
		
		
		// Zaixianbaoming5Activity sets tuixuesuoyin to 5 after payment succeeds, is cancelled, or
		// a failure alert is dismissed, so on return this screen calls UI.pop as well.
		if (AppStore.tuixuesuoyin==5) {
			UI.pop();
		}
		
	}


	@Override
	public void zuobianTextView(View view) {

		
	}

	@Override
	public void xiayibuTextView(View view) {
		   if (AppStore.fchrOnlinePayTypeID == null) {
				UI.showToast("请选择支付类型");
				
			}else{
				if (!flag) {
					
		    AppStore.tishisuoyin=5;
		    quxiaotishi();
				
			}
			
		}
	}

	/**
	 * On a successful, non-empty result it loads the first item's fchrLink, swaps the options view
	 * for the WebView and flips flag. A failed context, null data or an empty list changes
	 * nothing.
	 */
	private void xianshituixueliucheng() {
		ServiceShell.Huoqutuixueliucheng(new DataCallback<ArrayList<HuoquxuecheliuchengSM>>() {

			@Override
			public void run(ServiceContext ctx,ArrayList<HuoquxuecheliuchengSM> data) {
				if (ctx.isSucceeded() && data!=null && data.size() > 0) {
					webview.loadUrl(data.get(0).fchrLink);
					xuanxiangUI.setVisibility(View.GONE);
					webview.setVisibility(View.VISIBLE);
					webview.loadUrl("");
					flag=!flag;
					                               
				}
			}
		});
	}


	@Override
	public void xuanze(int suoyin) {
		if (suoyin==1) {
			UI.pop();
		}
	     if (suoyin==3) {
	    	 AppStore.tishisuoyin = 1;
			quxiaotishi();
		}
	}


	@Override
	public void haode(View view) {

		UI.pop();

		L.dialog.closeDialog();
		
		if (AppStore.tishisuoyin==5) {
			
			baocunshuju();
			
			AppStore.tishisuoyin=0;
			AppStore.tuixuesuoyin=4;
			UI.push(TuixueliuchengActivity.class);
		}
		

	}


	/**
	 * Copies the registration state into a new order record. Both yingshoujine and shifujine take
	 * flotFirstAmountt, while zhifujie takes flotShouldAmount. zhifushijian stays null until
	 * Zaixianbaoming5Activity writes the payment time after a successful payment.
	 */
	public void baocunshuju() {
		DingdanLM dingdanLM=new DingdanLM();
		AppStore.dingdan.zhifutiaozhuanjiemian="1";
		Object[] os = new Object[] {"YOUR_APP_ID","YOUR_APP_KEY",AppStore.zaixianbaomingdingdanhao,AppStore.fchrOrgCode,AppStore.fchrStudentName,
		AppStore.fchrCerTypeID,AppStore.fchrIDCardNO,AppStore.fchrIDCardNOPhoto,AppStore.fchrMobile,AppStore.fchrValidCode,
		1,AppStore.fchrTrainPriceID,AppStore.fchrOnlinePayTypeID,AppStore.flotFirstAmountt,AppStore.fchrPayTypeID,AppStore.fchrBank,"UnionPay"};
		dingdanLM.banjiid=AppStore.banxing;
		dingdanLM.xunlianbanji=AppStore.banxingname;
		dingdanLM.banjiid=AppStore.banxing;
		dingdanLM.chexingid=AppStore.fchrCerTypeID;
		dingdanLM.xunlianchexing=AppStore.chexing;
		dingdanLM.dingdanhao=AppStore.zaixianbaomingdingdanhao;
		dingdanLM.dingdanshijian=simpleDateFormat.format(new Date(System.currentTimeMillis()));
		Log.i("info", "====当前时间"+dingdanLM.dingdanshijian);
		dingdanLM.jiazhaoleixing=AppStore.jiazhaoleixing;
		dingdanLM.shoujihao=AppStore.fchrMobile;
		dingdanLM.xingming=AppStore.fchrStudentName;
		dingdanLM.zhengjianhaomaString=AppStore.fchrIDCardNO;
		// AppStore.zhengjianleixing must be non-null here, or this line throws
		// NullPointerException.
		dingdanLM.zhengjianleixing=AppStore.zhengjianleixing.zhengjianleixing;
		dingdanLM.zhengjianleixingid=AppStore.zhengjianleixing.zhengjianleixingid;
		dingdanLM.zhifufangshi=AppStore.fchrOnlinePayType;
		dingdanLM.zhifufangshiid=AppStore.fchrOnlinePayTypeID;
		dingdanLM.zhifujie=AppStore.flotShouldAmount;
		dingdanLM.peixunfangshiid=AppStore.fchrTrainPriceID;
		dingdanLM.qujiandidian=AppStore.fchrColAddress;
		dingdanLM.qujianshijian=AppStore.fdtmColDate;
		dingdanLM.shenfenzhuzhi=AppStore.fchrFullStreet;
		dingdanLM.guoqushijian=AppStore.fchrTimestamp;
		dingdanLM.youhuijine=AppStore.flotPreMoney;
		dingdanLM.youhuifangshiid=AppStore.fchrPreferentialWayID;
		dingdanLM.yingshoujine=AppStore.flotFirstAmountt;
		dingdanLM.shifujine=AppStore.flotFirstAmountt;
		dingdanLM.hukouleixingid=AppStore.hukouleixingid;
		dingdanLM.photo1=AppStore.fchrIDCardNOPhoto;
		dingdanLM.photo2=AppStore.fchrIDCardNOPhoto2;

		dingdanLM.zhifushijian=null;

		DingdanScenario dingdanScenario=new DingdanScenario();

		// 本地不存在该订单时才保存
		if (dingdanScenario.chaxunEntityByqunID(dingdanLM.dingdanhao)==null) {
			
			// A second confirmation for the same order number leaves the first record as it was,
			// so fields changed since then are not written.
			dingdanLM.save();
			
		}
		
	}

	@Override
	public void quxiao(View view) {
		L.dialog.closeDialog();
		
	}


	@Override
	public void haodezhongjian(View view) {
		
	}
	/**
	 * Builds a fresh TishiView each time with this activity as listener, so its buttons reach
	 * haode, quxiao or haodezhongjian. What haode does depends on the tishisuoyin value set just
	 * before this call.
	 */
	private void quxiaotishi() {
		TishiView TishiView1=new TishiView(this);
		TishiView1.setListener(this);
		
		L.dialog.overlayContent(TishiView1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY, null);
	}


	@Override
	public void xianshidubu(int i) {
		if (i==1) {
			bottomBarUI.setVisibility(View.VISIBLE);
		}else if(i==2){
			bottomBarUI.setVisibility(View.GONE);
		}
		
	}
	
	

}
