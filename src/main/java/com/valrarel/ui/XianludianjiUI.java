/*
 * A list of stops for one route. The constructor loads the layout and configures a ListBox of
 * DianJiXianLuListBoxcellview cells. initListBoxData requests the stops for AppStore.fchrOrgCode
 * and AppStore.xianluID, wraps each in a view model that carries the listener from setLisenter,
 * and shows them. setLisenter has to run before the response arrives, because the listener is read
 * when each model is built. huoquzhandianxinxi copies a chosen stop into AppStore and opens the
 * stop-details screen.
 */
package com.valrarel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.prilevex.controls.ListBox;
import com.prilevex.controls.ListBoxRefreshListener;
import com.prilevex.lib.UI;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.prilevex.tools.ViewExtensions;
import com.valrarel.R;
import com.valrarel.activity.ZhandianxinxiActivity;
import com.valrarel.cellview.DianJiXianLuListBoxcellview;
import com.valrarel.cellviewmodel.DianJiXianLuListBoxcellviewVM;
import com.valrarel.listener.zhandiantupianListener;
import com.valrarel.servicemodel.BanchezhandianSM;
import com.valrarel.servicemodel.T1Array;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;

import java.util.ArrayList;

public  class XianludianjiUI extends FrameLayout implements View.OnClickListener{

	private ListBox xianluListBox;
	/**
	 * initListBoxData appends to this list without clearing it, so each call adds the returned
	 * stops again after the existing ones.
	 */
	private   ArrayList<DianJiXianLuListBoxcellviewVM> xianluList=new ArrayList<DianJiXianLuListBoxcellviewVM>();
	
	private   zhandiantupianListener listen;

	 


	public XianludianjiUI(Context context, AttributeSet attrs) {
		super(context, attrs);
 		ViewExtensions.loadLayout(this, R.layout.ui_xianludianji);

 		initListBox();
	}

	private void initListBox() {
		xianluListBox = (ListBox) findViewById(R.id.listBox);
		xianluListBox.removeLine();
		xianluListBox.setCellViewTypes(DianJiXianLuListBoxcellview.class);
		// Both hooks are empty, so pull-to-refresh and load-more do not fetch anything.
		xianluListBox.setRefreshListener(new ListBoxRefreshListener() {
			@Override
			public void requireMoreData() {

			}

			@Override
			public void refreshData() {

			}
		});

	}
	
	//保存所选站点信息并打开站点信息页
	protected void huoquzhandianxinxi(DianJiXianLuListBoxcellviewVM model) {
		 AppStore.flotXCoordinate= model.ZhandianX;
		 AppStore.flotYCoordinate=model.zhandianY;
		 AppStore.zhandianName=model.zhandianName;
		 // AppStore.jutizhandian is set to 2 together with the coordinates and name, and the model
		 // is stored in AppStore.object before ZhandianxinxiActivity is pushed.
		 AppStore.jutizhandian=2;
		 AppStore.object=model;

		 UI.push(ZhandianxinxiActivity.class);
		 
	}

	public void initListBoxData(){
		ServiceShell.Huoqubanchezhandian(AppStore.fchrOrgCode, AppStore.xianluID, new DataCallback<T1Array<BanchezhandianSM>>() {
			
			@Override
			public void run(ServiceContext context, T1Array<BanchezhandianSM> data) {
				
				
				
				Log.i("info", "======班车站点解析=-===="+data);
				
				
				if (context.isSucceeded()) {
					Log.i("info", "======班车站点解析"+(data!=null?data.errorCode:null));
					// A null or empty response leaves the list and the ListBox unchanged.
					if (data!=null&&data.size()>0) {
						for (int i = 0; i < data.size(); i++) {
							DianJiXianLuListBoxcellviewVM model=new DianJiXianLuListBoxcellviewVM(data.get(i));
							
							// The listener is read now, when the response arrives, so one set
							// afterwards does not reach these models.
							model.listerner=listen;
							Log.i("info", "=======xianludianjiUI"+listen);
							xianluList.add(model);
							
						}
						xianluListBox.setItems(xianluList);
						
					}
				}
				
			}
		});
		
	}
	@Override
	public void onClick(View v) {
		
	}
	//监听器
	public void setLisenter(zhandiantupianListener listener){
		this.listen=listener;

		
		
	}
	
	
	
	
}
