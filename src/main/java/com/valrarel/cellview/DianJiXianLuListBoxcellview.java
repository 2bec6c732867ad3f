/*
 * Inflates a list cell for one DianJiXianLuListBoxcellviewVM, showing its name, four times and
 * description, and loading fchrStopPic1 into an image box. Taps on the jump area store the stop's
 * coordinates, name, a marker value and the model in static AppStore fields, then push
 * ZhandianxinxiActivity. Taps on the image box pass the model to its listerner. bind must run
 * before any tap, because onClick reads model.
 */
package com.valrarel.cellview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilevex.controls.ImageBox;
import com.prilevex.lib.UI;
import com.prilevex.model.IView;
import com.valrarel.R;
import com.valrarel.activity.ZhandianxinxiActivity;
import com.valrarel.cellviewmodel.DianJiXianLuListBoxcellviewVM;
import com.valrarel.state.AppStore;
import com.valrarel.tools.StringTools;

public class DianJiXianLuListBoxcellview extends FrameLayout implements IView,
		View.OnClickListener {

	public DianJiXianLuListBoxcellviewVM model;
	private TextView dianjixianlu_name_textView,dianjixianlu_time_textView,
			dianjixianlu_xiangxi_textView;
	private RelativeLayout tiaozhuanxianRelativeLayout;
	private ImageBox xianlu_dianji_imageBox;// 点击按钮

	public DianJiXianLuListBoxcellview(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_cellviewxianludianji, this);
		initView();
	}

	private void initView() {
		tiaozhuanxianRelativeLayout = (RelativeLayout) findViewById(R.id.tiaozhuanjiemian);
		// Only the jump area gets its listener here; the image box gets its listener in bind.
		tiaozhuanxianRelativeLayout.setOnClickListener(this);
		xianlu_dianji_imageBox = (ImageBox) findViewById(R.id.dianjixianlu_imagebox);
		dianjixianlu_name_textView = (TextView) findViewById(R.id.dianjixianlu_name);
		dianjixianlu_xiangxi_textView = (TextView) findViewById(R.id.dianjixianlu_weizhimiaoshu);
		dianjixianlu_time_textView=(TextView) findViewById(R.id.dianjixianlu_timer);

	}

	@Override
	public void bind(Object data) {
		this.model = (DianJiXianLuListBoxcellviewVM) data;
		dianjixianlu_name_textView.setText(model.dianjixianlu_name);
		// The four times are separated by three spaces; a null time appears as "null".
		dianjixianlu_time_textView.setText(model.dianjixianlu_time1+"   "+model.dianjixianlu_time2+"   "+model.dianjixianlu_time3+"   "+model.dianjixianlu_time4);
		dianjixianlu_xiangxi_textView.setText(model.dianjixianlu_xinxi);
		// The limit is 200 * 1024 = 204800, passed to the image source before the url is set.
		xianlu_dianji_imageBox.getSource().setLimitSize(200 * 1024);
		xianlu_dianji_imageBox.setOnClickListener(this);
		// A null fchrStopPic1 clears the box, so it shows nothing from an earlier stop.
		xianlu_dianji_imageBox.getSource().setImageUrl(model.fchrStopPic1,
				StringTools.jpgorpng(model.fchrStopPic1));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tiaozhuanjiemian) {
			AppStore.flotXCoordinate = model.ZhandianX;
			AppStore.flotYCoordinate = model.zhandianY;
			AppStore.zhandianName=model.zhandianName;
			// Marker value 2 for taps from this cell; Banchezhandiancellview writes 1 before
			// pushing the same activity.
			AppStore.jutizhandian = 2;
			AppStore.object = model;
			UI.push(ZhandianxinxiActivity.class);
		} else if (v.getId() == R.id.dianjixianlu_imagebox) {
			model.listerner.xianshitupian(model);
		}
	}

}
