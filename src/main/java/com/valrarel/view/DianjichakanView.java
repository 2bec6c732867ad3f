/*
 * Shows an image and a text, filled at construction from AppStore.chexingtupian and
 * AppStore.banxingjieshao. Tapping linearlayout calls L.dialog.closeDialog().
 * huoqupeixunfangshijiekou can replace both with the first item of a Huoqupeixunfangshijiekou
 * result for a chexingid and banxingid.
 */
package com.valrarel.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilevex.controls.ImageBox;
import com.prilevex.lib.L;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.prilevex.tools.ViewExtensions;
import com.valrarel.R;
import com.valrarel.servicemodel.HuoqupeixunfangshijiekouSM;
import com.valrarel.servicemodel.T1Array;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;

public class DianjichakanView extends FrameLayout {
	private LinearLayout linearlayout;
	public DianjichakanView(Context context) {
		super(context);
		ViewExtensions.loadLayout(this, R.layout.view_dianjichakan);
		textveiw = (TextView) findViewById(R.id.jieshaoTextView);
		imagebox = (ImageBox) findViewById(R.id.ImageBox);
		linearlayout = (LinearLayout) findViewById(R.id.linearlayout);
		// setLimitSize(-1) is applied before any URL is set, and the same call is repeated before
		// each later setImageUrl.
		imagebox.getSource().setLimitSize(-1);
		linearlayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			L.dialog.closeDialog();
			}
		});
		imagebox.getSource().setLimitSize(-1);
		// AppStore values are read only once, here; later changes to them do not reach a view that
		// is already built.
		imagebox.getSource().setImageUrl(AppStore.chexingtupian, null);
		textveiw.setText(AppStore.banxingjieshao);
	}

	/**
	 * Declared after the constructor but without initializers, so the assignments made in the
	 * constructor are kept.
	 */
	private TextView textveiw;
	private ImageBox imagebox;

	// 获取图片和简介
	private void huoqupeixunfangshijiekou(String chexingid, String banxingid) {
		Log.i("info", "==在线报名选择车型==" + chexingid + "---->" + banxingid);
		ServiceShell
				.Huoqupeixunfangshijiekou(
						AppStore.fchrOrgCode,
						chexingid,
						banxingid,
						new DataCallback<T1Array<HuoqupeixunfangshijiekouSM>>() {

							@Override
							public void run(ServiceContext context,
									T1Array<HuoqupeixunfangshijiekouSM> data) {
								// On failure, a null result or an empty result, the AppStore image
								// and text stay in place; otherwise only the first item is shown.
								if (context.isSucceeded() && data != null
										&& data.size() > 0) {
									imagebox.getSource().setLimitSize(-1);
									imagebox.getSource().setImageUrl(
											data.get(0).fchrCarTypePhotoPath,
											null);
									textveiw.setText(data.get(0).fchrDescription);
								}
							}
						});
	}

}
