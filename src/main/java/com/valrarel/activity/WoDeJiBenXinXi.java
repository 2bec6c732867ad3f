/*
 * Fetches the student's basic information with a signed request and fills ten text views from the
 * first returned record. The campus field comes from AppStore.currentXiaoQu rather than from the
 * reply. Tapping the change button opens the phone-change screen, and every resume fetches and
 * binds again, so a changed number shows on return.
 */
package com.valrarel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prilevex.lib.UI;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.valrarel.R;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.servicemodel.HuoquxueyuanjibenxinxiSM;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;
import com.valrarel.tools.StringTools;
import com.valrarel.ui.TitleBarUI;
import com.valrarel.uimodel.WodejibenxinxiVM;

import java.util.ArrayList;

/**
 * 我的基本信息
 */
public class WoDeJiBenXinXi extends JichuActivity implements View.OnClickListener {
	private TitleBarUI titleBarUI;
	private TextView genghuandianji_textView;

	/**
	 * Each view is looked up in initTextView and written in bind from the matching view-model
	 * field.
	 */
	private TextView xueyuanbianhaoteTextView;
	private TextView dingdanshijianTextView;
	private TextView xingmingTextView;
	private TextView zhengjianleixingTextView;
	private TextView zhengjianhaomaTextView;
	private TextView shoujihaomaTextView;
	private TextView xiaoquTextView;
	private TextView xuncheleixingTextView;
	private TextView xunlianbanxingTextView;
	private TextView jiazhaoleixingTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UI.enter(this);
		setContentView(R.layout.activity_jibenxinxi);
		initTitleBarUI();
		// Views must be looked up before any reply can reach bind, which writes to them directly.
		initTextView();
		// Together with the call in onResume, the first display sends two requests, and whichever
		// reply arrives last is the one that stays shown.
		initdata();
	}

	private void initdata() {
		String RN = StringTools.getRandom();
		// A query-style string of the key, organisation code, student ID and RN; the RN is also
		// sent on its own, and the password travels as a separate argument.
		String Signatrue = "SecurityKey=YOUR_SECURITY_KEY"
				+ "&fchrOrgCode=" + AppStore.fchrOrgCode + "&fchrStudentID="
				+ AppStore.fchrStudentID + "&RN=" + RN;
		ServiceShell.Huoquxueyuanjibenxinxi(AppStore.fchrOrgCode,
				AppStore.fchrStudentID, AppStore.fchrPassWord, Signatrue, RN,
				new DataCallback<ArrayList<HuoquxueyuanjibenxinxiSM>>() {
					@Override
					public void run(ServiceContext context,
							ArrayList<HuoquxueyuanjibenxinxiSM> wodejibenxinxiSMs) {
						// On failure nothing is shown or changed, and earlier bound values remain.
						if (context.isSucceeded()) {
							if (wodejibenxinxiSMs == null || wodejibenxinxiSMs.isEmpty()) {
								UI.showToast("暂无信息。");
							} else {
								// Only the first record is displayed. An empty list shows the
								// same toast as null.
								WodejibenxinxiVM wodeVM = new WodejibenxinxiVM(
										wodejibenxinxiSMs.get(0));
								bind(wodeVM);
							}
						}
					}
				});
	}

	private void bind(WodejibenxinxiVM wodeVM) {
		xueyuanbianhaoteTextView.setText(wodeVM.fchrStudentID);
		dingdanshijianTextView.setText(wodeVM.fdtmRegistrationDate);
		xingmingTextView.setText(wodeVM.fchrStudentName);
		zhengjianleixingTextView.setText(wodeVM.fchrCerTypeName);
		zhengjianhaomaTextView.setText(wodeVM.fchrIDCardNO);
		shoujihaomaTextView.setText(wodeVM.fchrMobile);
		// Shows whatever the app last stored for the campus, not a value from this reply.
		xiaoquTextView.setText(AppStore.currentXiaoQu);
		xuncheleixingTextView.setText(wodeVM.fchrCarTypeName);
		xunlianbanxingTextView.setText(wodeVM.fchrLessonTypeName);
		jiazhaoleixingTextView.setText(wodeVM.fchrPerDriveTypeName);
	}

	private void initTextView() {

		xueyuanbianhaoteTextView = (TextView) findViewById(R.id.wodejibenxinxi_xueyuanbianhao);
		dingdanshijianTextView = (TextView) findViewById(R.id.wodejibenxinxi_dingdanshijian);
		xingmingTextView = (TextView) findViewById(R.id.wodejibenxinxi_xingming);
		zhengjianleixingTextView = (TextView) findViewById(R.id.wodejibenxinxi_zhengjianleixing);
		zhengjianhaomaTextView = (TextView) findViewById(R.id.wodejibenxinxi_zhengjianhaoma);
		shoujihaomaTextView = (TextView) findViewById(R.id.wodejibenxinxi_shoujihaoma);
		xiaoquTextView = (TextView) findViewById(R.id.wodejibenxinxi_xiaoqu);
		xuncheleixingTextView = (TextView) findViewById(R.id.wodejibenxinxi_xuncheleixing);
		xunlianbanxingTextView = (TextView) findViewById(R.id.wodejibenxinxi_xunlianbanxing);
		jiazhaoleixingTextView = (TextView) findViewById(R.id.wodejibenxinxi_jiazhaoleixing);

		genghuandianji_textView = (TextView) findViewById(R.id.wodejibenxinxi_genghuananniu);
		genghuandianji_textView.setOnClickListener(this);
	}

	private void initTitleBarUI() {
		titleBarUI = (TitleBarUI) findViewById(R.id.jibenxinxi_titlebar);
		titleBarUI.setLeftButtonImage(R.drawable.fanhui_selector);
		titleBarUI.setTitle("我的基本信息");
		titleBarUI.setListener(new TitlebarListener() {
			@Override
			public void xuanze(int biaoshi) {
				if (biaoshi == 1) {
					UI.pop();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// This is the only view given this listener.
		case R.id.wodejibenxinxi_genghuananniu:// 更换手机点击事件
			UI.push(XiuGaiShouJiActivity.class);
			break;

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refetches each time the screen returns to the front, for example after
		// XiuGaiShouJiActivity pops.
		initdata();
	}
}
