/*
 * Searches employees by keyword and returns the one the user taps to whichever screen set the
 * static listener. A tap on the search text view reads and trims the edit text. If the text is
 * non-empty, a request is sent with a signature built from the org code, student ID, keyword and a
 * random RN. Each response replaces the list contents. Tapping a row converts the employee view
 * model into a coach cell view model, passes it to listener.sousuo and then calls UI.pop.
 */
package com.valrarel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prilevex.controls.ListBox;
import com.prilevex.controls.OnListBoxItemClickListener;
import com.prilevex.lib.UI;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.valrarel.R;
import com.valrarel.cellview.YuangongcepingListBoxCell;
import com.valrarel.cellviewmodel.YouXiuJiaoLianYuanPingXuancellviewVM;
import com.valrarel.cellviewmodel.YuangongcepingVM;
import com.valrarel.servicemodel.HuoquyuangongliebiaoSM;
import com.valrarel.servicemodel.T1Array;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;
import com.valrarel.tools.StringTools;
import com.valrarel.ui.TitleBarUI;

import java.util.ArrayList;

public class YuangongcepingActivity extends JichuActivity implements View.OnClickListener{

	private TitleBarUI titleBarUI;
	private ListBox yuangonglistBox;
	private EditText sousuokeyEditText;
	private TextView sousuoTextView;
	private String key = "";
	private ArrayList<YuangongcepingVM> list = new ArrayList<YuangongcepingVM>();
	/**
	 * Static, so YouXiuJiaoLianActivity can assign it before pushing this screen; it is read in
	 * the item click handler.
	 */
	public static YouXiuJiaoLianActivity.SousuoYuangongInerface listener;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UI.enter(this);
		setContentView(R.layout.activity_yuangongceping);
		init();
		initTitleBar();
	}

	private void initListboxdata() {
		String RN = StringTools.getRandom() ;

		// The field order is fixed: SecurityKey, fchrOrgCode, fchrStudentID, fchrKeyword, RN,
		// joined by &, with the same key and RN also passed as separate arguments.
		String signature = "SecurityKey=YOUR_SECURITY_KEY"+"&" + "fchrOrgCode="+AppStore.fchrOrgCode+ "&" + "fchrStudentID="+AppStore.fchrStudentID+ "&" + "fchrKeyword="+key+ "&" + "RN="+RN;
		ServiceShell.huoquyuangongliebiao(key, RN, signature, new DataCallback<T1Array<HuoquyuangongliebiaoSM>>() {
			@Override
			public void run(ServiceContext context,T1Array<HuoquyuangongliebiaoSM> data) {
				
				if(!context.isSucceeded()||data == null)return;
				// An empty response clears the displayed list before showing
				// AppStore.errorMessage, so results from a previous keyword do not stay on screen.
				if(data.size() <= 0){
					list.clear();
					yuangonglistBox.setItems(list);
					UI.showToast(AppStore.errorMessage);
					return;
				}
				
				// Clearing before filling keeps each search's results separate instead of
				// accumulating them.
				list.clear();
				for (HuoquyuangongliebiaoSM sm : data) {
					YuangongcepingVM vm = new YuangongcepingVM();
					vm.yuangongbianhao = sm.fchrEmployee;
					vm.yuangongurl = sm.fchrImgURL;
					vm.yuangongxingming = sm.fchrEmployeeName;
					// Each search lists only the results for its own keyword.
					list.add(vm);
				}
				yuangonglistBox.setItems(list);
			}
		});
    
	}

	private void initTitleBar() {
		titleBarUI = (TitleBarUI) findViewById(R.id.titlebar);
		titleBarUI.setTitle("员工搜索");
	}

	private void init() {
		yuangonglistBox = (ListBox) findViewById(R.id.yuangong_listbox);
		yuangonglistBox.setCellViewTypes(YuangongcepingListBoxCell.class);
		yuangonglistBox.setOnItemClickListener(new OnListBoxItemClickListener() {
			
			@Override
			public void onItemClick(ListBox listBox,Object data) {
				// The cast holds because list, the only source passed to setItems, is declared to
				// contain YuangongcepingVM items.
				YuangongcepingVM yuangongcepingVM = (YuangongcepingVM) data;
				
				YouXiuJiaoLianYuanPingXuancellviewVM  jiaolianVM = new YouXiuJiaoLianYuanPingXuancellviewVM(yuangongcepingVM);
				listener.sousuo(jiaolianVM);
				UI.pop();
			}
		});
		
		sousuokeyEditText = (EditText) findViewById(R.id.sousuoEditText);
		sousuoTextView = (TextView) findViewById(R.id.sousuoTextView);
		sousuoTextView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.sousuoTextView) {
			//搜索点击
			key = sousuokeyEditText.getText().toString().trim();
			// Input made only of whitespace trims to empty and is rejected with a toast instead of
			// sending a request.
			if(key != null && key.length() != 0){
				initListboxdata();
			}else{
				UI.showToast("关键字不能为空");
			}
		}
	}
}
