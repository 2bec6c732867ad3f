/*
 * Shows the student's notice list. The time held in the first local notice record is sent with a
 * signed request, each returned item is wrapped in a cell view model for the list box, and tapping
 * one passes it through AppStore.tongzhivm to the detail screen. onCreate sets up the title bar,
 * then the list box, then the data, and finally stores a new local record stamped with the current
 * time.
 */
package com.valrarel.activity;

import android.os.Bundle;

import com.prilevex.controls.ListBox;
import com.prilevex.controls.OnListBoxItemClickListener;
import com.prilevex.db.Entity;
import com.prilevex.lib.UI;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.valrarel.R;
import com.valrarel.cellview.TongZhicellview;
import com.valrarel.cellviewmodel.TongZhicellviewVM;
import com.valrarel.dbmodel.TongzhiDB;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.logicmodel.TongzhiLM;
import com.valrarel.scenario.TongzhiScenario;
import com.valrarel.servicemodel.HuoqutongzhiSM;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;
import com.valrarel.tools.StringTools;
import com.valrarel.ui.TitleBarUI;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TongZhiActivity extends JichuActivity {
	private TitleBarUI titleBarUI;
	private ListBox tongZhilistbox; // 通知list
	private ArrayList<TongZhicellviewVM> tongzhilist; // 要遍历显示到listbox的数据
	/**
	 * Minute precision, so seconds are dropped from the stored time.
	 */
	DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/**
	 * Set from the local record before the request goes out, or to the empty string when no record
	 * exists; that value is what gets sent.
	 */
	public String time;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UI.enter(this);
		setContentView(R.layout.activity_tongzhimain);
		initTitBar();
		initlistbox();
		// Must come before the save below. The time sent is read synchronously here, so this visit
		// sends the value stored on the previous visit, not the one saved now.
		initListBoxData();
		TongzhiLM tongzhiLM = new TongzhiLM();
		tongzhiLM.time = simpleDateFormat.format(new Date(System
				.currentTimeMillis()));
		tongzhiLM.save();
	}

	private void initTitBar() {
		titleBarUI = (TitleBarUI) findViewById(R.id.tongzhi_titlebar);
		titleBarUI.setLeftButtonImage(R.drawable.fanhui_selector);
		titleBarUI.setTitle("我的通知");
		titleBarUI.setListener(new TitlebarListener() {
			@Override
			public void xuanze(int biaoshi) {
				if (biaoshi == 1) {
					UI.pop();
				}
			}
		});

	}

	private void initlistbox() {
		tongZhilistbox = (ListBox) findViewById(R.id.tongzhi_listbox);
		tongZhilistbox.setCellViewTypes(TongZhicellview.class);
		tongZhilistbox.setOnItemClickListener(new OnListBoxItemClickListener() {
			@Override
			public void onItemClick(ListBox listBox, Object item) {
				// The list stays null until the service reply arrives, so taps before that do
				// nothing.
				if (tongzhilist != null && tongzhilist.size() > 0) {
					AppStore.tongzhivm = (TongZhicellviewVM) item;
					UI.push(TongzhixiangqingActivity.class);
				}
			}
		});
	}

	private void initListBoxData() {
		TongzhiScenario tongzhiScenario = new TongzhiScenario();
		ArrayList<Entity> tongzhidblist = new ArrayList<Entity>();
		// Only the first entity of the result supplies the time; a null or empty result falls
		// through to the empty string.
		tongzhidblist = tongzhiScenario.chaxunsuoyouEntityByqunID(1); // 查询数据库的数据。
		if (tongzhidblist != null && tongzhidblist.size() > 0) {
			TongzhiDB tongzhiDB = (TongzhiDB) tongzhidblist.get(0);
			time = tongzhiDB.time;
		} else {
			time = "";
		}
		String RN = StringTools.getRandom();
		// A query-style string of the key, organisation code, student ID and the random RN; the
		// same RN value is also passed as its own argument.
		String Signatrue = "SecurityKey=YOUR_SECURITY_KEY"
				+ "&fchrOrgCode=" + AppStore.fchrOrgCode
				+ "&fchrStudentID=" + AppStore.fchrStudentID
				+ "&RN=" + RN;
				ServiceShell.Huoqutongzhi(AppStore.fchrOrgCode,
				AppStore.fchrStudentID, time,Signatrue, AppStore.fchrPassWord, RN,
				new DataCallback<ArrayList<HuoqutongzhiSM>>() {
					@Override
					public void run(ServiceContext context,
							ArrayList<HuoqutongzhiSM> data) {
						// A null reply shows the "no notices" toast. An empty non-null list
						// instead sets an empty list box and shows no toast.
						if (data!=null) {
							tongzhilist=new ArrayList<TongZhicellviewVM>();
							TongzhiScenario tongzhiScenario=new TongzhiScenario();
							for (int i=0;i<data.size();i++) {
								TongZhicellviewVM tongZhicellviewVM= new TongZhicellviewVM(data.get(i));
								tongzhilist.add(tongZhicellviewVM);
							}
							// Replaces the list box contents with one cell per reply item, in
							// reply order.
							tongZhilistbox.setItems(tongzhilist);
						}else{
							UI.showToast("暂无通知");
						}

					}
				});

	}
	protected void onResume() {
		super.onResume();
		UI.enter(this);
		
	}
}
