/*
 * Binds one FenBuBaoMingcellviewVM to three text views and answers three tap areas: showing up to
 * three photos, opening a map screen, and placing a phone call. Photos go through the static
 * vmlist and the static FenBuBaoMingActivity.pageScrollView. Every cell shares both, so each photo
 * tap rebuilds them from the tapped cell alone. The cell also serves as KaoShiListener for the
 * photo views it creates; their xuanze callback hides that scroll view again.
 */
package com.valrarel.cellview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilevex.lib.UI;
import com.prilevex.model.IView;
import com.valrarel.R;
import com.valrarel.activity.ChakandituActivity;
import com.valrarel.activity.FenBuBaoMingActivity;
import com.valrarel.cellviewmodel.FenBuBaoMingcellviewVM;
import com.valrarel.listener.KaoShiListener;
import com.valrarel.state.AppStore;
import com.valrarel.view.XuechechexingView;
import com.valrarel.viewmodel.XuechechexingVM;

import java.util.ArrayList;

public class FenBuBaoMingcellview extends FrameLayout implements IView,View.OnClickListener,KaoShiListener {

	public FenBuBaoMingcellviewVM model;
	private TextView fenbudidian_textView,dianhuaTextView,fenbuxiangqing_textView;
	private RelativeLayout fenbu_kanzhaopian_relativelayout,fenbu_kanditu_relativelayout,fenbu_dadianhua_relativelayout;
	/**
	 * Copy of model.phone taken in bind; the call branch reads this field, not the model.
	 */
	private String phone;
	/**
	 * Shared by every instance; it holds only the URLs of the most recently tapped cell.
	 */
	public static ArrayList<String> vmlist = new ArrayList<String>();
	public FenBuBaoMingcellview(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_cellview_fenbubaoming, this);
		initView();
	}

	private void initView() {
		fenbu_kanzhaopian_relativelayout=(RelativeLayout) findViewById(R.id.fenbu_chakanzhaopian);
		fenbu_kanditu_relativelayout=(RelativeLayout) findViewById(R.id.fenbu_chakanditu);
		fenbu_dadianhua_relativelayout=(RelativeLayout) findViewById(R.id.fenbudadianhua);
		fenbudidian_textView = (TextView) findViewById(R.id.fenbu_didian_textView);
		dianhuaTextView = (TextView) findViewById(R.id.fenbu_juli_textView);
		fenbuxiangqing_textView = (TextView) findViewById(R.id.fenbu_xiangxi);
		
		fenbu_kanzhaopian_relativelayout.setOnClickListener(this);
		fenbu_kanditu_relativelayout.setOnClickListener(this);
		fenbu_dadianhua_relativelayout.setOnClickListener(this);
	}

	@Override
	public void bind(Object data) {
		this.model = (FenBuBaoMingcellviewVM) data;
		phone = model.phone;
		fenbudidian_textView.setText(model.didian);
		fenbuxiangqing_textView.setText(model.juli);
		// With a null phone the label is cleared.
		if(model.phone!=null){
			dianhuaTextView.setText("tel :"+model.phone);
		} else {
			dianhuaTextView.setText("");
		}
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fenbu_chakanzhaopian:
			// List and pages are cleared before the emptiness check, so a cell without photos also
			// removes the photos of a cell tapped earlier.
			vmlist.clear();
			FenBuBaoMingActivity.pageScrollView.clearPages();
			// TextUtils.isEmpty is true for null and for "", so a missing and a blank photo count
			// the same.
			if ((TextUtils.isEmpty(model.photo1))
					&& (TextUtils.isEmpty(model.photo2))
					&& (TextUtils.isEmpty(model.photo3))) {
				FenBuBaoMingActivity.pageScrollView.setVisibility(View.GONE);
				UI.showToast("暂无图片！");
				return;
			}
			// Non-empty photos are kept in order 1, 2, 3; with photo1 blank and photo2 and photo3
			// set, vmlist holds two URLs and two pages are built.
			if (!TextUtils.isEmpty(model.photo1)) {
				vmlist.add(model.photo1);
			}
			if (!TextUtils.isEmpty(model.photo2)) {
				vmlist.add(model.photo2);
			}
			if (!TextUtils.isEmpty(model.photo3)) {
				vmlist.add(model.photo3);
			}
			if (vmlist.size() > 0) {
				FenBuBaoMingActivity.pageScrollView.setVisibility(View.VISIBLE);
				// For each URL a XuechechexingView is created with this cell as listener, added to
				// the scroll view, and only then bound to its XuechechexingVM.
				for (int i = 0; i < vmlist.size(); i++) {
					XuechechexingVM vm = new XuechechexingVM();
					vm.tupianUrl = vmlist.get(i).toString();
					XuechechexingView view = new XuechechexingView(getContext());
					AppStore.dianjichexingtupian = 1;
					view.setListener(this);
					FenBuBaoMingActivity.pageScrollView.addView(view);
					view.bind(vm);
				}
			}
			break;
		case R.id.fenbu_chakanditu:
			// The coordinates go both into AppStore and into the intent extras "floatX" and
			// "floatY", with the place name under "zhandianmingcheng".
			AppStore.flotXCoordinate = model.weizhix;
			AppStore.flotYCoordinate = model.weizhiy;
			AppStore.name = "";
			Log.e("xyxy",AppStore.flotXCoordinate + "===" + AppStore.flotYCoordinate
					+ "---" + model.didian);
			Intent mitent = new Intent(getContext(), ChakandituActivity.class);
			mitent.putExtra("zhandianmingcheng", model.didian);
			mitent.putExtra("floatX", model.weizhix);
			mitent.putExtra("floatY", model.weizhiy);
			getContext().startActivity(mitent);
			break;
		case R.id.fenbudadianhua:
			// A null or empty phone shows a toast and returns without starting any activity.
			if ((phone == null) || (TextUtils.isEmpty(phone))) {
				UI.showToast("暂无电话！");
				return;
			}
			// ACTION_CALL dials at once instead of opening the dialer, and Android requires the
			// CALL_PHONE permission for it or startActivity throws SecurityException.
			Intent mIntentP = new Intent("android.intent.action.CALL",
					Uri.parse("tel:" + phone));
			getContext().startActivity(mIntentP);
			break;
		}
	}

	/**
	 * Ignores choice and only hides the shared page scroll view.
	 */
	@Override
	public void xuanze(String choice) {
		FenBuBaoMingActivity.pageScrollView.setVisibility(View.GONE);
		
	}

}
