/*
 * Lists registration points fetched from the server. onCreate sets up the title bar, the page
 * scroll view and the list box, then calls ServiceShell.Huoqubaomingdian. Its callback turns each
 * returned item into a FenBuBaoMingcellviewVM and sets the list on julilistBox, or shows a toast
 * when the response is null. The page scroll view is kept in a public static field, so other
 * classes can reach it.
 */
package com.valrarel.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.prilevex.controls.ListBox;
import com.prilevex.controls.PageScrollView;
import com.prilevex.lib.UI;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.valrarel.R;
import com.valrarel.cellview.FenBuBaoMingcellview;
import com.valrarel.cellviewmodel.FenBuBaoMingcellviewVM;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.servicemodel.HuoqubaomingdianSM;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;
import com.valrarel.ui.TitleBarUI;

import java.util.ArrayList;

/***
 * 该活动为分部报名点活动
 * 
 *
 */

public class FenBuBaoMingActivity extends JichuActivity {
	private TitleBarUI titleBarUI;
	private ListBox julilistBox;
	ArrayList<FenBuBaoMingcellviewVM> fenbubaominglist;
	private LinearLayout pageLinearLayout;

	private ListBox diqulistBox;

	/**
	 * Reassigned on every onCreate, so it refers to the view of the most recently created
	 * instance.
	 */
	public static PageScrollView pageScrollView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UI.enter(this);
		setContentView(R.layout.activity_fenbubaoming);
		initTitleBar();
		initpagescrollview();
		initjulilistbox();
		// Passes the AppStore organisation code with an empty string as fchrDepRegID. The list box
		// must already be set up, since the callback writes to it.
		getdata(AppStore.fchrOrgCode, "");
	}

	private void initjulilistbox() {
		julilistBox = (ListBox) findViewById(R.id.juliwo_listbox);
		julilistBox.setCellViewTypes(FenBuBaoMingcellview.class);
		julilistBox.removeLine();
		julilistBox.setFocusable(false);
	}

	private void initpagescrollview() {
		pageScrollView = (PageScrollView) findViewById(R.id.pageScrollView);
		pageScrollView.setCanScrollBack(true);
	}

	private void getdata(String fchrOrgCode, final String fchrDepRegID) {
		ServiceShell.Huoqubaomingdian(fchrOrgCode, fchrDepRegID,
				new DataCallback<ArrayList<HuoqubaomingdianSM>>() {

					@Override
					public void run(ServiceContext serviceContext,
					                ArrayList<HuoqubaomingdianSM> items) {

						// A non-null but empty list still reaches setItems and empties the box;
						// only null shows the toast.
						if (items != null) {
							fenbubaominglist = new ArrayList<FenBuBaoMingcellviewVM>();
							for (int i = 0; i < items.size(); i++) {

								// Each view model is built from the matching service item, so the
								// list keeps the server's order.
								FenBuBaoMingcellviewVM vm = new FenBuBaoMingcellviewVM(
										items.get(i));
								fenbubaominglist.add(vm);
							}
							julilistBox.setItems(fenbubaominglist);

						} else {
							UI.showToast("服务端未提供数据。");
						}
					}
				});

	}

	private void initTitleBar() {
		titleBarUI = (TitleBarUI) findViewById(R.id.fenbutitlebar);
		titleBarUI.setLeftButtonImage(R.drawable.fanhui_selector);
		titleBarUI.setTitle("分部报名点");
		titleBarUI.setListener(new TitlebarListener() {

			@Override
			public void xuanze(int position) {
				if (position == 1) {
					UI.pop();
				}
			}
		});
	}

}
