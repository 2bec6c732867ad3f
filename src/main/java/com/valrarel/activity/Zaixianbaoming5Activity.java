/*
 * Runs the payment screen of online registration and hands a transaction number to the UnionPay
 * plugin. ZhiFuUI calls yinlian with that string; a progress dialog is shown and the string is
 * posted to mHandler. mHandler either shows a network-error alert or starts the plugin through
 * UPPayAssistEx.startPayByJAR. The plugin's result comes back in onActivityResult, which records
 * the payment time on success and sets AppStore.tuixuesuoyin to 5 before moving on. That value
 * makes onResume here and in Zaixianbaoming4Activity call UI.pop.
 */
package com.valrarel.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.prilevex.lib.L;
import com.prilevex.lib.UI;
import com.valrarel.R;
import com.valrarel.listener.TishiListener;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.listener.ZhiFuListener;
import com.valrarel.scenario.DingdanScenario;
import com.valrarel.state.AppStore;
import com.valrarel.ui.TitleBarUI;
import com.valrarel.ui.ZhiFuUI;
import com.valrarel.uimodel.DingDanXinXiUIVM;
import com.valrarel.view.TishiView;
import com.unionpay.UPPayAssistEx;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Zaixianbaoming5Activity extends JichuActivity implements TishiListener,TitlebarListener, ZhiFuListener{
	private TitleBarUI titleBarUI;
	private static final String TN_URL_01 = "http://203.0.113.10:8080/sim/gettn";	
	
	private ImageView aa;
	private Bitmap bit;
	
	private ZhiFuUI zhifu;
	
	
	private static final int RQF_PAY = 1;
	private static final int RQF_LOGIN = 2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UI.enter(this);
		setContentView(R.layout.activity_zhifutype);
		initTitleBar();
	}




	private void initTitleBar() {
		titleBarUI = (TitleBarUI) findViewById(R.id.zhifutype_titlebar);
		titleBarUI.setRightButtonImage(R.drawable.quxiao_selector);

	        titleBarUI.setTitle("在线报名");
	        titleBarUI.setLeftButtonImage(R.drawable.fanhui_selector);
	       
	        titleBarUI.setListener(this);
	         zhifu=(ZhiFuUI)findViewById(R.id.xuanxiang_dialog);
	         zhifu.setListener(this);
	         // Order details are bound only when both conditions hold; otherwise ZhiFuUI keeps
	         // whatever it shows by default.
	         if (AppStore.object instanceof DingDanXinXiUIVM && AppStore.tiaozhuanzaixianbaoming5==1) {
					zhifu.bind(AppStore.object);
				}
	         
	         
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




	private void quxiaotishi() {
		TishiView TishiView1=new TishiView(this);
		TishiView1.setListener(this);
		
		// -1, -1 and 0 are the values of ViewGroup.LayoutParams.MATCH_PARENT and
		// Gravity.NO_GRAVITY.
		L.dialog.overlayContent(TishiView1, -1, -1, 0, null);
	}




	@Override
	public void haode(View view) {
		UI.pop();
		L.dialog.closeDialog();
	};
	@Override
	public void quxiao(View view) {
		L.dialog.closeDialog();
		
	}




	@Override
	public void haodezhongjian(View view) {
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		if (AppStore.tuixuesuoyin==5) {
			UI.pop();
		}
		
	}

	@Override
	public void zhifu() {
		
		
	}
	
	private ProgressDialog mLoadingDialog = null;
	/**
	 * Passed unchanged as the serverMode argument of the plugin call.
	 */
	private String mMode = "01";
	
	@Override
	public void yinlian(String jinge) {
		mLoadingDialog = ProgressDialog.show(Zaixianbaoming5Activity.this, // context
				"", // title
				"正在努力的获取tn中,请稍候...", // message
				true); // 进度是否是不确定的

		// 将tn交给Handler处理
		Message msg = mHandler.obtainMessage();
		msg.obj = jinge;
		mHandler.sendMessage(msg);
	}

	/**
	 * Created with the activity instance on the main thread, so its messages are handled on the
	 * main looper.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// 消除进度条
			if (mLoadingDialog.isShowing()) {
				mLoadingDialog.dismiss();
			}

			// A null or empty string, e.g. "", shows the retry alert and the plugin is not
			// started.
			if (msg.obj == null || ((String) msg.obj).length() == 0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						Zaixianbaoming5Activity.this);
				builder.setTitle("错误提示");
				builder.setMessage("网络连接失败,请重试!");
				builder.setNegativeButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
			} else {
				String tn = "";
				tn = (String) msg.obj;
				// 开始调用银联支付控件
				doStartUnionPayPlugin(tn, mMode);
			}
		}
	};

	/**
	 * 启动银联支付插件
	 * 
	 * @param tn
	 *            流水号
	 * @param serverMode
	 *            环境模式
	 */
	private void doStartUnionPayPlugin(String tn, String serverMode) {

		UPPayAssistEx.startPayByJAR(Zaixianbaoming5Activity.this,
				com.unionpay.uppay.PayActivity.class, null, null, tn,
				serverMode);
	}

	// 平台回调
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			String msg = "";
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm"); 
			// 银联支付返回
			String str = data.getExtras().getString("pay_result");
			// 成功
			if (str.equalsIgnoreCase("success")) {
				DingdanScenario dingdanScenario=new DingdanScenario();
				// Fills the zhifushijian left null by Zaixianbaoming4Activity.baocunshuju,
				// matching the record by the same order number.
				String dingdanshijian=simpleDateFormat.format(new Date(System.currentTimeMillis()));
				dingdanScenario.xiugaizhifushijian(AppStore.zaixianbaomingdingdanhao, dingdanshijian);
				Log.i("info", "====当前时间"+dingdanshijian);
				
				AppStore.tuixuesuoyin=5;
				UI.push(TuixueliuchengActivity.class);


				msg = "支付成功！";
			}
			// 失败
			else if (str.equalsIgnoreCase("fail")) {
				msg = "支付失败！";
			}
			// 取消
			else if (str.equalsIgnoreCase("cancel")) {
				msg = "用户取消了支付";
				AppStore.tuixuesuoyin = 5;
				UI.push(TuixueliuchengActivity.class);
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("支付结果通知");
			builder.setMessage(msg);
			
			builder.setInverseBackgroundForced(true);
			// Captured as final for the listener: on failure, tuixuesuoyin becomes 5 and UI.pop
			// runs only when the alert is dismissed.
			final boolean shibai = str.equalsIgnoreCase("fail");
			builder.setNegativeButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							if (shibai) {
								AppStore.tuixuesuoyin = 5;
								UI.pop();
							}
						}
					});
			builder.create().show();
		}
	}
	
}
