package com.valrarel.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.prilevex.controls.ListBox;
import com.prilevex.lib.UI;
import com.prilevex.tools.ViewExtensions;
import com.valrarel.R;
import com.valrarel.activity.ZhandianxinxiActivity;
import com.valrarel.cellview.Banchezhandiancellview;
import com.valrarel.cellviewmodel.BanchezhandianVM;
import com.valrarel.listener.zhandiantupianListener;
import com.valrarel.state.AppStore;

import java.util.ArrayList;

/**
 * 附近站点: the stops near the device, one Banchezhandiancellview row each (name, description,
 * times, distance). A row opens the stop screen; so does the row's photo, since that screen shows
 * the stop's photo.
 */
public class FujinzhandianView extends FrameLayout implements zhandiantupianListener {

	private ListBox zhandianListBox;

	public FujinzhandianView(Context context) {
		super(context);
		ViewExtensions.loadLayout(this, R.layout.view_fujinzhandian);
		zhandianListBox = (ListBox) findViewById(R.id.fujinzhandian_listbox);
		zhandianListBox.removeLine();
		zhandianListBox.setCellViewTypes(Banchezhandiancellview.class);
	}

	public void setMapList(ArrayList<BanchezhandianVM> list) {
		for (BanchezhandianVM vm : list) {
			vm.zhandiantupianListener = this;
		}
		zhandianListBox.setItems(list);
	}

	@Override
	public void xianshitupian(Object obj) {
		BanchezhandianVM model = (BanchezhandianVM) obj;
		AppStore.flotXCoordinate = model.flotX;
		AppStore.flotYCoordinate = model.flotY;
		AppStore.jutizhandian = 1;
		AppStore.object = model;
		UI.push(ZhandianxinxiActivity.class);
	}
}
