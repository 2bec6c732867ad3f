/*
 * Shows the bookable training slots for the student, along with the booked and remaining lesson
 * counts for the current stage. onCreate binds the title bar, the ListBox and the count labels,
 * then requests the slot list. On success each record becomes a view model whose listener is this
 * activity, and the first record's lesson name becomes the current stage. A second request then
 * fetches training records and fills the counts from the record whose lesson name matches that
 * stage. When no slots come back, a full-screen TishiView overlay is shown with this activity as
 * its listener.
 */
package com.valrarel.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilevex.controls.ListBox;
import com.prilevex.lib.L;
import com.prilevex.lib.UI;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.valrarel.R;
import com.valrarel.cellview.YuYuexunliancellview;
import com.valrarel.cellviewmodel.YuyuexunlianviewVM;
import com.valrarel.listener.TishiListener;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.listener.YucheListener;
import com.valrarel.servicemodel.HuoquxunlianjiluSM;
import com.valrarel.servicemodel.T1Array;
import com.valrarel.servicemodel.YuyuexunlianSM;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;
import com.valrarel.tools.StringTools;
import com.valrarel.ui.TitleBarUI;
import com.valrarel.view.TishiView;

import java.util.ArrayList;

public class YuyuexunlianActivity extends JichuActivity implements YucheListener,TishiListener{

	private TitleBarUI titleBarUI;
	private ListBox KeYuYuelistbox;
	private ArrayList<YuyuexunlianviewVM> yuyuelist = new ArrayList<YuyuexunlianviewVM>();
	private TextView kemuTextView;
	private TextView yiyuekeshiTextView;
	private TextView shengyukeshiTextView;
	/**
	 * Set from the first slot returned; huoquxunlianjulu uses it as the key to pick the matching
	 * training record.
	 */
	private String danqianshiduan;
	private LinearLayout dilanLinearLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UI.enter(this);
		setContentView(R.layout.activity_keyuyue);
		initTitleBar();
		initListBox();
		initListBoxData();
	}

	private void initTitleBar() {
		titleBarUI = (TitleBarUI) findViewById(R.id.keyuyue_titilebar);
		titleBarUI.setTitle("预约训练");
		titleBarUI.setLeftButtonImage(R.drawable.fanhui_selector);
		kemuTextView = (TextView) findViewById(R.id.kemuTextView);
		dilanLinearLayout = (LinearLayout) findViewById(R.id.linearlayout);
		
		titleBarUI.setListener(new TitlebarListener() {
			
			@Override
			public void xuanze(int leixing) {
				// Values 1 and 3 both call UI.pop; any other value is ignored.
				if(leixing == 1){
					
					UI.pop();
				}
				else if (leixing == 3) {
					
					UI.pop();
					
				}
			}
		});
	}

	private void initListBox() {
		
		KeYuYuelistbox = (ListBox) findViewById(R.id.keyuyue_listbox);
		KeYuYuelistbox.setCellViewTypes(YuYuexunliancellview.class);
		KeYuYuelistbox.removeLine();
		yiyuekeshiTextView = (TextView) findViewById(R.id.yiyuekeshiTextView);
		shengyukeshiTextView = (TextView) findViewById(R.id.shengyukeshiTextView);
		
	}
	private void initListBoxData() {
		
		// Cleared first so that a repeated load does not append onto the previous slots.
		yuyuelist.clear();
		String rN = StringTools.getRandom();
		// The fields are joined in a fixed order: SecurityKey, fchrOrgCode, fchrStudentID, RN.
		String Signatrue = "SecurityKey=YOUR_SECURITY_KEY"+"&" + "fchrOrgCode="+AppStore.fchrOrgCode+ "&" + "fchrStudentID="+AppStore.fchrStudentID+ "&" + "RN="+rN;
		ServiceShell.Keyuecheliangliebiao(AppStore.fchrOrgCode, AppStore.fchrStudentID, Signatrue,AppStore.fchrPassWord, rN, new DataCallback<T1Array<YuyuexunlianSM>>() {
			
			@Override
			public void run(ServiceContext context,T1Array<YuyuexunlianSM> data) {
				if (!context.isSucceeded()) {
					UI.showToast("网络请求失败!");
					return;
				}
				
				if (data != null && data.size() > 0) {
					for (int i = 0; i < data.size(); i++) {
						YuyuexunlianviewVM yiyueviewVM = new YuyuexunlianviewVM(data.get(i));
						// Only index 0 sets the stage field and label, so the stage comes from the
						// first slot in the server's order.
						if (i == 0) {
							
							danqianshiduan = yiyueviewVM.fchrLessonName;
							kemuTextView.setText("当前阶段:  "+yiyueviewVM.fchrLessonName);
						}
						// Each view model gets this activity as its YucheListener, so booking
						// outcomes arrive in yuecheOK or yuecheshibai.
						yiyueviewVM.listener  = YuyuexunlianActivity.this;
						yuyuelist.add(yiyueviewVM);
						dilanLinearLayout.setVisibility(View.VISIBLE);
					}
					KeYuYuelistbox.setItems(yuyuelist);
					// The record request starts only after the slots are shown and the stage is
					// known, because the matching depends on it.
					huoquxunlianjulu(danqianshiduan);
				} else {
					// AppStore.tishisuoyin is set before the TishiView is constructed; the overlay
					// is added with MATCH_PARENT in both dimensions.
					AppStore.tishisuoyin = 6;
					TishiView tishiView = new TishiView(YuyuexunlianActivity.this);
					tishiView.setListener(YuyuexunlianActivity.this);
					L.dialog.overlayContent(tishiView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY, null);
					UI.showToast("未提供已约车信息");

				}
			}
		});
	}
	
	private void huoquxunlianjulu(final String dangqianshiduan) {
		
		ServiceShell.Huoquxunlianjilu(AppStore.fchrOrgCode,AppStore.fchrStudentID, AppStore.fchrPassWord, StringTools.getRandom(),
				new DataCallback<ArrayList<HuoquxunlianjiluSM>>(){
			
					@Override
					public void run(ServiceContext context,
							ArrayList<HuoquxunlianjiluSM> data) {
						
						if(data != null){
							for (int i = 0; i < data.size(); i++) {
								
								// The first record whose lesson name equals the stage is used.
								// Remaining lessons are the total minus the booked ones, e.g.
								// fintSumLesson 20 and fintAppointmentLesson 8 show 12. If no
								// record matches, both labels keep their previous text.
								if (data.get(i).fchrLessonName.equals(dangqianshiduan)) {
									yiyuekeshiTextView.setText("已约课时:   "+data.get(i).fintAppointmentLesson);
									shengyukeshiTextView.setText("剩余课时:   "+(data.get(i).fintSumLesson - data.get(i).fintAppointmentLesson));
									break;
								}
							}
						}else{
							UI.showToast("暂无训练记录.");
						}
					}
		
				});
	}

	/**
	 * Called with the slot list after a successful booking; only a toast is shown, and the list is
	 * not reloaded here.
	 */
	@Override
	public void yuecheOK(T1Array<YuyuexunlianSM> list) {
		
		UI.showToast("约车成功");
	}

	/**
	 * On failure the toast text is taken from AppStore.errorMessage rather than from the list
	 * argument.
	 */
	@Override
	public void yuecheshibai(T1Array<YuyuexunlianSM> list) {
		UI.showToast(AppStore.errorMessage);
	}

	@Override
	public void haode(View v) {
		
	}

	@Override
	public void haodezhongjian(View v) {
		
	}

	@Override
	public void quxiao(View v) {
		
	}
}
