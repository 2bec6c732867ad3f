/*
 * Shows one booked-lesson row with a cancel button. bind fills six text views from a
 * YiYueCheLiangcellviewVM, resets the button to its cancel label and makes it clickable, and
 * copies the booking id into fchrDatingCarID. A tap sends a cancel request for that id. When the
 * reply succeeds with a non-empty result and errorCode 0, the button's label changes to the
 * cancelled text and the button stops taking clicks.
 */
package com.valrarel.cellview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilevex.lib.UI;
import com.prilevex.model.IView;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.valrarel.R;
import com.valrarel.cellviewmodel.YiYueCheLiangcellviewVM;
import com.valrarel.servicemodel.QuxiaoyuyueSM;
import com.valrarel.servicemodel.T1Array;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;
import com.valrarel.tools.StringTools;

public class YiYueCheLiangcellview extends FrameLayout implements
		View.OnClickListener, IView {

	private TextView yiyueyue_yuyuefangshi_textView, yiyuyue_btn_textView,
			yiyuyue_time_textView, yiyuyue_cheliangbianhao_textView,
			yiyuyue_jiaolianxingming_textView, yiyuyue_xunliandidian_textView,
			kemumingchengTextView;
	public YiYueCheLiangcellviewVM model;
	/**
	 * This is the booking id that onClick sends. It is copied on each bind, so a click before any
	 * bind puts "null" into the signature.
	 */
	public String fchrDatingCarID;

	public YiYueCheLiangcellview(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_cellview_yiyuyue, this);

		initView();

	}

	private void initView() {
		yiyuyue_time_textView = (TextView) findViewById(R.id.yiyuyue_time);
		yiyueyue_yuyuefangshi_textView = (TextView) findViewById(R.id.yiyuyue_yuyuefangshi);
		yiyuyue_btn_textView = (TextView) findViewById(R.id.yiyuyue_btn);
		yiyuyue_cheliangbianhao_textView = (TextView) findViewById(R.id.yiyuyue_cheliangbianhao);
		yiyuyue_jiaolianxingming_textView = (TextView) findViewById(R.id.yiyuyue_jiaolianxingming);
		yiyuyue_xunliandidian_textView = (TextView) findViewById(R.id.yiyuyue_didian);
		kemumingchengTextView = (TextView) findViewById(R.id.kemumingchengTextView);

		// The button is the only view registered here, so every onClick call is a cancel request.
		yiyuyue_btn_textView.setOnClickListener(this);
	}

	@Override
	public void bind(Object data) {
		model = (YiYueCheLiangcellviewVM) data;
		yiyuyue_time_textView.setText(model.time);
		yiyuyue_cheliangbianhao_textView.setText(model.carcode);
		yiyueyue_yuyuefangshi_textView.setText(model.yuyuefangshi);
		yiyuyue_jiaolianxingming_textView.setText(model.name);
		yiyuyue_xunliandidian_textView.setText(model.didian);
		kemumingchengTextView.setText(model.kemu);

		// The label and clickability are set again on each bind, so binding this view to another
		// booking after a cancel makes the button usable again.
		yiyuyue_btn_textView.setText("取消预约");
		yiyuyue_btn_textView.setClickable(true);

		fchrDatingCarID = model.fchrDatingCarID;

	}

	public Object data() {
		return model;
	}

	@Override
	public void onClick(View v) {
		// The same random RN goes into the signature and is also passed as its own argument.
		String RN = StringTools.getRandom();
		// The signature joins the org code, student ID, booking id and RN in this fixed order.
		String Signatrue = "SecurityKey=YOUR_SECURITY_KEY"
				+ "&fchrOrgCode=" + AppStore.fchrOrgCode + "&fchrStudentID="
				+ AppStore.fchrStudentID + "&fchrDatingCarID="
				+ fchrDatingCarID + "&RN=" + RN;
		ServiceShell.Quxiaoyuyue(AppStore.fchrOrgCode,
				AppStore.fchrStudentID, fchrDatingCarID,
				Signatrue, AppStore.fchrPassWord, RN,
				new DataCallback<T1Array<QuxiaoyuyueSM>>() {

					@Override
					public void run(ServiceContext serviceContext,
							T1Array<QuxiaoyuyueSM> result) {
						// If the service call itself fails, nothing is shown and the button is
						// left as it was.
						if (serviceContext.isSucceeded()) {
							// A null or empty result shows AppStore.errorMessage. A non-empty
							// result with a non-zero errorCode changes nothing.
							if (result != null && result.size() > 0) {
								if (result.errorCode == 0) {
									// The callback changes this view's button field. If the view
									// was bound to another booking before the reply came back, the
									// change shows on that booking.
									yiyuyue_btn_textView
											.setText("已取消");
									yiyuyue_btn_textView
											.setClickable(false);
								}
							} else {
								UI.showToast(AppStore.errorMessage);
							}
						}

					}
				});

	}

}
