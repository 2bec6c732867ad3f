/*
 * A personal-details form: it collects a name, a card type, a card number and two photos, checks
 * them in saveData, and writes the results into static AppStore fields. The constructor clears
 * some AppStore fields and wires the views. If AppStore.object holds a WritePrivateUIVM and
 * AppStore.zaixianbaoming2 is 1, it then restores that model through bind and saveData. Tapping
 * the type label forwards to the listener given to setLiseter. Tapping either photo area sets
 * AppStore.paizhaobiaozhi and opens a chooser overlay, whose callback xuanzefangshi starts the
 * camera or the picker. After every click, the current field values are copied into model and
 * stored in AppStore.object, which is what a later constructor restores.
 */
package com.valrarel.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilevex.controls.ImageBox;
import com.prilevex.lib.L;
import com.prilevex.lib.UI;
import com.valrarel.R;
import com.valrarel.listener.XianshidiburListener;
import com.valrarel.listener.XuanzetupianListener;
import com.valrarel.state.AppStore;
import com.valrarel.tools.YanzhengshenfenzhengTool;
import com.valrarel.uimodel.WritePrivateUIVM;
import com.valrarel.view.XuanzetupianfangshiView;

public class WritePrivateMessageUI extends FrameLayout implements
		View.OnClickListener, XuanzetupianListener {

	// 证件反面图片
	private ImageBox zhengjianfanmianImageBox;
	private RelativeLayout zhengjianfanmianRelativeLayout;
	// 证件地址
	private TextView zhengjiandizhiTextView;

	// 选择证件类型的dialog
	private XianshidiburListener shenfenzhengListener;
	XuanzetupianfangshiView XuanzetupianfangshiView;
	private TextView shoujianshijianEditText;
	private EditText shoujiandizhiEditText;
	private DatePickerDialog dpd;
	private TimePickerDialog tpd;
	private String dataS;
	private String timeS;
	public EditText tianxie_cardcode_EditText;
	private EditText tianxie_name_EditText;
	// 证件类型
	public TextView tianxie_cardtype_TextView;
	private ImageBox tianxie_shenfenpic_imagebox;
	private WritePrivateUIVM model = new WritePrivateUIVM();

	/**
	 * Must be called before the card-type label is tapped, because onClick calls this listener
	 * without a null check.
	 */
	public void setLiseter(XianshidiburListener lister) {
		this.shenfenzhengListener = lister;
	}

	public WritePrivateMessageUI(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_tianxiegerenxinxi, this);
		// Cleared on every construction, before initView, so no earlier value of
		// AppStore.zhengjianleixing2 carries into a new form.
		AppStore.zhengjianleixing2 = null;

		// 清空在线支付类型
		AppStore.fchrOnlinePayType = null;
		AppStore.fchrOnlinePayTypeID = null;
		
		initView();

		// Restoring needs both conditions; a WritePrivateUIVM left in AppStore.object while
		// AppStore.zaixianbaoming2 is not 1 is ignored, and the form starts with a fresh model.
		if (AppStore.object != null && AppStore.zaixianbaoming2 == 1) {
			if (AppStore.object instanceof WritePrivateUIVM) {
				model = (WritePrivateUIVM) AppStore.object;
				// Cleared right after the cast, so the stored model is restored only once.
				AppStore.object = null;
				bind(model);
				// Re-runs validation, which pushes the restored values into AppStore; if either
				// photo field in AppStore is still null, it shows the missing-photo toast during
				// construction.
				saveData();
			}
		}
	}

	private void initView() {
		zhengjianfanmianImageBox = (ImageBox) findViewById(R.id.tianxie_pic2);
		zhengjiandizhiTextView = (TextView) findViewById(R.id.tianxiedizhi_edittext);
		zhengjianfanmianRelativeLayout = (RelativeLayout) findViewById(R.id.shenfenzhengfanmianRelativeLayout);
		zhengjianfanmianRelativeLayout.setOnClickListener(this);
		tianxie_cardtype_TextView = (TextView) findViewById(R.id.tianxietype_tanchuang_textview);
		tianxie_cardcode_EditText = (EditText) findViewById(R.id.tianxieCardCode_edittext);

		// Uses a text keyboard for every ID type, since numbers may contain letters.
		tianxie_cardcode_EditText.setInputType(InputType.TYPE_CLASS_TEXT);

		tianxie_name_EditText = (EditText) findViewById(R.id.tianxiename_edittext);
		tianxie_shenfenpic_imagebox = (ImageBox) findViewById(R.id.tianxie_pic);
		tianxie_shenfenpic_imagebox.setOnClickListener(this);
		tianxie_cardtype_TextView.setOnClickListener(this);
		shoujiandizhiEditText = (EditText) findViewById(R.id.shoujiandizhi_edittext);
		// The address field is prefilled with AppStore.jiaoxiaodizhi, a "\n\r" break, a label, and
		// AppStore.jiaoxiaoyoubian.
		shoujiandizhiEditText.setText(AppStore.jiaoxiaodizhi + "\n\r" + "邮编:    "
				+ AppStore.jiaoxiaoyoubian);
		shoujiandizhiEditText.setTextSize(14);
		tianxie_cardtype_TextView.setText("请选择");
	}

	/**
	 * Checks run in a fixed order: first photo, second photo, name, then card number. Only the
	 * first failure shows a toast and makes the result false. The street text is copied to
	 * AppStore before any check runs. For example, with both photos set, name "A" and an empty
	 * number, the name is stored, the result is false, and AppStore.fchrIDCardNO keeps its old
	 * value.
	 */
	public boolean saveData() {
		boolean savesuccse = true;

		AppStore.fchrFullStreet = zhengjiandizhiTextView.getText().toString();

		if (AppStore.fchrIDCardNOPhoto == null) {
			savesuccse = false;
			UI.showToast("请上传证件照片");
		} else if (AppStore.fchrIDCardNOPhoto2 == null) {
			savesuccse = false;
			UI.showToast("请上传证件照片");
		} else if (tianxie_name_EditText.getText().toString() == null
				|| tianxie_name_EditText.getText().toString().equals("")) {
			savesuccse = false;
			UI.showToast("用户名不能为空");
		} else {
			AppStore.fchrStudentName = tianxie_name_EditText.getText()
					.toString();

			if (tianxie_cardcode_EditText.getText().toString() == null
					|| tianxie_cardcode_EditText.getText().toString()
							.equals("")) {
				savesuccse = false;
				UI.showToast("证件号码不能为空");
			} else {

				// Only the exact label "居民身份证" gets format validation; every other label,
				// including the placeholder set in initView, takes the else branch.
				if (tianxie_cardtype_TextView.getText().toString()
						.equals("居民身份证")) {

					String idcard = tianxie_cardcode_EditText.getText()
							.toString().trim();

					if (YanzhengshenfenzhengTool.validateCard(idcard) == false) {
						savesuccse = false;
						UI.showToast("证件号码格式不正确");
					} else {
						// The trimmed value is stored, so " 123 " would be saved as "123" once it
						// passes validateCard.
						AppStore.fchrIDCardNO = idcard;
						savesuccse = true;
					}
				} else {

					// For other card types the number is stored untrimmed and without format
					// checks.
					AppStore.fchrIDCardNO = tianxie_cardcode_EditText.getText()
							.toString();

					// initView sets the label to a placeholder, so this is false only if something
					// later clears the label text.
					if (TextUtils
							.isEmpty(tianxie_cardtype_TextView.getText()
									.toString())) {
						savesuccse = false;

					} else {
						// The collection address and date are copied only when non-empty, so blank
						// fields keep their previous AppStore values.
						if (!TextUtils.isEmpty(shoujiandizhiEditText.getText()
								.toString())) {
							AppStore.fchrColAddress = shoujiandizhiEditText
									.getText().toString();
						}
						// 收件时间控件未在布局中绑定，可能为空
						if (shoujianshijianEditText != null
								&& !TextUtils.isEmpty(shoujianshijianEditText.getText()
								.toString())) {
							AppStore.fdtmColDate = shoujianshijianEditText
									.getText().toString();
						}

					}
				}
			}
		}
		return savesuccse;
	}

	@Override
	public void onClick(View v) {

		// Both photo cases set AppStore.paizhaobiaozhi to 1 or 2 before the type check, so the
		// flag changes even when the toast blocks the chooser.
		switch (v.getId()) {
		case R.id.tianxietype_tanchuang_textview:// 选择证件类型的弹窗

			shenfenzhengListener.xianshidubu(0);

			break;

		case R.id.tianxie_pic:// 上传正面证件照

			AppStore.paizhaobiaozhi = 1;
			if (AppStore.zhengjianleixing == null) {
				UI.showToast("请选择证件类型");
			} else {
				xuanzetupianfangshi();
			}

			break;

		case R.id.shenfenzhengfanmianRelativeLayout:// 身份证反面

			AppStore.paizhaobiaozhi = 2;
			if (AppStore.zhengjianleixing == null) {
				UI.showToast("请选择证件类型");
			} else {
				xuanzetupianfangshi();
			}

			break;

		default:
			break;

		}
		// This runs after the switch for every click, including the default case, so any tap
		// snapshots the current field values.
		AppStore.fchrColAddress= shoujiandizhiEditText.getText().toString();
		
		model.name = tianxie_name_EditText.getText().toString();
		model.zhengjianleixing = tianxie_cardtype_TextView.getText().toString();
		model.shenfenzhenghao = tianxie_cardcode_EditText.getText().toString();

		// Stored so that a later WritePrivateMessageUI constructor can restore these values
		// through bind.
		AppStore.object = model;
	}

	/**
	 * Each call builds a new chooser view, passes it to L.dialog.overlayContent at full width and
	 * height, then registers this form so its choice arrives in xuanzefangshi.
	 */
	private void xuanzetupianfangshi() {

		XuanzetupianfangshiView = new XuanzetupianfangshiView(getContext());
		L.dialog.overlayContent(XuanzetupianfangshiView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY,
				null);
		XuanzetupianfangshiView.setLisetner(this);
	}

	/**
	 * The type label and AppStore.dingdan.zhengjianleixingid are taken from
	 * AppStore.zhengjianleixing, not from the model, so that field must be non-null here. The
	 * first photo URL is set both as image URL and file path; the second is set as a file path
	 * after setLimitSize(-1).
	 */
	public void bind(WritePrivateUIVM model) {
		tianxie_name_EditText.setText(model.name);
		tianxie_cardcode_EditText.setText(model.shenfenzhenghao);
		tianxie_cardtype_TextView.setText(AppStore.zhengjianleixing.zhengjianleixing);
		AppStore.dingdan.zhengjianleixingid= AppStore.zhengjianleixing.zhengjianleixing;
		tianxie_shenfenpic_imagebox.getSource().setImageUrl(model.zhaopianurl,	null);
		tianxie_shenfenpic_imagebox.getSource().setFilePath(model.zhaopianurl);
		zhengjianfanmianImageBox.getSource().setLimitSize(-1);
		zhengjianfanmianImageBox.getSource().setImageFilePath(model.zhaopian2url);
	}

	/**
	 * Index 0 takes a photo and index 1 picks one; any other index does nothing.
	 */
	@Override
	public void xuanzefangshi(int index) {
		switch (index) {
		case 0:
			L.device.takePhoto();
			break;
		case 1:
			L.device.pickPhoto();
			break;
		}
	}
}
