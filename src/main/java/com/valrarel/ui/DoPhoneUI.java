/*
 * Runs phone verification: it inflates the verification layout, asks the server to text a code to
 * the entered number, and later sends the typed code back to be checked. getyanzhengma runs first,
 * from the "send code" label. It stores the server's code and runs a countdown that locks the
 * label. saveData then copies the number and the typed code into AppStore and the static
 * kehuduanyanzhengma, and calls checkyanzhengma, which calls the check service. State is shared
 * through AppStore and the static fields, so all instances see the same values.
 */
package com.valrarel.ui;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilevex.lib.L;
import com.prilevex.lib.UI;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.valrarel.R;
import com.valrarel.activity.Zaixianbaoming4Activity;
import com.valrarel.listener.TishiListener;
import com.valrarel.servicemodel.FasongduanxinyanzhengmaSM;
import com.valrarel.servicemodel.T1Array;
import com.valrarel.servicemodel.YanzhengduanxinyanzhengmaSM;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;
import com.valrarel.tools.StringTools;
import com.valrarel.view.TishiView;

public class DoPhoneUI extends FrameLayout implements TishiListener {

	/**
	 * Static, so one value is shared by all instances; the send-code click passes it as the phone
	 * argument.
	 */
	public static String phone = "";
	/**
	 * Holds fchrValidCode from the first element of a successful send-code reply; it stays "-1"
	 * until such a reply arrives.
	 */
	public  String fuwuduanyanzhengma = "-1";
	private RelativeLayout dingdan_rela;
	/**
	 * Ticks left in the resend countdown; reset to 60 on each successful send and decremented once
	 * per timer tick.
	 */
	private int daojishi = 60;

	/**
	 * Static so code outside this panel can read the typed code; onAttachedToWindow and
	 * onDetachedFromWindow repoint and clear it per instance.
	 */
	public static EditText phone_yanzhengma_editText;
	/**
	 * Static copy of the typed code, filled by saveData just before checkyanzhengma sends it to
	 * the service.
	 */
	public static String kehuduanyanzhengma="-1";
	private EditText phone_phonenumber_editText;
	private TextView phone_huoquyanzheng_textView;

	public DoPhoneUI(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_shoujiyanzheng, this);

		initView();
	}

	private void initView() {

		phone_phonenumber_editText = (EditText) this
				.findViewById(R.id.yanzheng_edittext_shoujihao);
		phone_phonenumber_editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		phone_yanzhengma_editText = (EditText) this
				.findViewById(R.id.yanzheng_edittext_yanzhengma);
		phone_yanzhengma_editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		phone_huoquyanzheng_textView = (TextView) this
				.findViewById(R.id.huoquyanzhengma_textview);
		phone_huoquyanzheng_textView
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {

						// Requests a code with AppStore's org code; the number that is stored and
						// sent is read from the phone field inside getyanzhengma.
						getyanzhengma(AppStore.fchrOrgCode,
								DoPhoneUI.phone);
					}
				});

		dingdan_rela = (RelativeLayout) findViewById(R.id.dingdanhao_rela);

	}

	public void saveData() {

		// An empty number shows a toast and skips the check; the typed code is copied only in the
		// non-empty branch.
		if (!phone_phonenumber_editText.getText().toString().equals("")) {
			AppStore.fchrMobile = phone_phonenumber_editText.getText()
					.toString();
			DoPhoneUI.kehuduanyanzhengma = phone_yanzhengma_editText.getText().toString();
			checkyanzhengma();

		} else {
			UI.showToast("信息不完整");
		}
		// Runs in both branches, so the order's phone number is overwritten even when the field is
		// empty.
		AppStore.dingdan.shoujihao = phone_phonenumber_editText.getText()
				.toString();

	}

	/**
	 * 用短信验证码验证接口验证输入框中的验证码是否正确
	 */
	public void checkyanzhengma() {
		ServiceShell.Yanzhengduanxinyanzhengma(AppStore.fchrOrgCode,
				AppStore.fchrMobile, DoPhoneUI.kehuduanyanzhengma,
				AppStore.fchrPageLoc,
				new DataCallback<T1Array<YanzhengduanxinyanzhengmaSM>>() {

					@Override
					public void run(
							ServiceContext sc,
							T1Array<YanzhengduanxinyanzhengmaSM> yanzhengmajieguo) {
						// A null or empty reply skips both branches. Success is judged by
						// AppStore.errorCode, and the reply's own errorCode is only written to the
						// log.
						if (yanzhengmajieguo != null
								&& yanzhengmajieguo.size() > 0) {
							Log.i("fino", "======验证码验证"+yanzhengmajieguo.errorCode);
							if (AppStore.errorCode == 0) {

								// On success the next activity is pushed and errorMessage is set,
								// so the toast below shows that text.
								UI.push(Zaixianbaoming4Activity.class);
								AppStore.errorMessage="验证成功";
							} else {
								UI.showToast(AppStore.errorMessage);

							}

						}
						// Runs after either branch and for null or empty replies too, showing
						// whatever AppStore.errorMessage holds at that point.
						UI.showToast(AppStore.errorMessage);

					}
				});
	}

	/**
	 * 请求发送短信验证码，成功后开始60秒倒计时
	 */
	private void getyanzhengma(String org, String phone) {

		// Same empty check as saveData; the field's text, not the phone argument, becomes
		// AppStore.fchrMobile.
		if (!phone_phonenumber_editText.getText().toString().equals("")) {

			Log.e("kou", phone_phonenumber_editText.getText().toString());
			AppStore.fchrMobile = phone_phonenumber_editText.getText()
					.toString();

			// RN is used twice: inside Sign and as a separate argument to the request.
			String RN = StringTools.getRandom();
			// Sign joins a key field, the org code, the mobile and RN in query-string form, and is
			// passed to the service as-is.
			String Sign = "SecurityKey=YOUR_SECURITY_KEY&fchrOrgCode="
					+ AppStore.fchrOrgCode
					+ "&fchrMobile="
					+ AppStore.fchrMobile + "&RN=" + RN;

			ServiceShell.Fasongduanxinyanzhengma(org, AppStore.fchrMobile,
					AppStore.fchrPageLoc, Sign, RN,
					new DataCallback<T1Array<FasongduanxinyanzhengmaSM>>() {

						@Override
						public void run(ServiceContext sc,
								T1Array<FasongduanxinyanzhengmaSM> dapanjieguo) {

							// A null reply, a non-zero errorCode or an empty list all fall through
							// to the toast branch.
							if (dapanjieguo != null && dapanjieguo.errorCode==0
									&& dapanjieguo.size() > 0) {
								fuwuduanyanzhengma = dapanjieguo.get(0).fchrValidCode;
								// AppStore.tishisuoyin is set before quxiaotishi shows the prompt
								// overlay.
								AppStore.tishisuoyin=4;
								quxiaotishi();
								daojishi = 60;
								// The key "jishi" is the same one stop() uses below. Example: the
								// first tick turns 60 into 59 and shows "59秒之后重新发送"; the 60th tick
								// reaches 0, restores the label and stops the timer.
								L.timer.ui("jishi", 1.0,
										new Runnable() {

											@Override
											public void run() {
												daojishi--;
												phone_huoquyanzheng_textView
														.setText(daojishi
																+ "秒之后重新发送");
												phone_huoquyanzheng_textView
														.setFocusable(false);
												phone_huoquyanzheng_textView
														.setEnabled(false);
												phone_huoquyanzheng_textView.setBackgroundResource(R.drawable.tihuanyanzheng);

												// The restore runs after the disable in the same
												// tick, so on the last tick the label ends up
												// enabled with its original background.
												if (daojishi == 0) {
													phone_huoquyanzheng_textView
															.setText("发送验证码");
													phone_huoquyanzheng_textView
															.setFocusable(true);
													phone_huoquyanzheng_textView
															.setEnabled(true);
													phone_huoquyanzheng_textView.setBackgroundResource(R.drawable.yanzheng);

													L.timer
															.stop("jishi");
												}
											}

										});

							} else {
								UI.showToast(AppStore.errorMessage);
							}

						}
					});
		} else {
			UI.showToast("手机号不能为空");
		}
	}

	private void quxiaotishi() {
		// Full-screen overlay with this panel as its listener, so TishiView can call back the
		// TishiListener methods below.
		TishiView TishiView1 = new TishiView(getContext());
		TishiView1.setListener(this);
		L.dialog.overlayContent(TishiView1, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY, null);
	}

	@Override
	public void haode(View v) {

	}

	@Override
	public void haodezhongjian(View v) {

		// Of the three callbacks only this one closes the dialog; the other two have empty bodies.
		L.dialog.closeDialog();

	}

	@Override
	public void quxiao(View v) {

	}

	public void setVis() {
		// 手机验证的时候隐藏掉订单
		dingdan_rela.setVisibility(View.GONE);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Points the shared static field at this instance's code box on each attach, so the panel
		// attached most recently wins.
		phone_yanzhengma_editText = (EditText) this
				.findViewById(R.id.yanzheng_edittext_yanzhengma);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cleared only if the static field still refers to this panel's box, so detaching an older
		// panel does not wipe a newer panel's reference.
		if (phone_yanzhengma_editText == this
				.findViewById(R.id.yanzheng_edittext_yanzhengma)) {
			phone_yanzhengma_editText = null;
		}
	}
}
