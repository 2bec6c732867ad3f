/*
 * Lets the user pick a document type. initListBoxdata fetches the types for AppStore.fchrOrgCode
 * from the service, wraps each result in a ShenfenleixingListBoxCellVM and shows them in the list.
 * Tapping an item stores that model in AppStore.zhengjianleixing, sets AppStore.zaixianbaoming2 to
 * 1 and pushes Zaixianbaoming2Activity.
 */
package com.valrarel.activity;

import android.os.Bundle;

import com.prilevex.controls.ListBox;
import com.prilevex.controls.OnListBoxItemClickListener;
import com.prilevex.lib.UI;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.valrarel.R;
import com.valrarel.cellview.Zhengjianleixingcellview;
import com.valrarel.cellviewmodel.ShenfenleixingListBoxCellVM;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.servicemodel.HuoquzhengjianleixingSM;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;
import com.valrarel.ui.TitleBarUI;

import java.util.ArrayList;

/**
 * 选择证件类型
 */
public class ZhengjianleixingActivity extends JichuActivity implements TitlebarListener{
	private TitleBarUI titleBarUI;
	
	private ListBox zhengjianleixingListBox;
	
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		UI.enter(this);
		setContentView(R.layout.activity_zhengjianleixing);
		
		initTitleBar();
		// initView must run first so the list box is found and has its cell type before the
		// service callback sets items.
		initView();
		initListBoxdata();
		
		
	}
	private void initTitleBar() {
		titleBarUI = (TitleBarUI) findViewById(R.id.banchechaxun_titlebar);
		titleBarUI.setTitle("选择证件类型");
		titleBarUI.setLeftButtonImage(R.drawable.fanhui_selector);
		titleBarUI.setListener(this);
		
	}

	private void initView() {
		zhengjianleixingListBox = (ListBox)findViewById(R.id.zhengjianleixingListBox);    //证件列表
		zhengjianleixingListBox.setCellViewTypes(Zhengjianleixingcellview.class);
		zhengjianleixingListBox.setOnItemClickListener(new OnListBoxItemClickListener() {
			@Override
			public void onItemClick(ListBox sender,
					Object item) {
				ShenfenleixingListBoxCellVM shenfenleixingVM = new ShenfenleixingListBoxCellVM(); 
				// Items are the models passed to setItems, so this cast holds for any tapped row.
				shenfenleixingVM = (ShenfenleixingListBoxCellVM) item;
				AppStore.zhengjianleixing  = shenfenleixingVM;
				AppStore.zaixianbaoming2 = 1;
				
				UI.push(Zaixianbaoming2Activity.class);
			}
		});
	
	}
	private void initListBoxdata() {
		final ArrayList<ShenfenleixingListBoxCellVM> list = new ArrayList<ShenfenleixingListBoxCellVM>();
		
		// list is final so the anonymous callback can fill it.
		ServiceShell.Huoquzhengjianleixing(AppStore.fchrOrgCode, "", new DataCallback<ArrayList<HuoquzhengjianleixingSM>>() {
			
			@Override
			public void run(ServiceContext serviceContext,
					ArrayList<HuoquzhengjianleixingSM> data) {
				// Items are set only when the call succeeds and returns at least one type;
				// otherwise the list stays empty and nothing is shown to the user.
				if (serviceContext.isSucceeded()) { // 服务调用成功
					if (data != null && data.size() > 0) { // 非空判断
						
						for(HuoquzhengjianleixingSM sm: data){
							ShenfenleixingListBoxCellVM vm = new ShenfenleixingListBoxCellVM(sm);
							list.add(vm);
						}
						zhengjianleixingListBox.setItems(list);// 添加到列表中
					}
					
				}

			}
		});
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// UI.enter runs here as well as in onCreate, so it repeats each time this page comes back
		// to the front.
		UI.enter(this);
		
	}
	@Override
	public void xuanze(int index) {
		if(index == 1){ //返回上一页
			UI.pop();
		}
		
	}
	

}
