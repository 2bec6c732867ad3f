/*
 * A payment-method picker view. bind copies an order view-model into AppStore fields and hashes a
 * signing string built from them. A tap on the Alipay or bank-card row records the choice in
 * AppStore.fchrBank and in a mode flag, packs 25 AppStore values in a fixed order into an argument
 * array, and submits it through ServiceShell.Shengchengzaixianbaomingshuju. The reply callback
 * reads the mode flag and calls the matching ZhiFuListener method. bind should run before a tap,
 * because the tap reads only AppStore, and setListener before a reply arrives.
 */
package com.valrarel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.prilevex.db.Entity;
import com.prilevex.lib.UI;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.prilevex.tools.MD5;
import com.valrarel.R;
import com.valrarel.dbmodel.DingdanDB;
import com.valrarel.listener.ZhiFuListener;
import com.valrarel.scenario.DingdanScenario;
import com.valrarel.servicemodel.ShengchengzaixianbaomingshujuSM;
import com.valrarel.servicemodel.T1Array;
import com.valrarel.servicemodel.ZhifufangshiSM;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;
import com.valrarel.uimodel.DingDanXinXiUIVM;

import java.util.ArrayList;

public class ZhiFuUI extends FrameLayout implements View.OnClickListener {

	private RelativeLayout zhifubao_relativelayout, bankcard_relativelayout;

	private ZhiFuListener listener;
	/**
	 * Mode set by onClick before each submission and read by the reply callback: 1 for the Alipay
	 * row, 2 for the bank-card row.
	 */
	private int biaozhi;
	/**
	 * Filled only by initzhifufangshi, from result index 0 of the payment-method service. Any
	 * further records are ignored, and the fields stay null when the call fails or returns an
	 * empty list.
	 */
	public String zhifubaokey, zhifubaoid, yinlianid, yinliankey;
	private String partner, seller_id, subject, body, out_trade_no, total_fee,
			sign_type, sign, it_b_pay, _input_charset, payment_type,
			notify_url, service, show_url;

	public ZhiFuUI(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_zhifutype, this);
		initView();
	}

	private void initzhifufangshi() {// 支付方式同步
		ServiceShell.Zaixianzhifufangshi(AppStore.fchrOrgCode,
				new DataCallback<ArrayList<ZhifufangshiSM>>() {

					@Override
					public void run(ServiceContext serviceContext,
							ArrayList<ZhifufangshiSM> result) {
						if (serviceContext.isSucceeded()) {
							if (result != null && result.size() > 0) {

								ZhifufangshiSM model = result.get(0);
								Log.i("info", "====支付方式===" + model.fchrAliPayID
										+ "===" + model.fchrUnionPayID);
								zhifubaoid = model.fchrAliPayID;
								zhifubaokey = model.fchrAliPayKey;
								yinlianid = model.fchrUnionPayID;
								yinliankey = model.fchrUnionPayKey;
							}
						}
					}

				});
	}

	private void initView() {

		zhifubao_relativelayout = (RelativeLayout) findViewById(R.id.zhifubao);
		bankcard_relativelayout = (RelativeLayout) findViewById(R.id.bankcard);

		zhifubao_relativelayout.setOnClickListener(this);
		bankcard_relativelayout.setOnClickListener(this);

	}

	// ===提交報名信息===============================
	private void sendBaomingData(Object... param) {

		Log.i("info", "========報名數據" + param.toString());

		// The param array is passed on as the varargs of the service call, so its element order is
		// the request's argument order.
		ServiceShell.Shengchengzaixianbaomingshuju(
				new DataCallback<T1Array<ShengchengzaixianbaomingshujuSM>>() {
							@Override
							public void run(
									ServiceContext serviceContext,
									T1Array<ShengchengzaixianbaomingshujuSM> result) {
								if (serviceContext.isSucceeded()) {
									if (result != null) {
										// Even when the call succeeds, a nonzero
										// AppStore.errorCode ends here with the stored error
										// message as a toast, and the listener is not called.
										if (AppStore.errorCode != 0) {
											UI.showToast(AppStore.errorMessage);
											return;
										} else {
											// ===在線報名信息接口測試log
											Log.i("Mytest",
													"生成报名信息接口测试fchrStudentName:"
															+ result.get(0).fchrStudentName);

											if (biaozhi == 1) {
												listener.zhifu();

											} else if (biaozhi == 2) {

												// ===來完善訂單號
												DingdanScenario rd = new DingdanScenario();
												// Looks up the local order saved under the current
												// order number. When it is found, its stored number
												// is replaced by the server's fchrOrderID, matched
												// by autoID. yinlian is called whether or not a
												// local record exists.
												Entity en = rd
														.chaxunEntityByqunID(AppStore.zaixianbaomingdingdanhao);
												if (en != null) {
													DingdanDB xg = (DingdanDB) en;
													String dingdanhao = result
															.get(0).fchrOrderID;
													rd.xiugaidingdanhao(
															dingdanhao,
															xg.autoID);
												}
												listener.yinlian(result.get(0).fchrPayID);

											}
										}
									} else {
										// A null result on a successful call is reported with the
										// stored error message; a failed call shows nothing.
										UI.showToast(AppStore.errorMessage);

									}
								}
							}
						}, param);

	}

	/**
	 * The reply callback calls this listener without a null check, so it has to be set before any
	 * submission completes.
	 */
	public void setListener(ZhiFuListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.zhifubao:
			// fchrBank is sent as argument p15, so it must be set before the array below is built.
			AppStore.fchrBank = "zhufubao";
			UI.showToast("跳转到支付宝");

			biaozhi = 1;
			break;
		case R.id.bankcard:
			AppStore.fchrBank = "chuxuka";
			UI.showToast("跳转到银联");

			biaozhi = 2;
			break;
		default:
			break;
		}
		// Rebuilds MD5SecurityKey from the same four values bind uses, but as the plain key/value
		// string without MD5.compute, replacing bind's digest. p18 reads it after this line.
		AppStore.MD5SecurityKey = "SecurityKey=YOUR_SECURITY_KEY"
				+ "&fchrOrderID="
				+ AppStore.zaixianbaomingdingdanhao
				+ "&fchrTrainPriceID="
				+ AppStore.fchrTrainPriceID
				+ "&flotFirstAmount="
				+ AppStore.flotFirstAmountt
				+ "&fchrIDCardNO=" + AppStore.fchrIDCardNO;

		String p1 = "YOUR_APP_ID";
		String p2 = "YOUR_APP_KEY";
		String p3 = AppStore.zaixianbaomingdingdanhao;
		String p4 = AppStore.fchrOrgCode;
		String p5 = AppStore.fchrStudentName;
		String p6 = AppStore.fchrCerTypeID;
		String p7 = AppStore.fchrIDCardNO;
		String p8 = AppStore.fchrMobile;
		String p9 = AppStore.fchrValidCode;
		Integer p10 = 1;
		String p11 = AppStore.fchrTrainPriceID;
		String p12 = AppStore.fchrOnlinePayTypeID;
		Object p13 = AppStore.flotFirstAmountt;
		String p14 = AppStore.fchrPayTypeID;
		String p15 = AppStore.fchrBank;
		Object p16 = AppStore.flotShouldAmount;
		// p17 is the same constant for both rows; among the arguments built here, only p15 differs
		// between them.
		String p17 = "UnionPay";
		String p18 = AppStore.MD5SecurityKey;
		String funusi = AppStore.fchrPreferentialWayID;
		Object money = AppStore.flotPreMoney;
		String p21 = AppStore.hukouleixingid;
		String p22 = AppStore.fchrFullStreet;
		String p23 = "";
		String p24 = "";

		String des = "1111";
		// Positional order, p1 to p24 then des. Inserting or moving an element shifts every later
		// argument of the request.
		Object[] param = new Object[] { p1, p2, p3, p4, p5, p6, p7, p8, p9,
				p10, p11, p12, p13, p14, p15, p16, p17, p18, funusi, money,
				p21, p22, p23, p24, des };
		sendBaomingData(param);
	}

	// =====================获取数据===================================
	public void bind(Object object) {

		// Throws ClassCastException unless the argument is a DingDanXinXiUIVM; a null argument
		// fails on the first field read.
		DingDanXinXiUIVM model = (DingDanXinXiUIVM) object;

		AppStore.zaixianbaomingdingdanhao = model.dingdanxinxi_number;
		AppStore.banxing = model.dingdanxinxi_xunlianclasstype;
		AppStore.fchrStudentName = model.dingdanxinxi_name;
		AppStore.fchrCerTypeID = model.chexingid;
		AppStore.fchrIDCardNO = model.dingdanxinxi_cardcode;
		AppStore.fchrIDCardNOPhoto = model.photo1;
		AppStore.fchrMobile = model.dingdanxinxi_phonenumber;
		// The validation code is always cleared here, so p9 is sent empty.
		AppStore.fchrValidCode = "";

		// fchrOnlinePayTypeID and fchrPayTypeID below both take model.zhifufangshiid.
		AppStore.fchrTrainPriceID = model.peixunfangshiid;
		// 支付類型
		AppStore.fchrOnlinePayTypeID = model.zhifufangshiid;
		// 报名费用
		AppStore.flotShouldAmount = model.dingdanxinxi_money;
		// 支付ID
		AppStore.fchrPayTypeID = model.zhifufangshiid;
		AppStore.fchrColAddress = model.qujiandidian;
		AppStore.fdtmColDate = model.qujianshijian;
		AppStore.fchrFullStreet = model.zhengjiandizhi;
		AppStore.fchrIDCardNOPhoto2 = model.photo2;
		// 优惠方式ID
		AppStore.fchrPreferentialWayID = model.youhuifangshiid;
		// 优惠金额
		AppStore.flotPreMoney = model.youhuijine;
		// 实收金额
		AppStore.flotFirstAmountt = model.shishoujine;
		// 戶口類型id
		AppStore.hukouleixingid = model.hukouleixing;
		// ===加密==============================================
		AppStore.MD5SecurityKey = "YOUR_SECURITY_KEY"
				+ "&fchrOrderID=";
		// ====字符串串起來，然後MD5加密
		AppStore.MD5SecurityKey = AppStore.MD5SecurityKey
				+ AppStore.zaixianbaomingdingdanhao;
		AppStore.MD5SecurityKey = AppStore.MD5SecurityKey
				+ "&fchrTrainPriceID=" + AppStore.fchrTrainPriceID;
		AppStore.MD5SecurityKey = AppStore.MD5SecurityKey
				+ "&flotFirstAmount=" + AppStore.flotFirstAmountt;
		AppStore.MD5SecurityKey = AppStore.MD5SecurityKey + "&fchrIDCardNO="
				+ AppStore.fchrIDCardNO;
		// Worked example: order A1, price id P2, amount 100 and card X give the fixed key prefix
		// followed by &fchrOrderID=A1&fchrTrainPriceID=P2&flotFirstAmount=100&fchrIDCardNO=X, and
		// that whole string is hashed. A null value is concatenated as the text null.
		AppStore.MD5SecurityKey = MD5.compute(AppStore.MD5SecurityKey);

	}

}
