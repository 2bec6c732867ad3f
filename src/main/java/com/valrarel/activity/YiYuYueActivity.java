/*
 * Shows a list of booked vehicle entries fetched for the current student. onCreate binds the title
 * bar, prepares the ListBox with a single cell type, then starts an asynchronous request. Its
 * callback wraps each returned record in a cell view model and hands the list to the ListBox.
 * Credentials come from static AppStore fields, and UI.enter is called both on create and on
 * resume.
 */
package com.valrarel.activity;

import android.os.Bundle;

import com.prilevex.controls.ListBox;
import com.prilevex.lib.UI;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.valrarel.R;
import com.valrarel.cellview.YiYueCheLiangcellview;
import com.valrarel.cellviewmodel.YiYueCheLiangcellviewVM;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.servicemodel.YiyuecheliangxinxiSM;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;
import com.valrarel.tools.StringTools;
import com.valrarel.ui.TitleBarUI;

import java.util.ArrayList;

public class YiYuYueActivity extends JichuActivity {

	private TitleBarUI titleBarUI;
	private ListBox YiYuYuelistbox;
	private ArrayList<YiYueCheLiangcellviewVM> yuyuelist = new ArrayList<YiYueCheLiangcellviewVM>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UI.enter(this);
		setContentView(R.layout.activity_yiyuyue);
		initTitleBar();
		initListBox();
		initListBoxData();
	}

	private void initListBox() {

		YiYuYuelistbox = (ListBox) findViewById(R.id.yiyuyue_listbox);
		YiYuYuelistbox.setCellViewTypes(YiYueCheLiangcellview.class);
		YiYuYuelistbox.removeLine();
	}

	private void initListBoxData() {
		// A fresh random value is generated on every call and passed as the request's rN argument.
		String rN = StringTools.getRandom();

		ServiceShell.Yiyuecheliangxinxi(AppStore.fchrOrgCode,
				AppStore.fchrStudentID, AppStore.fchrPassWord, rN,
				new DataCallback<ArrayList<YiyuecheliangxinxiSM>>() {

					@Override
					public void run(ServiceContext context,
							ArrayList<YiyuecheliangxinxiSM> data) {

						// The field is replaced before the success check, so a failed request
						// leaves it empty while the ListBox keeps whatever items it already
						// showed.
						yuyuelist = new ArrayList<YiYueCheLiangcellviewVM>();

						if (!context.isSucceeded()) {
							UI.showToast("网络请求失败!");
							return;
						}

						// Null and empty results are handled alike: a toast is shown and setItems
						// is not called, so the ListBox content stays as it was.
						if (data != null && data.size() != 0) {
							for (int i = 0; i < data.size(); i++) {
								YiYueCheLiangcellviewVM yiyueviewVM = new YiYueCheLiangcellviewVM(
										data.get(i));
								yuyuelist.add(yiyueviewVM);
							}
							YiYuYuelistbox.setItems(yuyuelist);
						} else {
							UI.showToast("未提供已约车信息");
						}
					}
				});

	}

	private void initTitleBar() {
		titleBarUI = (TitleBarUI) findViewById(R.id.yiyuyue_titilebar);
		titleBarUI.setTitle("已预约车辆信息");
		titleBarUI.setLeftButtonImage(R.drawable.fanhui_selector);
		titleBarUI.setListener(new TitlebarListener() {

			@Override
			public void xuanze(int leixing) {

				// Only the value 1 from the title bar listener is acted on; any other value is
				// ignored.
				if (leixing == 1) {
					UI.pop();
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		UI.enter(this);

	}
}
