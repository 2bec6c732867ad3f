/*
 * Inflates a list cell layout and shows one BanchezhandianVM in it: stop name, location
 * description, distance and four arrival times as text, plus the stop picture loaded from
 * fchrStopPic. The cell listens to its own picture and description area, so bind must run before
 * any tap, since onClick reads model. A picture tap hands the model to its zhandiantupianListener.
 * A description tap writes the coordinates, a marker value and the model into static AppStore
 * fields before pushing ZhandianxinxiActivity, so those writes must come first.
 */
package com.valrarel.cellview;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilevex.controls.ImageBox;
import com.prilevex.lib.UI;
import com.prilevex.model.IView;
import com.valrarel.R;
import com.valrarel.activity.ZhandianxinxiActivity;
import com.valrarel.cellviewmodel.BanchezhandianVM;
import com.valrarel.state.AppStore;

public class Banchezhandiancellview extends FrameLayout implements IView,
		View.OnClickListener {

	public BanchezhandianVM model;
	private TextView daozhanshijianTextView, xianlu_biaoti_textView,
			xianlu_xiangxi_textView;
	private TextView juliTextView;// 距当前位置的距离

	private LinearLayout xianlumiaoshuLinearLayout;
	private ImageBox banchetupianImageBox;

	public Banchezhandiancellview(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_cellview_banchezhandian, this);
		initView();
	}

	/**
	 * Registers this cell as click listener on the two views whose ids onClick checks; a new
	 * clickable view needs both a registration here and a branch there.
	 */
	private void initView() {
		xianlumiaoshuLinearLayout = (LinearLayout) findViewById(R.id.xianlumiaoshuLinearLayout);
		xianlumiaoshuLinearLayout.setOnClickListener(this);
		xianlu_biaoti_textView = (TextView) findViewById(R.id.xianlu_biaoti);
		xianlu_xiangxi_textView = (TextView) findViewById(R.id.xianlu_xiangxi);
		daozhanshijianTextView = (TextView) findViewById(R.id.zhandianshijian);
		banchetupianImageBox = (ImageBox) findViewById(R.id.zhandiantupian2ImageBox);
		banchetupianImageBox.setOnClickListener(this);
		juliTextView = (TextView) findViewById(R.id.juliTextView);
	}

	@Override
	public void bind(Object data) {
		this.model = (BanchezhandianVM) data;
		// Made visible again on every bind, so a recycled cell always shows the time line.
		daozhanshijianTextView.setVisibility(View.VISIBLE);
		Log.d("Mytest", "name: " + model.fchrBusStopName);
		xianlu_biaoti_textView.setText(model.fchrBusStopName);
		xianlu_xiangxi_textView.setText(model.fchrLocDesc);
		juliTextView.setText("距离当前位置           "+model.juli+"公里");
		// The four times are joined with " , "; a null time shows as the text "null" rather than
		// being skipped.
		daozhanshijianTextView.setText("班车时间:   " + model.fchrComeTime1
				+ " , " + model.fchrComeTime2 + " , " + model.fchrComeTime3
				+ " , " + model.fchrComeTime4);
		banchetupianImageBox.getSource().setLimitSize(-1);
		banchetupianImageBox.getSource().setImageUrl(model.fchrStopPic, null);
	}

	public Object data() {
		return model;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.zhandiantupian2ImageBox) {
			model.zhandiantupianListener.xianshitupian(model);
		} else if (v.getId() == R.id.xianlumiaoshuLinearLayout) {
				AppStore.flotXCoordinate = model.flotX;
				AppStore.flotYCoordinate = model.flotY;
				// Marks a tap from this cell with 1, while DianJiXianLuListBoxcellview writes 2
				// before pushing the same activity.
				AppStore.jutizhandian = 1;
				AppStore.object = model;
				UI.push(ZhandianxinxiActivity.class);
		}
	}

}
