/*
 * A list cell that shows a date and weekday header above a three-column grid holding one child
 * view per session in the bound model. bind casts the data, recomputes child sizes from the screen
 * width, clears the grid, then builds each child. Each child gets its own YuyuexunlianVM, which
 * takes the session's fields plus the parent's listener, lesson ID and start date. The sizes live
 * in fields because chushihuadaxiao writes them and the loop reads them.
 */
package com.valrarel.cellview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilevex.model.IView;
import com.prilevex.tools.ScreenInfo;
import com.valrarel.R;
import com.valrarel.cellviewmodel.YuyuexunlianviewVM;
import com.valrarel.control.GridLayout;
import com.valrarel.servicemodel.Yuechexunlian2SM;
import com.valrarel.view.YuyuexunlianView;
import com.valrarel.viewmodel.YuyuexunlianVM;

/**
 * 
 * 
 * 预约陪练信息View
 * 
 * 
 * */
public class YuYuexunliancellview extends FrameLayout implements IView {

	private YuyuexunlianviewVM model;

	private TextView yuyuexunliancell_time_headerTextView;

	private GridLayout gridlayout;

	private int layout_margin = 0;
	private int layout_width = 0;
	private int layout_height = 0;

	public YuYuexunliancellview(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_cellview_yuyuexunlian, this);
		init();
	}

	private void init() {

		yuyuexunliancell_time_headerTextView = (TextView) findViewById(R.id.yuyuexunliancell_time_header);

		gridlayout = (GridLayout) findViewById(R.id.GridLayout);

		// Three columns here match the division by 3 in chushihuadaxiao.
		gridlayout.setColumnCount(3);
	}

	@Override
	public void bind(Object data) {
		model = (YuyuexunlianviewVM) data;

		// Sizes must be set before the loop, since each child reads them through setdaxiao.
		chushihuadaxiao();

		yuyuexunliancell_time_headerTextView.setText(model.fdtmReleaseCarStart + "   " + model.fchrWeek);

		// A rebound cell would otherwise keep the previous model's children and add new ones after
		// them.
		gridlayout.removeAllViews();

		// An empty SessionValue leaves the grid empty; a null one throws NullPointerException from
		// the enhanced for loop.
		for (Yuechexunlian2SM sm : model.SessionValue) {

			YuyuexunlianView yuyuexunlianView = new YuyuexunlianView(getContext());

			yuyuexunlianView.setdaxiao(layout_width, layout_height, layout_margin);

			YuyuexunlianVM vm = new YuyuexunlianVM();

			vm.fchrTrainingSessionConName = sm.fchrTrainingSessionConName;
			vm.fchrCarInfoID = sm.fchrCarInfoID;
			vm.fintCount = sm.fintCount;
			vm.listener = model.listener;
			vm.name = model.fchrLessonID;
			vm.fchrTrainingSessionConID = sm.fchrTrainingSessionConID;
			vm.fdtmReleaseCarStart = model.fdtmReleaseCarStart;

			yuyuexunlianView.bind(vm);

			gridlayout.addView(yuyuexunlianView);
		}

	}

	private void chushihuadaxiao() {
		int width = ScreenInfo.get().widthDp;

		int kongyongkuandu = width - 40 - 60;

		// The integer division happens before scaling by density. For example, a width of 360 dp
		// gives 260, and 260 / 3 is 86. With a density of 2.0 that becomes 172 - 10 = 162 px of
		// height, 212 px of width and a margin of 20 - 5 = 15 px.
		layout_height = Double.valueOf(kongyongkuandu / 3 * ScreenInfo.get().density - 10.0).intValue();
		layout_width = layout_height + 50;
		layout_margin = Double.valueOf(ScreenInfo.get().density * 10.0).intValue() - 5;

	}

}
