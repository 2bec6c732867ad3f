/*
 * Shows a list of records fetched once during onCreate. initlistbox configures the list box and
 * calls ServiceShell.Huoqukaoshijilu with the AppStore org code, student ID, password and a random
 * value. The callback wraps each item in a KaoshijilucellviewVM, appends it to kaoshijiluArrayList
 * and sets that list on the list box; a null response shows a toast instead. Position 1 from the
 * title bar pops the screen.
 */
package com.valrarel.activity;

import android.os.Bundle;
import android.util.Log;

import com.prilevex.controls.ListBox;
import com.prilevex.lib.UI;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.valrarel.R;
import com.valrarel.cellview.Kaoshijilucellview;
import com.valrarel.cellviewmodel.KaoshijilucellviewVM;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.servicemodel.HuoqukaoshijiluSM;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;
import com.valrarel.tools.StringTools;
import com.valrarel.ui.TitleBarUI;

import java.util.ArrayList;

public class KaoShiJiLuActivityOld extends JichuActivity implements TitlebarListener {
	private ListBox kaoshijiluBox;
	private TitleBarUI titleBarUI;
	/**
	 * Created once per instance and only appended to, so a second callback on the same instance
	 * would add to the rows already stored rather than replace them.
	 */
	private ArrayList<KaoshijilucellviewVM> kaoshijiluArrayList=new ArrayList<KaoshijilucellviewVM>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UI.enter(this);
		setContentView(R.layout.ui_kaoshijiluold);
		initlistbox();
		initTitleBar();
	}

	private void initlistbox() {
		kaoshijiluBox = (ListBox) findViewById(R.id.kaoshijilulistbox);
		kaoshijiluBox.setCellViewTypes(Kaoshijilucellview.class);
		kaoshijiluBox.removeLine();
		// The request is made here, so it starts before initTitleBar runs. The callback touches
		// only the list box, so that order does not affect it.
		ServiceShell.Huoqukaoshijilu(AppStore.fchrOrgCode, AppStore.fchrStudentID, AppStore.fchrPassWord,StringTools.getRandom(), new DataCallback<ArrayList<HuoqukaoshijiluSM>>() {
			@Override
			public void run(ServiceContext serviceContext, ArrayList<HuoqukaoshijiluSM> items) {
				// A non-null empty list still calls setItems with an empty list and shows no
				// toast; only null leads to the toast.
				if (items != null) {
					for(int i=0;i<items.size();i++){
					KaoshijilucellviewVM kaoshijilucellviewVM=new KaoshijilucellviewVM(items.get(i));
					kaoshijiluArrayList.add(kaoshijilucellviewVM);
					Log.i("info", "==考试科目=="+kaoshijilucellviewVM.kaoshijilu1);
					}
					kaoshijiluBox.setItems(kaoshijiluArrayList);
				}else{
					UI.showToast("暂无考试记录");
				}
			}
		});
	}
	private void initTitleBar() {
		titleBarUI = (TitleBarUI) findViewById(R.id.kaoshijilu_titlebar);
		titleBarUI.setTitle("考试记录");
		titleBarUI.setLeftButtonImage(R.drawable.fanhui);
		titleBarUI.listener=this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		UI.enter(this);
	}
	@Override
	public void xuanze(int position) {
		// Only position 1 is acted on; every other position falls to the default branch and is
		// ignored.
		switch (position) {
		case 1://返回
			UI.pop();
			break;
		default:
			break;
		}
		
	}
}
