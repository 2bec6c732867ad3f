/*
 * Lists the entries returned by the service and, when one is tapped, switches the app's shared
 * AppStore state to that entry. getData wraps each returned item in a QieHuanXiaoQucellviewVM and
 * hands the list to the ListBox, whose cell type is set in initListBox. The title bar shows
 * AppStore.currentXiaoQu and calls UI.pop on code 3. Tapping an item writes the entry's org code,
 * API URL, photo base URL, short name and version into AppStore. It also clears the stored student
 * ID and password, points L.service at the new URL and pops the screen.
 */
package com.valrarel.activity;

import android.os.Bundle;
import android.util.Log;

import com.prilevex.controls.ListBox;
import com.prilevex.controls.OnListBoxItemClickListener;
import com.prilevex.lib.L;
import com.prilevex.lib.UI;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.valrarel.R;
import com.valrarel.cellview.QieHuanXiaoQucellview;
import com.valrarel.cellviewmodel.QieHuanXiaoQucellviewVM;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.servicemodel.HuoqufenxiaoliebiaoSM;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;
import com.valrarel.ui.TitleBarUI;

import java.util.ArrayList;

public class QieHuanXiaoQuActivity extends JichuActivity {
	private TitleBarUI titleBarUI;      //标题栏
	private ListBox xiaoQu_listbox;
	private ArrayList<QieHuanXiaoQucellviewVM> listvm;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UI.enter(this);
		setContentView(R.layout.activity_qiehuanxiaoqu);
		initTitleBar();// 标题栏点击事件方法
		initListBox();
		getData(AppStore.fchrOrgCode);

	}
	
	private void getData(String org) {
		ServiceShell.Huoqufenxiaoliebiao("", new DataCallback<ArrayList<HuoqufenxiaoliebiaoSM>>(){
			@Override
			public void run(ServiceContext actioncontext,
					ArrayList<HuoqufenxiaoliebiaoSM> items) {
				// Only a null list shows the toast. An empty list still reaches setItems and
				// leaves the ListBox with no rows.
				if(items!=null){
					// listvm is rebuilt from scratch on each response, so it holds only the latest
					// result.
					listvm = new ArrayList<QieHuanXiaoQucellviewVM>();
					for(int i = 0; i < items.size();i++){
						QieHuanXiaoQucellviewVM vm = new QieHuanXiaoQucellviewVM(items.get(i));
						Log.i("info", "运行环境"+vm.huanjing);
						listvm.add(vm);
					}
					xiaoQu_listbox.setItems(listvm);
				}else{
					UI.showToast("服务端未提供。");
				}
			}
			});
		
	}
	

	private void initTitleBar() {
		titleBarUI = (TitleBarUI) findViewById(R.id.xiaoqu_titlebar);
		titleBarUI.setRightButtonImage(R.drawable.quxiao_selector);
		titleBarUI.setTitle("示例驾校");
		titleBarUI.setxuanzetext(AppStore.currentXiaoQu);
		titleBarUI.setListener(new TitlebarListener() {

			@Override
			public void xuanze(int i) {
				// Only code 3 is handled.
				if (i == 3) {
					UI.pop();

				}
			}

		});
		titleBarUI.setxuanzesize(15);// 设置选择文字为15号
	}
	
	private void initListBox() {
		xiaoQu_listbox = (ListBox) findViewById(R.id.xiaoqu_listbox);
		xiaoQu_listbox.setCellViewTypes(QieHuanXiaoQucellview.class);
		xiaoQu_listbox.removeLine();// 去行掉
		xiaoQu_listbox.setOnItemClickListener(new OnListBoxItemClickListener() {
			
			@Override
			public void onItemClick(ListBox listBox, Object item) {
				// A null item shows the toast and changes no state.
				if (item != null) {
					QieHuanXiaoQucellviewVM vm = (QieHuanXiaoQucellviewVM) item;
					// This assignment happens before the length check, so even a name of 6
					// characters or fewer updates the org code.
					AppStore.fchrOrgCode = vm.fchrOrgCode;
                    // Names of 6 characters or fewer change nothing, and the screen stays open.
                    // Example: "abcdefXYZgh" (11 chars) drops 6 leading and 2 trailing characters
                    // to give "XYZ". At 7 or 8 characters the trimmed name is empty.
                    if (vm.xiaoqu_neirong.length()>6) {
                    	AppStore.currentXiaoQu = vm.xiaoqu_neirong.substring(6, vm.xiaoqu_neirong.length()).substring(0, Math.max(0, vm.xiaoqu_neirong.substring(6, vm.xiaoqu_neirong.length()).length()-2));
                    
					AppStore.fchrOrgCode=vm.fchrOrgCode;
					AppStore.fchrApiUrl = vm.api;
					L.service.setUrl("url", AppStore.fchrApiUrl);
					AppStore.fchrPhotoBaseUrl = vm.xiaoqutu_url;
					// This replaces the trimmed name written just above. The value left in
					// currentXiaoQu is therefore the entry's xiaoqujiancheng, the same value given
					// to ShouyeActivity.zuijinxiaoqu.
					AppStore.currentXiaoQu = vm.xiaoqujiancheng;
					Log.d("info", "vm.org:"+vm.fchrOrgCode);
					AppStore.fchrApiUrl=vm.api;
					AppStore.jiazaiactivity = 2;
					// Clearing these means no student ID or password from the previously selected
					// entry remains in AppStore.
					AppStore.fchrStudentID = "";
					AppStore.fchrPassWord = "";
					AppStore.CurrentVersion = vm.banbenhao;  //供切换小区/区域时，保存当前小区/区域当前版本号
					ShouyeActivity.zuijinxiaoqu = vm.xiaoqujiancheng;//服务端返回的小区的简称
					
					L.service.setUrl("url", AppStore.fchrApiUrl);
					UI.pop();
					}
					
					
				} else {
					UI.showToast("服务端未提供数据");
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
