/*
 * One bookable time slot. bind shows the slot name and colours the cell by state: an empty
 * fchrCarInfoID means free, any other value means booked, and a fintCount of 0 overrides either
 * with the full state. A tap on the cell calls yueche. yueche builds a signature string from the
 * org, student and slot fields plus a random RN and sends the booking through ServiceShell.Yueche.
 * On a successful call it reports to model.listener as success or failure according to
 * AppStore.errorCode.
 */
package com.valrarel.view;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.prilevex.tools.ViewExtensions;
import com.valrarel.R;
import com.valrarel.servicemodel.T1Array;
import com.valrarel.servicemodel.YuyuexunlianSM;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;
import com.valrarel.tools.StringTools;
import com.valrarel.viewmodel.YuyuexunlianVM;

public class YuyuexunlianView extends FrameLayout implements
		android.view.View.OnClickListener {
	public YuyuexunlianView(Context context) {
		super(context);
		ViewExtensions.loadLayout(this, R.layout.view_yuyuexunlian);
		init();
	}

	private LinearLayout xunlianLinearLayout;
	private TextView shijianTextView;
	private TextView zhuangtaiTextView;
	private YuyuexunlianVM model;

	private void init() {
		xunlianLinearLayout = (LinearLayout) findViewById(R.id.yuyuexunlianlinear);
		shijianTextView = (TextView) findViewById(R.id.yuyuexunliantime);
		zhuangtaiTextView = (TextView) findViewById(R.id.yuyuexunlianzhuangtai);

		xunlianLinearLayout.setOnClickListener(this);

	}

	public void bind(YuyuexunlianVM data) {
		model = data;
		shijianTextView.setText(model.fchrTrainingSessionConName);
		// fchrCarInfoID must be non-null here, because equals is called on it.
		if (model.fchrCarInfoID.equals("")) {
			zhuangtaiTextView.setText("可以预约");
			xunlianLinearLayout.setBackgroundColor(Color.WHITE);
		} else {
			zhuangtaiTextView.setText("已经预约");
			xunlianLinearLayout.setBackgroundColor(getResources().getColor(R.color.chengse));
			shijianTextView.setTextColor(Color.WHITE);
			zhuangtaiTextView.setTextColor(Color.WHITE);
		}

		// Checked after the branch above, so it overrides both the text and the colours. For a
		// booked slot with fintCount 0, the text becomes the full message and the white text turns
		// to heise.
		if (model.fintCount == 0) {
			zhuangtaiTextView.setText("已约满");
			xunlianLinearLayout.setBackgroundColor(getResources().getColor(R.color.gray));
			shijianTextView.setTextColor(getResources().getColor(R.color.heise));
			zhuangtaiTextView.setTextColor(getResources().getColor(R.color.heise));
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yuyuexunlianlinear:
			yueche();
			break;
		default:
			break;
		}

	}

	/**
	 * Sets the width, the height and one margin on all four sides of the clickable cell, so
	 * setdaxiao(200, 100, 5) asks for a 200 by 100 cell with 5 on each side. The cast requires the
	 * cell's layout params to be LinearLayout.LayoutParams.
	 */
	public void setdaxiao(int kuan, int gao, int jianju) {

		LinearLayout.LayoutParams LayoutParams1 = (LinearLayout.LayoutParams) xunlianLinearLayout.getLayoutParams();
		LayoutParams1.width = kuan;
		LayoutParams1.height = gao;
		LayoutParams1.setMargins(jianju, jianju, jianju,
				jianju);
	}

	// -------------------------------------预约-------------------------------------
	private void yueche() {

		Log.i("info",
				"===约车===" + AppStore.fchrOrgCode + "==="
						+ AppStore.fchrStudentID + "==="
						+ model.fdtmReleaseCarStart + "===" + model.name
						+ "===" + model.fchrTrainingSessionConID);
		// The same RN goes into the signature string and is also passed as its own argument, so
		// both carry one matching value.
		String RN = StringTools.getRandom();
		// The fields appear in this order: key, org code, student id, release start, session id,
		// RN. model.name is sent to Yueche but is not part of this string.
		String Signatrue = "SecurityKey=YOUR_SECURITY_KEY"
				+ "&fchrOrgCode=" + AppStore.fchrOrgCode + "&fchrStudentID="
				+ AppStore.fchrStudentID + "&fdtmReleaseCarStart="
				+ model.fdtmReleaseCarStart + "&fchrTrainingSessionConID="
				+ model.fchrTrainingSessionConID + "&RN=" + RN;
		ServiceShell.Yueche(AppStore.fchrOrgCode, AppStore.fchrStudentID,
				model.fdtmReleaseCarStart, model.name,
				model.fchrTrainingSessionConID, Signatrue,
				AppStore.fchrPassWord, RN,
				new DataCallback<T1Array<YuyuexunlianSM>>() {

					@Override
					public void run(ServiceContext context,
							T1Array<YuyuexunlianSM> data) {
						Log.i("info", "====约车" + data + "====");
						if (context.isSucceeded()) {
							// A successful call alone does not decide the outcome.
							// AppStore.errorCode, read here rather than from data, chooses between
							// yuecheOK and yuecheshibai, and a failed call notifies neither.
							if (AppStore.errorCode == 0) {
								model.listener.yuecheOK(data);
								Log.i("info", "---->成功");
							} else {
								model.listener.yuecheshibai(data);
							}
						}
					}
				});
	}

}
