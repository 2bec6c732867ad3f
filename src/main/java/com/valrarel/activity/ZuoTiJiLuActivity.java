/*
 * Shows the practice-test record list. initListBox sets ZuoTiJiLucellview as the cell type, then
 * initListBoxData fills it with five identical fixed records that share one title, time and score,
 * with no service call. The title bar's left button, index 1, pops the page.
 */
package com.valrarel.activity;

import android.os.Bundle;

import com.prilevex.controls.ListBox;
import com.prilevex.lib.UI;
import com.valrarel.R;
import com.valrarel.cellview.ZuoTiJiLucellview;
import com.valrarel.cellviewmodel.ZuoTiJiLucellviewVM;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.ui.TitleBarUI;

import java.util.ArrayList;

/**
 * 做题记录页面
 */

public class ZuoTiJiLuActivity extends JichuActivity {
	private TitleBarUI titleBarUI;
	private ListBox zuotijiluListBox;
	private ArrayList<ZuoTiJiLucellviewVM> zuotilist;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		UI.enter(this);
		setContentView(R.layout.activity_zuotijilu);
		initTitleBar();
		initListBox();
		initListBoxData();
	}
	private void initTitleBar() {
		titleBarUI = (TitleBarUI) findViewById(R.id.zuotijilu_titlebar);
		titleBarUI.setTitle("做题记录");
		titleBarUI.setLeftButtonImage(R.drawable.fanhui);
		titleBarUI.setListener(new TitlebarListener() {
			@Override
			public void xuanze(int index) {
				if (index == 1) {
					UI.pop();
				}
			}
		});
	}

	private void initListBox() {
		zuotijiluListBox = (ListBox) findViewById(R.id.zuotijilu_listbox);
		zuotijiluListBox.removeLine();
		// The cell type is set here, before initListBoxData adds items.
		zuotijiluListBox.setCellViewTypes(ZuoTiJiLucellview.class);
	}

	private void initListBoxData() {
		zuotilist = new ArrayList<ZuoTiJiLucellviewVM>();
		// Five copies of one record; title, time and score are literal strings.
		for (int i = 0; i < 5; i++) {
			ZuoTiJiLucellviewVM vm = new ZuoTiJiLucellviewVM();
			vm.zuoti_biaoti = "科目一模拟考试";
			vm.zuoti_shijian = "2014-04-16   18:00:00";
			vm.zuoti_fenshu = "98分";
			zuotilist.add(vm);
		}
		zuotijiluListBox.setItems(zuotilist);
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// UI.enter repeats on each resume, as in onCreate.
		UI.enter(this);
	}
}
