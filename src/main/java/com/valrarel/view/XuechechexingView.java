/*
 * An ad-style cell with a central image and left and right images. bind loads the model's
 * tupianUrl into the image box. A tap on the left or right image sends 0 or 1 to the
 * XuanzetupianListener given to setLisetner. A tap on the image box calls the KaoShiListener only
 * while AppStore.dianjichexingtupian is 1. Both listeners must be set before the matching views
 * are tapped.
 */
package com.valrarel.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prilevex.controls.ImageBox;
import com.prilevex.tools.ViewExtensions;
import com.valrarel.R;
import com.valrarel.listener.KaoShiListener;
import com.valrarel.listener.XuanzetupianListener;
import com.valrarel.state.AppStore;
import com.valrarel.viewmodel.XuechechexingVM;

/**
 * 学车 广告插入的车型
 * 
 */
public class XuechechexingView extends FrameLayout implements
		android.view.View.OnClickListener {
	public XuechechexingView(Context context) {
		super(context);
		ViewExtensions.loadLayout(this, R.layout.view_guangao);
		zuoImageview = (ImageView) findViewById(R.id.zuochexingImageview);
		youImageview = (ImageView) findViewById(R.id.youchexingImageview);
		zuoImageview.setOnClickListener(this);
		youImageview.setOnClickListener(this);

		tupianImageBox = (ImageBox) findViewById(R.id.tupianImageBox);
		tupianImageBox.setOnClickListener(this);
	}

	private XuanzetupianListener guanggaolistener;
	private KaoShiListener listener;
	private ImageBox tupianImageBox;
	private ImageView zuoImageview;
	private ImageView youImageview;

	private XuechechexingVM model;

	public void bind(Object data){
		model = (XuechechexingVM) data;
		tupianImageBox.getSource().setLimitSize(3145728);
		// A null or empty URL skips loading and leaves the image box as it was.
		if (!TextUtils.isEmpty(model.tupianUrl)){
			// The second argument is the text after the last dot, so "a/b/car.png" gives "png". A
			// URL with no dot gives the whole URL, because lastIndexOf returns -1 and substring
			// then starts at 0.
			tupianImageBox.getSource().setImageUrl(model.tupianUrl, model.tupianUrl.substring(model.tupianUrl.lastIndexOf(".") + 1 ));
		}
	}

	public void setLisetner(XuanzetupianListener listener) {
		this.guanggaolistener = listener;
		
		
	}
	public void setListener(KaoShiListener listener){
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tupianImageBox:
			if (AppStore.dianjichexingtupian ==1) {
				// Passes an empty string, whereas XuanhukouView1 passes a description to the same
				// kind of listener.
				listener.xuanze("");
			}
			break;
		case R.id.zuochexingImageview:
			guanggaolistener.xuanzefangshi(0);
			break;
		case R.id.youchexingImageview:
			guanggaolistener.xuanzefangshi(1);
			break;
		}
	}

}
