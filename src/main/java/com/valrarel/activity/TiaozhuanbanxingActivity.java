/*
 * Lets the user pick a class type for online sign-up, then looks up the training price for that
 * type and the vehicle type already held in AppStore.chexingID. The type list comes from the
 * service and fills the list box. A tap stores the type ID in AppStore, requests the price and
 * closes the screen at once. The price callback, which can arrive after the screen has closed,
 * writes either the first result's price ID and amount or "-1" for both into AppStore.
 */
package com.valrarel.activity;

import android.os.Bundle;
import android.util.Log;

import com.prilevex.controls.ListBox;
import com.prilevex.controls.OnListBoxItemClickListener;
import com.prilevex.lib.UI;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.valrarel.R;
import com.valrarel.cellview.BanxingListBoxCell;
import com.valrarel.cellviewmodel.BhexingVM;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.servicemodel.HuoqubanxingjiekouSM;
import com.valrarel.servicemodel.HuoqupeixunfangshijiekouSM;
import com.valrarel.servicemodel.T1Array;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;
import com.valrarel.ui.TitleBarUI;

import java.util.ArrayList;

public class TiaozhuanbanxingActivity extends JichuActivity implements TitlebarListener{

	private ListBox listbox;
	private TitleBarUI titleBarUI;
	private ArrayList<BhexingVM>list = new ArrayList<BhexingVM>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_banxing);
		initTitleBar();
		initListBox();
		initListBoxData();
	}
	private void initTitleBar() {
		titleBarUI = (TitleBarUI) findViewById(R.id.titlebar);
		titleBarUI.setTitle("在线报名");
		titleBarUI.setLeftButtonImage(R.drawable.fanhui);
		titleBarUI.setListener(this);
	}
	private void initListBox() {
		listbox = (ListBox) findViewById(R.id.banxinglistBox);
		listbox.setCellViewTypes(BanxingListBoxCell.class);
		listbox.setOnItemClickListener(new OnListBoxItemClickListener() {

			@Override
			public void onItemClick(ListBox listBox, Object model) {
				BhexingVM item = (BhexingVM)model;
				AppStore.banxing = item.fchrLessonTypeID;
				// The price request is sent before UI.pop, so its callback updates AppStore after
				// this screen has gone.
				huoqupeixunfangshijiekou(AppStore.chexingID,item.fchrLessonTypeID);
				UI.pop();
			}
		});
	}
	private void initListBoxData() {
		
		ServiceShell.Huoqubanxingjiekou("", "", new DataCallback<ArrayList<HuoqubanxingjiekouSM>>() {

			@Override
			public void run(ServiceContext context,
					ArrayList<HuoqubanxingjiekouSM> items) {
				// A failed or null response leaves the list box empty; each success appends to
				// list, which is also the list box's item list.
				if (context.isSucceeded() && items!=null) {
					for (int i = 0; i < items.size(); i++) {
						BhexingVM item = new BhexingVM(items.get(i));
						list.add(item);
					}
					listbox.setItems(list);
				}
			}
		});
	}
	@Override
	public void xuanze(int which) {
		if (which == 1) {
			UI.pop();
		}
	}
	private void huoqupeixunfangshijiekou(String chexingid,String banxingid) {
		Log.e("ID", chexingid+"---"+banxingid);
		list.clear();
		ServiceShell.Huoqupeixunfangshijiekou(AppStore.fchrOrgCode, chexingid, banxingid, new DataCallback<T1Array<HuoqupeixunfangshijiekouSM>>() {

			@Override
			public void run(ServiceContext context,
					T1Array<HuoqupeixunfangshijiekouSM> items) {
				// A failed or empty result sets both price fields to "-1", so later screens can
				// tell no price was found.
				if (context.isSucceeded() && items!=null && items.size()>0) {
					AppStore.fchrTrainPriceID = items.get(0).fchrTrainPriceID;
					AppStore.flotFirstAmountt =items.get(0).flotPrice+"";
				} else {
					AppStore.fchrTrainPriceID = "-1";
					AppStore.flotFirstAmountt = "-1";
				}
			}
		});
	}
}
