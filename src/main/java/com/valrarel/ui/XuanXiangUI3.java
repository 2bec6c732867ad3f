/*
 * A form where the user picks a campus, a vehicle type, a class type and a payment type, then
 * reports the price onward. Tapping a row opens a picker panel laid hidden over the form, or fills
 * and shows an inline list box for class types. Each panel calls one of the XuanxiangListener
 * methods, which hides it, shows the chosen name and stores the id in AppStore or in chexingID. A
 * vehicle type must be picked through chexing before the class-type row will fetch anything. A
 * training-method lookup copies its first row's price and ids into AppStore and hands the price to
 * the ZhiFuListener.
 */
package com.valrarel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilevex.controls.ListBox;
import com.prilevex.controls.OnListBoxItemClickListener;
import com.prilevex.lib.L;
import com.prilevex.lib.UI;
import com.prilevex.model.IView;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.prilevex.tools.ViewExtensions;
import com.valrarel.R;
import com.valrarel.cellview.ZhifuleixingCellView;
import com.valrarel.cellviewmodel.ZhifuleixingVM;
import com.valrarel.listener.XuanxiangListener;
import com.valrarel.listener.ZhiFuListener;
import com.valrarel.servicemodel.HuoqubanxingjiekouSM;
import com.valrarel.servicemodel.HuoqupeixunfangshijiekouSM;
import com.valrarel.servicemodel.T1Array;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;
import com.valrarel.uimodel.XuanXiangVM;
import com.valrarel.view.DianjichakanView;

import java.util.ArrayList;

public class XuanXiangUI3 extends FrameLayout implements View.OnClickListener,XuanxiangListener,IView {

	/**
	 * Vehicle type id from the last chexing callback; stays null until one is picked, and the
	 * class-type row checks it before requesting.
	 */
	private String chexingID;
	private ZhiFuListener listener;
	private TextView xuanxiang_chezhong_textView;
	public TextView xuanxiang_chexing_textView;
	private TextView xuanxiang_dingdanhao_textView;
	private TextView xuanxiang_payfor_textView;
	private RelativeLayout chezhongRelativeLayout;
	private RelativeLayout chexingRelativeLayout;
	private RelativeLayout zhifuleixingRelativeLayout;
	private TextView xuanxiang_xiaoqu_textView;
	private RelativeLayout xiaoquRelativeLayout;
	private ListBox  xuanxiangListBox;
	/**
	 * Rows for the class-type list box; a new list is created on each class-type request and
	 * cleared by the training-method lookup.
	 */
	private ArrayList<ZhifuleixingVM> xuanxiangList; 
	private TextView dianjichakanTextView;
	
	
	private ZhiFuleixingUI zhifuleixingUI;
	private BanxingUI banxingUI;
	private ChexingUI chexingUI;
	private XiaoquUI xiaoquUI;

	
	
	/**
	 * Set by bind and returned by data; the form's own click handling doesn't read it.
	 */
	public XuanXiangVM  model;

	/**
	 * The layout must be loaded before initView and initListBox, because both look up child views
	 * by id.
	 */
	public XuanXiangUI3(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewExtensions.loadLayout(this, R.layout.ui_xuanxiang);
		initView();
		initListBox();
	}

	private void initListBox() {
		xuanxiangListBox = (ListBox) this.findViewById(R.id.xuanxianguilistBox);
		xuanxiangListBox.setCellViewTypes(ZhifuleixingCellView.class);
		// A tap on any row only hides the list; the tapped item is not read here.
		xuanxiangListBox.setOnItemClickListener(new OnListBoxItemClickListener() {
			
			@Override
			public void onItemClick(ListBox listBox,Object data) {
				xuanxiangListBox.setVisibility(GONE);
			}
		});
	}
	
	private void initView() {
		xuanxiang_chezhong_textView = (TextView) this.findViewById(R.id.xuanxiang_chezhong_textview);
		xuanxiang_chexing_textView = (TextView) this.findViewById(R.id.xuanxiang_chexing_textview);
		xuanxiang_payfor_textView = (TextView) this.findViewById(R.id.xuanxiang_zhifuleixing_textview);
		xuanxiang_xiaoqu_textView = (TextView) this.findViewById(R.id.xuanxiang_xiaoqu_textview);
		
 
		chexingRelativeLayout = (RelativeLayout) this.findViewById(R.id.chexingRelativeLayout);
		chezhongRelativeLayout = (RelativeLayout) this.findViewById(R.id.chezhongRelativeLayout);
		zhifuleixingRelativeLayout = (RelativeLayout) this.findViewById(R.id.zhifuleixingRelativeLayout);
		xiaoquRelativeLayout = (RelativeLayout) this.findViewById(R.id.xiaoquRelativeLayout);
		dianjichakanTextView = (TextView) findViewById(R.id.textView1);
		
		
		
		// Every text view and row shares this one handler; onClick dispatches on the view's id, so
		// only ids with a case there trigger an action.
		dianjichakanTextView.setOnClickListener(this);
		xuanxiang_xiaoqu_textView.setOnClickListener(this);
		xuanxiang_chexing_textView.setOnClickListener(this);
		xuanxiang_payfor_textView.setOnClickListener(this);
		xuanxiang_chezhong_textView.setOnClickListener(this);
		xuanxiang_payfor_textView.setOnClickListener(this);
		
		chexingRelativeLayout.setOnClickListener(this);
		chezhongRelativeLayout.setOnClickListener(this);
		zhifuleixingRelativeLayout.setOnClickListener(this);
		xiaoquRelativeLayout.setOnClickListener(this);

		// The picker panels lie hidden over the form until their row is tapped, and report the
		// choice back here.
		xiaoquUI = new XiaoquUI(getContext(), null);
		chexingUI = new ChexingUI(getContext(), null);
		zhifuleixingUI = new ZhiFuleixingUI(getContext(), null);
		// Added after the inflated form so they draw above it; each stays GONE until its row is
		// tapped.
		for (FrameLayout panel : new FrameLayout[] { xiaoquUI, chexingUI, zhifuleixingUI }) {
			panel.setVisibility(GONE);
			addView(panel);
		}
		// Each panel reports its pick to one of the callback methods below.
		xiaoquUI.setXuanxiangListener(this);
		chexingUI.setXuanxiangListener(this);
		zhifuleixingUI.setXuanxiangListener(this);
	}
	
	
	@Override
	public void bind(Object data) {
		model = (XuanXiangVM) data;
	}

	
	
	
	/**
	 * Receives the price through yinlian when a training-method lookup returns at least one row.
	 */
	public void setlistener(ZhiFuListener listener) {
		this.listener = listener;
	}
	
	public Object data() {
		return model;
	}



	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.textView1:
			DianjichakanView view = new DianjichakanView(this.getContext());
			// Covers the whole screen with a DianjichakanView through the shared dialog helper.
			L.dialog.overlayContent(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY, null);
			break;
		case R.id.xiaoquRelativeLayout:	
			// The panel reloads its list on every open, not only the first.
			xiaoquUI.setVisibility(VISIBLE);
			xiaoquUI.initListBoxData(); 
			break;
		case R.id.chezhongRelativeLayout:
				chexingUI.setVisibility(VISIBLE);
				chexingUI.initListBoxData();
			break;
		case R.id.chexingRelativeLayout:
			
			// The list box becomes visible before the id check, so with no vehicle type it shows
			// its old contents while a toast asks the user to choose a vehicle type first.
			xuanxiangListBox.setVisibility(VISIBLE);
			if(chexingID!=null){
				huoqubanxing(chexingID);
			}else{
				UI.showToast("请先选择车型");
			}
			break;
		case R.id.zhifuleixingRelativeLayout:
			zhifuleixingUI.setVisibility(VISIBLE);
			zhifuleixingUI.initListBoxData();
			break;
		}
	}
   
	
	
	/**
	 * 获取班型
	 * @param chexingId
	 */
	private void huoqubanxing(String chexingId) {
		// Old rows are dropped and a fresh backing list made before the request, so the box stays
		// empty until the reply arrives.
		xuanxiangListBox.removeAllViews();
		xuanxiangList = new ArrayList<ZhifuleixingVM>();
		ServiceShell.Huoqubanxingjiekou("", "", new DataCallback<ArrayList<HuoqubanxingjiekouSM>>() {
			@Override
			public void run(ServiceContext sc, ArrayList<HuoqubanxingjiekouSM> result) {
				// On failure or a null result nothing is added. Each reply row maps its name to
				// zhifuleixing and its id to id, so e.g. three class types give three rows.
				if(sc.isSucceeded()&&result!=null){
					for (int i = 0; i < result.size(); i++) {
						ZhifuleixingVM vm = new ZhifuleixingVM();
						vm.zhifuleixing = (result.get(i).fchrLessonTypeName);
						vm.id = result.get(i).fchrLessonTypeID;
						xuanxiangList.add(vm);
					}
					xuanxiangListBox.setItems(xuanxiangList);
				}
			}
			
		});
	}
	
	/**
	 * 获取培训方式
	 */
	private void huoqupeixunfangshijiekou(String chexingid,String banxingid) {
		// Reuses the list made by huoqubanxing, which must have run first for it to exist.
		xuanxiangList.clear();
		ServiceShell.Huoqupeixunfangshijiekou(AppStore.fchrOrgCode, chexingid,banxingid, new DataCallback<T1Array<HuoqupeixunfangshijiekouSM>>() {
			@Override
			public void run(ServiceContext sc,
					T1Array<HuoqupeixunfangshijiekouSM> result) {

				if(sc.isSucceeded()&&result!=null){
					// Only the first row is used: its price, a combined "class  vehicle" label,
					// price id and class id fill a view model, and the licence type, price id and
					// price go to AppStore for later steps.
					if(result.size()>0){
						ZhifuleixingVM model = new ZhifuleixingVM();
						model.jine = result.get(0).flotPrice+"";
						model.zhifuleixing = result.get(0).fchrLessonTypeName+"  "+result.get(0).fchrCarTypeName;
						model.peixunfangshi = result.get(0).fchrTrainPriceID;
						model.id = result.get(0).fchrLessonTypeID;
						AppStore.jiazhaoleixing = result.get(0).fchrPerDriveTypeName;//驾照类型
						AppStore.fchrTrainPriceID = result.get(0).fchrTrainPriceID;
						AppStore.flotFirstAmountt = result.get(0).flotPrice+"";//首付款
						
						// The float price travels as a string, e.g. 3800.0 becomes "3800.0".
						listener.yinlian(result.get(0).flotPrice+"");
					}
				}
			
			}
		});
    
	}
	
   /**
    * 支付类型选择
    */
	@Override
	public void zhifuleixing(String zhifuleixing,String id) {
		// Both the payment id and its display name are kept in AppStore.
		zhifuleixingUI.setVisibility(GONE);
		xuanxiang_payfor_textView.setText(zhifuleixing);
		AppStore.fchrOnlinePayTypeID = id;
		AppStore.fchrOnlinePayType = zhifuleixing;
	}

	@Override
	public void chexing(String chexingid,String chexingmingcheng) {
		chexingUI.setVisibility(GONE);
		xuanxiang_chezhong_textView.setText(chexingmingcheng);
		// This id unlocks the class-type row in onClick.
		chexingID = chexingid;
	}


	@Override
	public void banxing(String banxingid, String banxingmingcheng) {
		// Only the label changes here; the class id is not stored.
		banxingUI.setVisibility(GONE);
		xuanxiang_chexing_textView.setText(banxingmingcheng);
	}


	@Override
	public void xiaoqu(String xiaoqu, String xiaoquid) {
		xiaoquUI.setVisibility(GONE);
		xuanxiang_xiaoqu_textView.setText(xiaoqu);
		AppStore.baomingxiaoqu = xiaoquid;
	}
}
