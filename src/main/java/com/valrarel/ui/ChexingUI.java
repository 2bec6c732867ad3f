/*
 * Hosts a list of car types; tapping a row sends the car type id and name to the XuanxiangListener
 * and then saves both in AppStore for later screens. The listener must be set before the first
 * tap.
 */
package com.valrarel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.prilevex.controls.ListBox;
import com.prilevex.controls.OnListBoxItemClickListener;
import com.prilevex.tools.ViewExtensions;
import com.valrarel.R;
import com.valrarel.cellview.ChexingListBoxCell;
import com.valrarel.cellviewmodel.HuoquchexingVM;
import com.valrarel.listener.XuanxiangListener;
import com.valrarel.state.AppStore;

import java.util.ArrayList;

public class ChexingUI extends FrameLayout {
	private XuanxiangListener xuanxiangListener;
	private ListBox chexingListBox;
	private ArrayList<HuoquchexingVM> chexingList = new ArrayList<HuoquchexingVM>();

	public ChexingUI(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewExtensions.loadLayout(this, R.layout.ui_chexing);
		
		initListBox();
		initListBoxData();
	}

	public void setXuanxiangListener(XuanxiangListener xuanxiangListener) {
		this.xuanxiangListener = xuanxiangListener;
	}
	
	private void initListBox() {
		chexingListBox=(ListBox) findViewById(R.id.chexinglistBox);
		chexingListBox.removeLine();
		chexingListBox.setCellViewTypes(ChexingListBoxCell.class);
		chexingListBox.setOnItemClickListener(new OnListBoxItemClickListener(){

			@Override
			public void onItemClick(ListBox lb, Object data) {
					HuoquchexingVM model=(HuoquchexingVM) data;
					// The listener is called before AppStore is written, so it sees the previous
					// AppStore values.
					xuanxiangListener.chexing(model.fchrCarTypeID,model.fchrCarTypeName);
					AppStore.fchrCerTypeID=model.fchrCarTypeID;
					AppStore.chexing=model.fchrCarTypeName;
					
			}
		});
	}
	
	public void initListBoxData() {
		// Only empties the local list; the list box is not given any items here.
		chexingList.clear();	
		
	}

}
