/*
 * Lists the signed-in student's training records. The constructor inflates the layout, sets up the
 * list box with its cell type, then requests records using the org code, student id and password
 * from AppStore plus a random value. Each returned record becomes a cell view model, and the whole
 * list is handed to the list box at once.
 */
package com.valrarel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.prilevex.controls.ListBox;
import com.prilevex.lib.UI;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.valrarel.R;
import com.valrarel.cellview.Xunlianjilucellview;
import com.valrarel.cellviewmodel.XunlianjilucellviewVM;
import com.valrarel.servicemodel.HuoquxunlianjiluSM;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;
import com.valrarel.tools.StringTools;

import java.util.ArrayList;

public class XunLianJiLuUI extends FrameLayout {


	private ListBox xunlianjiluListBox;
	
	private ArrayList<XunlianjilucellviewVM> xunlianjiluArrayList = new ArrayList<XunlianjilucellviewVM>();

	public XunLianJiLuUI(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_xunlianjilu, this);
		// initView must run first so the reply finds the list box already set.
		initView();
		getData();
	}

	private void getData() {
		
		ServiceShell.Huoquxunlianjilu(AppStore.fchrOrgCode, AppStore.fchrStudentID, AppStore.fchrPassWord, StringTools.getRandom(), new DataCallback<ArrayList<HuoquxunlianjiluSM>>() {

			@Override
			public void run(ServiceContext context,
					ArrayList<HuoquxunlianjiluSM> result) {
				// Only a null result shows the no-records toast; an empty list just leaves the box
				// empty.
				if(result!=null){
					for (int i = 0; i < result.size(); i++) {
						XunlianjilucellviewVM model = new XunlianjilucellviewVM(result.get(i));
						xunlianjiluArrayList.add(model);
					}
					xunlianjiluListBox.setItems(xunlianjiluArrayList);
				}else{
					UI.showToast("暂无训练记录.");
				}
			}
		});
	
	}

	private void initView() {
		xunlianjiluListBox = (ListBox) this.findViewById(R.id.xunlianjilulistbox);
		// Every row is drawn by Xunlianjilucellview.
		xunlianjiluListBox.setCellViewTypes(Xunlianjilucellview.class);
		xunlianjiluListBox.removeLine();
	}

}
