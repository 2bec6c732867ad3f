/*
 * Lists orders read from local storage through DingdanScenario.chaxunsuoyou. Each is cast to
 * DingdanLM and wrapped in a cell view model, and tapping an order stores it in AppStore.object
 * and pushes DingDanXinXiActivity. The list is built only in onCreate, so onResume does not reload
 * it.
 */
package com.valrarel.activity;

import android.os.Bundle;
import android.util.Log;

import com.prilevex.controls.ListBox;
import com.prilevex.controls.OnListBoxItemClickListener;
import com.prilevex.lib.UI;
import com.valrarel.R;
import com.valrarel.cellview.WoDeDingDanListBoxcellview;
import com.valrarel.cellviewmodel.WoDeDingDanListBoxcellviewVM;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.logicmodel.DingdanLM;
import com.valrarel.scenario.DingdanScenario;
import com.valrarel.state.AppStore;
import com.valrarel.ui.TitleBarUI;

import java.util.ArrayList;

public class WoDeDingDanActivity extends JichuActivity implements
		TitlebarListener {
	private TitleBarUI titleBarUI;
	private ListBox woDeDingDan_listbox;
	private ArrayList<WoDeDingDanListBoxcellviewVM> dingdanlist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UI.enter(this);
		setContentView(R.layout.activity_wodedingdan);
		initTitleBar();
		initListBox();
		initListBoxData();
	}

	private void initTitleBar() {
		titleBarUI = (TitleBarUI) findViewById(R.id.dingdan_titlebar);
		titleBarUI.setTitle("我的订单");
		titleBarUI.setLeftButtonImage(R.drawable.fanhui_selector);
		// The activity itself handles the back button through xuanze.
		titleBarUI.listener = this;
	}

	private void initListBox() {
		woDeDingDan_listbox = (ListBox) findViewById(R.id.dingdan_listbox);
		woDeDingDan_listbox.setCellViewTypes(WoDeDingDanListBoxcellview.class);
		woDeDingDan_listbox.removeLine();
		woDeDingDan_listbox.setOnItemClickListener(new OnListBoxItemClickListener() {

			@Override
			public void onItemClick(ListBox listBox, Object item) {
				if (item != null) {
					// The detail screen reads the order from this shared field, so it must be set
					// before the push.
					AppStore.object = item;
					UI.push(DingDanXinXiActivity.class);
				}
			}
		});
	}

	private void initListBoxData() {
		dingdanlist = new ArrayList<WoDeDingDanListBoxcellviewVM>();
		ArrayList<Object> dingdandbList = new ArrayList<Object>();
		DingdanScenario dingdanScenario = new DingdanScenario();
		// The result must not be null, since size() and the loop use it directly. Every element
		// must be a DingdanLM, or the cast throws ClassCastException.
		dingdandbList = dingdanScenario.chaxunsuoyou();
		Log.i("info", "====数据库读取的订单数据" + dingdandbList.size());
		for (Object object : dingdandbList) {
			DingdanLM dingdanLM = (DingdanLM) object;
			WoDeDingDanListBoxcellviewVM woDeDingDanListBoxcellviewVM = new WoDeDingDanListBoxcellviewVM(
					dingdanLM);
			dingdanlist.add(woDeDingDanListBoxcellviewVM);
		}
		// Items keep the storage order, and an empty result gives an empty list box.
		woDeDingDan_listbox.setItems(dingdanlist);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UI.enter(this);
	}

	/** 标题栏监听 */
	@Override
	public void xuanze(int biaoshi) {
		if (biaoshi == 1) {
			UI.pop();
		}
	}
}
