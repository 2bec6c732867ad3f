/*
 * A list of organizations to choose from. initListBoxData clears the list, requests the
 * organization list for AppStore.fchrOrgCode, maps each entry's fchrOrgName and fchrOrgCode into a
 * ZhifuleixingVM, and shows them. Tapping a row passes that name and code to the
 * XuanxiangListener, which must be set before the first tap.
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
import com.valrarel.servicemodel.HuoqufenxiaoliebiaoSM;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;

import java.util.ArrayList;

public class XiaoquUI extends FrameLayout {

	private ListBox xiaoquListBox;

	private ArrayList<ZhifuleixingVM> list = new ArrayList<ZhifuleixingVM>();

	private XuanxiangListener xuanxiangListener;

	public void setXuanxiangListener(XuanxiangListener xuanxiangListener) {
		this.xuanxiangListener = xuanxiangListener;
	}

	public XiaoquUI(Context context, AttributeSet attrs) {
		super(context, attrs);

		ViewExtensions.loadLayout(this, R.layout.ui_xiaoqu);
		initListBox();

	}

	private void initListBox() {
		xiaoquListBox = (ListBox) findViewById(R.id.xiaoqulistBox);
		xiaoquListBox.setCellViewTypes(ZhifuleixingCellView.class);

		xiaoquListBox.setOnItemClickListener(new OnListBoxItemClickListener() {

			@Override
			public void onItemClick(ListBox listBox, Object item) {

				ZhifuleixingVM model = (ZhifuleixingVM) item;
				// The organization name travels in zhifuleixing and its code in id, as set in
				// initListBoxData.
				xuanxiangListener.xiaoqu(model.zhifuleixing, model.id);
			}
		});
	}

	public void initListBoxData() {
		// Clearing first means repeated calls replace the entries rather than add to them.
		list.clear();
		ServiceShell.Huoqufenxiaoliebiao(AppStore.fchrOrgCode,
				new DataCallback<ArrayList<HuoqufenxiaoliebiaoSM>>() {

					@Override
					public void run(ServiceContext context,
							ArrayList<HuoqufenxiaoliebiaoSM> items) {
						// Only a null response skips the update; an empty list still sets empty
						// items on the ListBox.
						if (items != null) {
							for (int i = 0; i < items.size(); i++) {
								ZhifuleixingVM vm = new ZhifuleixingVM();
								vm.zhifuleixing = items.get(i).fchrOrgName;
								vm.id = items.get(i).fchrOrgCode;
								list.add(vm);
							}
							xiaoquListBox.setItems(list);
						}
					}
				});
	}
}
