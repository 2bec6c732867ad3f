/*
 * Shows the organisation's online payment types in a ListBox and reports the tapped one. The
 * constructor wires the ListBox first, then requests the types for AppStore.fchrOrgCode. The reply
 * turns each record into a ZhifuleixingVM and fills the box. A tap passes the type name and id to
 * the XuanxiangListener and stores both in AppStore.
 */
package com.valrarel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.prilevex.controls.ListBox;
import com.prilevex.controls.OnListBoxItemClickListener;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.prilevex.tools.ViewExtensions;
import com.valrarel.R;
import com.valrarel.cellview.ZhifuleixingCellView;
import com.valrarel.cellviewmodel.ZhifuleixingVM;
import com.valrarel.listener.XuanxiangListener;
import com.valrarel.servicemodel.HuoquzaixianzhifuleixingSM;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;

import java.util.ArrayList;

public class ZhiFuleixingUI extends FrameLayout {

	private ListBox zhifuleixingListBox;
	private ArrayList<ZhifuleixingVM> list = new ArrayList<ZhifuleixingVM>();
	private XuanxiangListener xuanxiangListener;

	public ZhiFuleixingUI(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewExtensions.loadLayout(this, R.layout.ui_zhifuleixing);
		initListBox();
		// Must follow initListBox: the reply callback writes into zhifuleixingListBox, which is
		// null until initListBox looks it up.
		initListBoxData();
	}

	public void setXuanxiangListener(XuanxiangListener xuanxiangListener) {
		this.xuanxiangListener = xuanxiangListener;
	}

	private void initListBox() {

		zhifuleixingListBox = (ListBox) findViewById(R.id.zhifuleixinglistBox);
		zhifuleixingListBox
				.setCellViewTypes(ZhifuleixingCellView.class);

		zhifuleixingListBox.setOnItemClickListener(new OnListBoxItemClickListener() {

			@Override
			public void onItemClick(ListBox listBox, Object item) {

				ZhifuleixingVM zhifuleixingVM = (ZhifuleixingVM) item;
				// Called without a null check, so setXuanxiangListener must have run before any
				// row is tapped.
				xuanxiangListener.zhifuleixing(zhifuleixingVM.zhifuleixing,
						zhifuleixingVM.id);
				AppStore.fchrOnlinePayType = zhifuleixingVM.zhifuleixing;
				AppStore.fchrOnlinePayTypeID = zhifuleixingVM.id;

			}
		});
	}

	public void initListBoxData() {
		// The shared list is cleared before the request, so a reload replaces rows rather than
		// appending, and the same list object is handed to setItems each time.
		list.clear();
		ServiceShell
				.Huoquzaixianzhifuleixing(
						AppStore.fchrOrgCode,
						"",
						new DataCallback<ArrayList<HuoquzaixianzhifuleixingSM>>() {

							@Override
							public void run(ServiceContext context,
									ArrayList<HuoquzaixianzhifuleixingSM> items) {
								// Only a null item list is skipped; the ServiceContext success
								// flag is not checked. On a null reply the cleared list is never
								// handed to the box, which keeps its previous rows.
								if (items != null) {

									for (int i = 0; i < items.size(); i++) {
										ZhifuleixingVM zhifuleixingVM = new ZhifuleixingVM();
										zhifuleixingVM.zhifuleixing = items
												.get(i).fchrOnlinePayTypeName;
										zhifuleixingVM.id = items.get(i).fchrOnlinePayTypeID;
										list.add(zhifuleixingVM);
									}

									zhifuleixingListBox.setItems(list);

								}
							}
						});
	}
}
