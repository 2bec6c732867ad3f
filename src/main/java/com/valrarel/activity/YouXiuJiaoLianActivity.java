/*
 * Lists the coaches returned for the current student and lets the user put further employees,
 * found through the search screen, at the top. onCreate wires the title bar, the search widgets
 * and a ListBox that accepts two cell types, then requests the coach list. Each coach record
 * becomes a cell view model appended to jiaolianlist. Tapping any search view first stores a
 * callback in YuangongcepingActivity's static listener and then pushes that screen. The employee
 * chosen there is inserted at index 0 of the same list, and the ListBox is refreshed.
 */
package com.valrarel.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilevex.controls.ListBox;
import com.prilevex.lib.UI;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.valrarel.R;
import com.valrarel.cellview.YouXiuJiaoLianYuanPingXuancellview;
import com.valrarel.cellview.YuangongcepingListBoxCell;
import com.valrarel.cellviewmodel.YouXiuJiaoLianYuanPingXuancellviewVM;
import com.valrarel.cellviewmodel.YuangongcepingVM;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.servicemodel.HuoquxueyuanduiyingjiaolianSM;
import com.valrarel.servicemodel.HuoquyuangongliebiaoSM;
import com.valrarel.servicemodel.T1Array;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;
import com.valrarel.tools.StringTools;
import com.valrarel.ui.TitleBarUI;

import java.util.ArrayList;

public class YouXiuJiaoLianActivity extends JichuActivity implements View.OnClickListener{

	private TitleBarUI titleBarUI;
	private ListBox jiaolianlistbox;
	/**
	 * Typed as Object because it holds both coach view models and employee view models, each
	 * rendered by one of the two cell types registered in initListBox.
	 */
	private ArrayList<Object> jiaolianlist = new ArrayList<Object>();
	private RelativeLayout sousuoRelativeLayout;
	private EditText sousuokeyEditText;
	private TextView sousuoTextView;
	private String key = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UI.enter(this);
		setContentView(R.layout.activity_youxiujiaolian);
		initTitleBar();
		initListBox();
		initListBoxData();
	}

	private void initTitleBar() {
		sousuoRelativeLayout = (RelativeLayout) findViewById(R.id.sousuoRelativilayout);
		sousuoRelativeLayout.setOnClickListener(this);
		titleBarUI = (TitleBarUI) findViewById(R.id.jiaolian_titlebar);
		titleBarUI.setTitle("员工测评");
		titleBarUI.setLeftButtonImage(R.drawable.fanhui_selector);
		titleBarUI.setListener(new TitlebarListener() {
			@Override
			public void xuanze(int leixing) {
				if(leixing == 1){
					UI.pop();
				}
			}
		});
	}

	private void initListBox() {
		sousuokeyEditText = (EditText) findViewById(R.id.sousuoEditText);
		sousuoTextView = (TextView) findViewById(R.id.sousuoTextView);
		sousuoTextView.setOnClickListener(this);
		sousuokeyEditText.setOnClickListener(this);
		jiaolianlistbox = (ListBox) findViewById(R.id.jiaolian_listbox);
		// Both cell types are needed because jiaolianlist mixes
		// YouXiuJiaoLianYuanPingXuancellviewVM and YuangongcepingVM items.
		jiaolianlistbox.setCellViewTypes(YouXiuJiaoLianYuanPingXuancellview.class,YuangongcepingListBoxCell.class);
		jiaolianlistbox.removeLine();
	}

	private void initListBoxData() {

		String ranumer = StringTools.getRandom();
		ServiceShell.Huoquxueyuanduiyingjiaolian(AppStore.fchrOrgCode,
				AppStore.fchrStudentID, AppStore.fchrPassWord, ranumer,
				new DataCallback<ArrayList<HuoquxueyuanduiyingjiaolianSM>>() {

					@Override
					public void run(ServiceContext context,
							ArrayList<HuoquxueyuanduiyingjiaolianSM> data) {
						
						// Only null shows the no-coach toast. A non-null empty list still calls
						// setItems, with the list unchanged.
						if(data != null) {
							for(int i=0; i <data.size();i++)
							{
								YouXiuJiaoLianYuanPingXuancellviewVM jiaoliancellviewVM = new YouXiuJiaoLianYuanPingXuancellviewVM(data.get(i));
								// Items are appended rather than replacing the list, so they join
								// whatever jiaolianlist already holds; for example, three records
								// raise the logged size by three.
								jiaolianlist.add(jiaoliancellviewVM);
							}
							jiaolianlistbox.setItems(jiaolianlist);
							
							Log.i("info", "--------员工------->jiaolianlist"+jiaolianlist.size());
						}else {
							UI.showToast("暂无对应教练。");
						}
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		UI.enter(this);
	}

	@Override
	public void onClick(View v) {
		// The row layout, the text view and the edit text were all registered with this listener,
		// and each of them opens the same search screen.
		if(v.getId() == R.id.sousuoRelativilayout || v.getId() ==R.id.sousuoTextView || v.getId() == R.id.sousuoEditText){
			// The listener must be assigned before the push, because YuangongcepingActivity calls
			// it from its item click handler with the selected employee.
			YuangongcepingActivity.listener = new YouXiuJiaoLianActivity.SousuoYuangongInerface() {
				
				@Override
				public void sousuo(YouXiuJiaoLianYuanPingXuancellviewVM lianVM) {
					//添加搜索的list
					jiaolianlist.add(0, lianVM);
					jiaolianlistbox.setItems(jiaolianlist);
				}
			};
			UI.push(YuangongcepingActivity.class);
		}
	}
	
	/**
	 * Callback contract between the search screen and this list. sousuo receives the chosen
	 * employee already converted into the coach cell view model.
	 */
	public interface SousuoYuangongInerface{
		public void sousuo(YouXiuJiaoLianYuanPingXuancellviewVM lianVM) ;
	}
	
	/**
	 * Queries employees by the key field and puts the matches into the shared list. The signature
	 * joins SecurityKey, fchrOrgCode, fchrStudentID, fchrKeyword and RN with & in that fixed
	 * order.
	 */
	private void initListboxdata2() {
		String RN = StringTools.getRandom() ;

		String signature = "SecurityKey=YOUR_SECURITY_KEY"+"&" + "fchrOrgCode="+AppStore.fchrOrgCode+ "&" + "fchrStudentID="+AppStore.fchrStudentID+ "&" + "fchrKeyword="+key+ "&" + "RN="+RN;
		ServiceShell.huoquyuangongliebiao(key, RN, signature, new DataCallback<T1Array<HuoquyuangongliebiaoSM>>() {
			@Override
			public void run(ServiceContext context,T1Array<HuoquyuangongliebiaoSM> data) {
				
				// A failed request or null data returns without any message; an empty result shows
				// AppStore.errorMessage instead.
				if(!context.isSucceeded()||data == null)return;
				if(data.size() <= 0){
					UI.showToast(AppStore.errorMessage);
					return;
				}
				
				// Each result is inserted at index 0, so results A, B, C end up as C, B, A ahead
				// of the earlier items.
				for (HuoquyuangongliebiaoSM sm : data) {
					YuangongcepingVM vm = new YuangongcepingVM();
					vm.yuangongbianhao = sm.fchrEmployee;
					vm.yuangongurl = sm.fchrImgURL;
					vm.yuangongxingming = sm.fchrEmployeeName;
					jiaolianlist.add(0, vm);
				}
				Log.i("info", "---------搜索追加"+data.size()+"------->jiaolianlist"+jiaolianlist.size());
				jiaolianlistbox.setItems(jiaolianlist);
			}
		});
    }
}
