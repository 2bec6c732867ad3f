/*
 * Lists options fetched from the server. The constructor finds the container, then requests the
 * list through ServiceShell.Huoquhukousuozaidi, and the callback adds one XuanhukouView1 row per
 * returned item. Each row's view model takes the KaoShiListener held by this view at the moment
 * the callback runs. setListener must therefore be called before the response arrives for the rows
 * to receive it.
 */
package com.valrarel.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.prilevex.tools.ViewExtensions;
import com.valrarel.R;
import com.valrarel.listener.KaoShiListener;
import com.valrarel.servicemodel.HuoquhukousuozaidiSM;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.viewmodel.HukouleixingVM;

import java.util.ArrayList;

public class XuanhukouView extends FrameLayout {

	public XuanhukouView(Context context)
	{
		super(context);
		
		ViewExtensions.loadLayout(this, R.layout.view_xuanhukou);
		
		// init() must run first so that xuanhukouLinearLayout is set when the callback adds rows.
		init();
		inithukouleixing();
	}
	
	private void inithukouleixing(){
		ServiceShell.Huoquhukousuozaidi(new DataCallback<ArrayList<HuoquhukousuozaidiSM>>() {

			@Override
			public void run(ServiceContext context,
					ArrayList<HuoquhukousuozaidiSM> data) {
				if (context.isSucceeded()) {
					// A failed call, null data or an empty list adds no rows and reports nothing.
					if (data != null) {
						if (data.size() > 0) {
							for(HuoquhukousuozaidiSM sm :data){
								XuanhukouView1 xuanhukouView1 = new XuanhukouView1(getContext());
								HukouleixingVM vm = new HukouleixingVM();
								vm.listener = listener;
								vm.hukouleixing = sm.fchrNativeName;
								vm.hukouleixingid = sm.fintNativeID;
								vm.miaoshu =sm.fchrIntroduce;
								xuanhukouView1.bind(vm);
								xuanhukouLinearLayout.addView(xuanhukouView1);
							}
						}
					}
				}
			}
		});
	}

	private LinearLayout xuanhukouLinearLayout;
	private KaoShiListener listener;

	private void init() {
		xuanhukouLinearLayout = (LinearLayout) findViewById(R.id.xuanhukouLinearLayout);
	}

	public void setListener(KaoShiListener listener){
		this.listener = listener;
	}
	
}
