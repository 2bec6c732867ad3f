/*
 * Fetches one page of items from the server and shows them in a list, opening a detail screen when
 * a row is tapped. onCreate sets up the title bar and the list box, then calls
 * ServiceShell.Huoquxinwenliebiao. Its callback wraps each returned item in a
 * ChangJianWenTicellviewVM and hands the list to the list box. A tap copies that row's link,
 * title, summary and image into static AppStore fields before pushing XinwenxiangqingActivity, so
 * the detail screen reads its input from shared state rather than from the intent.
 */
package com.valrarel.activity;

import android.os.Bundle;

import com.prilevex.controls.ListBox;
import com.prilevex.controls.OnListBoxItemClickListener;
import com.prilevex.lib.UI;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.valrarel.R;
import com.valrarel.cellview.ChangJianWenTicellview;
import com.valrarel.cellviewmodel.ChangJianWenTicellviewVM;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.servicemodel.HuoquxinwenliebiaoSM;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;
import com.valrarel.ui.TitleBarUI;

import java.util.ArrayList;

/***
 * 常见问题界面
 *
 */

public class ChangJianActivity extends JichuActivity {
	private TitleBarUI titleBarUI;
	private ListBox changjianlistbox;
	private ArrayList<ChangJianWenTicellviewVM> changjianlist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UI.enter(this);
		setContentView(R.layout.activity_changjian);
		initTitleBar();
		initListBox();
		// Requests page index 1 with a page size of 100 for the organisation code held in
		// AppStore. initListBox must already have run, because the callback calls setItems on
		// changjianlistbox.
		getdata(AppStore.fchrOrgCode, "101105", 100, 1);
	}

	private void getdata(String orgCode, String whichNewsType, int pageSize,
	                     int index) {
		UI.showTransparentWaitBox("更新新闻中");
		ServiceShell.Huoquxinwenliebiao(orgCode, whichNewsType, pageSize, index,
				new DataCallback<ArrayList<HuoquxinwenliebiaoSM>>() {

					@Override
					public void run(ServiceContext serviceContext,
					                ArrayList<HuoquxinwenliebiaoSM> items) {
						// The wait box is removed first, so it is dismissed whether the response
						// is null, empty or filled.
						UI.removeWaitBox();
						changjianlist = new ArrayList<ChangJianWenTicellviewVM>();
						// On a null or empty response, changjianlist is replaced but not passed to
						// the list box, so the box keeps what it showed before.
						if (items != null && items.size() != 0) {

							for (int i = 0; i < items.size(); i++) {
								ChangJianWenTicellviewVM kuaicellviewVM = new ChangJianWenTicellviewVM(
										items.get(i));
								changjianlist.add(kuaicellviewVM);
							}

							changjianlistbox.setItems(changjianlist);

						}
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		UI.enter(this);
	}

	private void initListBox() {
		changjianlistbox = (ListBox) findViewById(R.id.changjian_listbox);
		changjianlistbox.setCellViewTypes(ChangJianWenTicellview.class);
		changjianlistbox.removeLine();
		changjianlistbox.setOnItemClickListener(new OnListBoxItemClickListener() {

			@Override
			public void onItemClick(ListBox listBox, Object item) {
				ChangJianWenTicellviewVM vm = (ChangJianWenTicellviewVM) item;
				// All four fields must be written before UI.push, since the pushed screen takes
				// its data from AppStore.
				AppStore.xinwenxiangqinglink = vm.xinwenlianjie;
				AppStore.xinwentitle = vm.changjianbiaoti;
				AppStore.xinwenjianjie = vm.xinwenjianjie;
				AppStore.xinwentupian = vm.xinwentupian;
				XinwenxiangqingActivity.isShare = true;
				UI.push(XinwenxiangqingActivity.class);
			}
		});
	}

	private void initTitleBar() {
		titleBarUI = (TitleBarUI) findViewById(R.id.changjian_titlebar);
		titleBarUI.setTitle("常见问题");
		titleBarUI.setLeftButtonImage(R.drawable.fanhui_selector);
		titleBarUI.setListener(new TitlebarListener() {

			@Override
			public void xuanze(int position) {
				// Only position 1, the button given the back image, is handled; it pops this
				// screen.
				if (position == 1) {
					UI.pop();
				}
			}
		});
	}

}
