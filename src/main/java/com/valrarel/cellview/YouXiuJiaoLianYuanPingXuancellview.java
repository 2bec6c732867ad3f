/*
 * Shows one coach-rating row. bind fills the name, subject, time, photo, message and staff number
 * from the model, and draws a four-star row and four rating options from jiaolian_xingxing.
 * Tapping an option or a star writes a level from 1 to 4 into both model.shifoumanyi and
 * model.jiaolian_xingxing. The tap then calls bind again and puts a PingjiajiaoliandialogView over
 * the screen with this view as its listener. The dialog's confirm callback sends the rating with
 * the dialog text and closes the dialog, and cancel only closes it.
 */
package com.valrarel.cellview;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilevex.controls.ImageBox;
import com.prilevex.lib.L;
import com.prilevex.lib.UI;
import com.prilevex.model.IView;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.valrarel.R;
import com.valrarel.cellviewmodel.YouXiuJiaoLianYuanPingXuancellviewVM;
import com.valrarel.listener.TishiListener2;
import com.valrarel.servicemodel.PingjiajiaolianyuanSM;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;
import com.valrarel.tools.StringTools;
import com.valrarel.view.PingjiajiaoliandialogView;

import java.util.ArrayList;

/** 教练评课 */
public class YouXiuJiaoLianYuanPingXuancellview extends FrameLayout implements
		View.OnClickListener, IView , TishiListener2{

	/**
	 * The four option views are rated verygood, good, normal and verybad. onClick maps them to
	 * levels 1 to 4.
	 */
	private TextView jiaolian_name_textView, jiaolian_kemu_textView,
			jiaolian_shijian_textView, jiaolian_verygood_textView,
			jiaolian_good_textView, jiaolian_normal_textView,
			jiaolian_verybad_textView, pingjiaTextView;
	private TextView jiaolian_diyige_textView, jiaolian_dierge_textView,
			jiaolian_disange_textView, jiaolian_disige_textView;
	private ImageBox jiaolian_pic_imageBox;
	public YouXiuJiaoLianYuanPingXuancellviewVM model;
	/**
	 * Copied from model.coatchID on each bind. haode reads model.coatchID directly.
	 */
	public String coatchID;
	public int level;
	private TextView yuangongbianhaoTextView;

	public YouXiuJiaoLianYuanPingXuancellview(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_cellview_jiaolianpingjia, this);

		initView();

	}

	private void initView() {
		pingjiaTextView = (TextView) findViewById(R.id.pingjiaTextView);
		jiaolian_pic_imageBox = (ImageBox) findViewById(R.id.jiaolian_pic_imagebox);

		jiaolian_diyige_textView = (TextView) findViewById(R.id.diyige_xingxing);
		jiaolian_dierge_textView = (TextView) findViewById(R.id.dierge_xingxing);
		jiaolian_disange_textView = (TextView) findViewById(R.id.disange_xingxing);
		yuangongbianhaoTextView = (TextView) findViewById(R.id.yuangongbianhaoTextView);
		jiaolian_disige_textView = (TextView) findViewById(R.id.disige_xingxing);

		jiaolian_diyige_textView.setOnClickListener(this);
		jiaolian_dierge_textView.setOnClickListener(this);
		jiaolian_disange_textView.setOnClickListener(this);
		jiaolian_disige_textView.setOnClickListener(this);

		// The array holds the stars in order, first to fourth. showstar fills them by index from
		// the start, so this order decides which stars look full.
		xingxingTextView = new TextView[] { jiaolian_diyige_textView,
				jiaolian_dierge_textView, jiaolian_disange_textView,
				jiaolian_disige_textView };

		jiaolian_name_textView = (TextView) findViewById(R.id.jiaolian_name_textview);
		jiaolian_verygood_textView = (TextView) findViewById(R.id.jiaolian_verygood_textview);
		jiaolian_good_textView = (TextView) findViewById(R.id.jiaolian_good_textview);
		jiaolian_normal_textView = (TextView) findViewById(R.id.jiaolian_normol_textview);
		jiaolian_verybad_textView = (TextView) findViewById(R.id.jiaolian_verybad_textview);
		jiaolian_kemu_textView = (TextView) findViewById(R.id.jiaolian_kemu_textview);
		jiaolian_shijian_textView = (TextView) findViewById(R.id.jiaolian_shijian_textview);

		jiaolian_verygood_textView.setOnClickListener(this);
		jiaolian_good_textView.setOnClickListener(this);
		jiaolian_normal_textView.setOnClickListener(this);
		jiaolian_verybad_textView.setOnClickListener(this);

	}

	/**
	 * Declared below initView but filled inside it, so initView must run before showstar is
	 * called.
	 */
	private TextView xingxingTextView[];

	/**
	 * Lower levels fill more stars. Level 1 fills all four, and level 3 fills indexes 0 and 1
	 * while 2 and 3 are empty, because i >= 4 - 2. Any value outside 1 to 4 leaves the backgrounds
	 * from an earlier bind in place.
	 */
	private void showstar(int level) {
		if (level == 1) {
			for (int i = 0; i < xingxingTextView.length; i++) {
				xingxingTextView[i]
						.setBackgroundResource(R.drawable.manxingxing);
			}
		} else if (level == 2) {
			for (int i = 0; i < xingxingTextView.length; i++) {
				if (i == xingxingTextView.length - 1) {
					xingxingTextView[i]
							.setBackgroundResource(R.drawable.kongxingxing);
				} else {
					xingxingTextView[i]
							.setBackgroundResource(R.drawable.manxingxing);
				}

			}
		} else if (level == 3) {
			for (int i = 0; i < xingxingTextView.length; i++) {
				if (i >= xingxingTextView.length - 2) {
					xingxingTextView[i]
							.setBackgroundResource(R.drawable.kongxingxing);
				} else {
					xingxingTextView[i]
							.setBackgroundResource(R.drawable.manxingxing);
				}
			}
		} else if (level == 4) {
			for (int i = 0; i < xingxingTextView.length; i++) {
				if (i >= xingxingTextView.length - 3) {
					xingxingTextView[i]
							.setBackgroundResource(R.drawable.kongxingxing);
				} else {
					xingxingTextView[i]
							.setBackgroundResource(R.drawable.manxingxing);
				}

			}
		}
	}

	@Override
	public void bind(Object data) {
		// A null or mismatched argument fails here or on the next line.
		model = (YouXiuJiaoLianYuanPingXuancellviewVM) data;
		coatchID = model.coatchID;

		jiaolian_name_textView.setText(model.jiaolian_name);
		jiaolian_kemu_textView.setText(model.jiaolian_kemu);

		jiaolian_shijian_textView.setText(model.jiaolian_shijian);
		// The second argument is worked out from the same URL by StringTools.jpgorpng.
		jiaolian_pic_imageBox.getSource().setImageUrl(model.imageBox_url,
				StringTools.jpgorpng(model.imageBox_url));

		// Both calls read the same field, so the star row and the highlighted option always show
		// the same level.
		showstar(model.jiaolian_xingxing);
		showpingjia(model.jiaolian_xingxing);

		pingjiaTextView.setText(model.msg);
		yuangongbianhaoTextView.setText(model.yuangongbianhao);
	}

	/**
	 * All four options are first reset to the normal background so that at most one is
	 * highlighted. 1 highlights verygood and 4 highlights verybad, while any other value leaves
	 * all four plain.
	 */
	private void showpingjia(int jiaolian_xingxing) {
		Log.i("info", "=====xingxing=====" + jiaolian_xingxing);
		jiaolian_verybad_textView
				.setBackgroundResource(R.drawable.jiaolian_pingjia);
		jiaolian_normal_textView
				.setBackgroundResource(R.drawable.jiaolian_pingjia);
		jiaolian_good_textView
				.setBackgroundResource(R.drawable.jiaolian_pingjia);
		jiaolian_verygood_textView
				.setBackgroundResource(R.drawable.jiaolian_pingjia);
		switch (jiaolian_xingxing) {
		case 1:
			jiaolian_verygood_textView
					.setBackgroundResource(R.drawable.tihuanjiaolian_pingjia);
			break;
		case 2:
			jiaolian_good_textView
					.setBackgroundResource(R.drawable.tihuanjiaolian_pingjia);
			break;
		case 3:
			jiaolian_normal_textView
					.setBackgroundResource(R.drawable.tihuanjiaolian_pingjia);
			break;
		case 4:
			jiaolian_verybad_textView
					.setBackgroundResource(R.drawable.tihuanjiaolian_pingjia);
			break;

		default:
			break;
		}

	}

	public Object data() {
		return model;
	}

	/**
	 * The stars map in reverse, so tapping star k (counting from 1) gives level 5 - k. For
	 * example, the first star gives 4, and showstar then fills only that star. An unknown id
	 * leaves the model unchanged but still rebinds and opens the dialog.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jiaolian_verygood_textview:
			model.shifoumanyi = 1;
			model.jiaolian_xingxing = 1;
			break;
		case R.id.jiaolian_good_textview:
			model.shifoumanyi = 2;
			model.jiaolian_xingxing = 2;
			break;
		case R.id.jiaolian_normol_textview:
			model.shifoumanyi = 3;
			model.jiaolian_xingxing = 3;
			break;
		case R.id.jiaolian_verybad_textview:
			model.shifoumanyi = 4;
			model.jiaolian_xingxing = 4;
			break;
		case R.id.diyige_xingxing:
			model.shifoumanyi = 4;
			model.jiaolian_xingxing = 4;
			break;
		case R.id.dierge_xingxing:
			model.shifoumanyi = 3;
			model.jiaolian_xingxing = 3;
			break;
		case R.id.disange_xingxing:
			model.shifoumanyi = 2;
			model.jiaolian_xingxing = 2;
			break;
		case R.id.disige_xingxing:
			model.shifoumanyi = 1;
			model.jiaolian_xingxing = 1;
			break;

		default:
			break;
		}
		// Binding again redraws the stars and the option highlight from the updated level before
		// the dialog opens.
		bind(model);
		// 选择完之后对话框出现在该界面
		PingjiajiaoliandialogView pingjiaDialogView = new PingjiajiaoliandialogView(
				getContext());
		pingjiaDialogView.setListener(this);
		// The dialog is laid over the content at full size, and its confirm and cancel actions
		// come back to haode and quxiao here.
		L.dialog.overlayContent(pingjiaDialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY, null);

	}

	@Override
	public void haodezhongjian(View v) {
		
	}

	//发送评价教练信息到后台
	private void sendpingjia(String fchrCoachID, int fchrCSLevel, final String msg) {
		
		// The signature joins the org code, student ID, coach ID, booking id and RN in that order,
		// with the same RN also passed as its own argument.
		String RN = StringTools.getRandom();
		String Signatrue = "SecurityKey=YOUR_SECURITY_KEY"
				+ "&fchrOrgCode=" + AppStore.fchrOrgCode + "&fchrStudentID="
				+ AppStore.fchrStudentID + "&fchrCoachID=" + fchrCoachID
				+ "&fchrDatingCarID=" + model.fchrDatingCarID + "&RN=" + RN;
		ServiceShell.Pingjiajiaolianyuan(AppStore.fchrOrgCode,
				AppStore.fchrStudentID, fchrCoachID, fchrCSLevel,
				msg, model.fchrDatingCarID,
				Signatrue, AppStore.fchrPassWord, RN,
				new DataCallback<ArrayList<PingjiajiaolianyuanSM>>() {

					@Override
					public void run(ServiceContext serviceContext,
							ArrayList<PingjiajiaolianyuanSM> result) {
						// Success is judged by AppStore.errorCode, not by the returned list. On
						// success the sent text replaces the message shown in this row.
						if (serviceContext.isSucceeded()) {
							if (AppStore.errorCode == 0) {
								pingjiaTextView.setText(msg);
								UI.showToast("评价成功");
							} else {
								UI.showToast(AppStore.errorMessage);
							}

						}

					}

				});
	}

	@Override
	public void haode(String text) {
			// model.shifoumanyi, set by the last tap, is sent as the level. The dialog closes
			// right away without waiting for the reply.
			sendpingjia(model.coatchID, model.shifoumanyi, text);
			L.dialog.closeDialog();
	}

	@Override
	public void quxiao(String text) {
		// Cancelling does not undo the level set in onClick, so the row keeps showing the tapped
		// rating.
		L.dialog.closeDialog();
	}

}
