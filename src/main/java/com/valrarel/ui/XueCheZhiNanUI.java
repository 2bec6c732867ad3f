/*
 * Shows a carousel of vehicle-type pictures and, below it, the training options for the selected
 * type. The constructor inflates the layout, wires views and requests vehicle types; each becomes
 * a page in the PageScrollView and an entry in vmlist at the same index, and the first one
 * triggers the option request. A swipe or an arrow tap in dianjiGuanggao moves biaozhi to a new
 * index and requests options for that vehicle type. Each option becomes a tab cell whose tap fills
 * the detail labels through bind. Replies to superseded option requests are dropped by comparing
 * list identity.
 */
package com.valrarel.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilevex.controls.OnSelectedIndexChangedListener;
import com.prilevex.controls.PageScrollView;
import com.prilevex.lib.UI;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.valrarel.R;
import com.valrarel.activity.FenBuBaoMingActivity;
import com.valrarel.activity.Zaixianbaoming1Activity;
import com.valrarel.cellview.texiaotupianListBoxCell;
import com.valrarel.cellviewmodel.texiaotupianListBoxCellVM;
import com.valrarel.listener.XuanzebanxingListener;
import com.valrarel.listener.XuanzetupianListener;
import com.valrarel.servicemodel.HuoquchexingjiekouSM;
import com.valrarel.servicemodel.HuoqupeixunfangshijiekouSM;
import com.valrarel.servicemodel.T1Array;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;
import com.valrarel.view.XuechechexingView;
import com.valrarel.viewmodel.XuechechexingVM;

import java.util.ArrayList;

public class XueCheZhiNanUI extends FrameLayout implements View.OnClickListener,XuanzebanxingListener {
	private LinearLayout texiaoLinearLayout;
	public XuechechexingVM vm;
	private TextView jiageTextView;
	private TextView jiazhaoleixingTextView;
	private TextView banjijieshaoTextView;
	private TextView banjileixingTextView;
	private TextView chexingTextView;
	private TextView zhinan_zaixianbaoming_textView;
	private TextView zhinan_fenbubaoming_textView;
	/**
	 * Index of the page shown; the swipe listener and the arrow handler both keep it in step with
	 * the scroll view.
	 */
	public int biaozhi;//定义全局标志符
	private texiaotupianListBoxCell currentcell;
	private String chexingid;
	
	private TextView showpic_guibin_textView;//贵宾
	private TextView showpic_jiari_textView;//假日
	private TextView showpic_sucheng_textView;//速成
	private TextView showpic_yuyue_textView;//预约
	
	
	private TextView tabdibu_guibin_textView;//底部贵宾
	private TextView tabdibu_jiari_textView;//底部假日
	
	private TextView tabdibu_sucheng_textView;//速成
	private TextView tabdibu_yuyue_textView; //预约

	/**
	 * Options for the current vehicle type, replaced on each request; its identity tells a reply
	 * whether it is still the latest.
	 */
	private ArrayList<XuechechexingVM> peixunfangshiList;
	/**
	 * Count of loaded vehicle types; stays 0 until the fetch succeeds, so before then the right
	 * arrow only shows its last-picture toast.
	 */
	private int biaozhidazuizhi;
	private PageScrollView pageScrollView;
	/**
	 * One entry per carousel page in page order, so a page index maps straight to a vehicle type
	 * id.
	 */
	public ArrayList<XuechechexingVM> vmlist;
	
	
	public XueCheZhiNanUI(Context context,AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_xuechezhinan, this); 
		initView();
		vmlist = new ArrayList<XuechechexingVM>();
		huoquchexing();
	}

	private void initView() {
		zhinan_zaixianbaoming_textView = (TextView) findViewById(R.id.zhinan_zaixianbaoming_textview);
		texiaoLinearLayout = (LinearLayout) findViewById(R.id.texiaoLinearLayout);
		zhinan_fenbubaoming_textView = (TextView) findViewById(R.id.zhinan_fenbubaoming_textview);
		jiageTextView = (TextView) findViewById(R.id.jiage);
		jiazhaoleixingTextView = (TextView) findViewById(R.id.jiazhaoleixing);
		banjijieshaoTextView = (TextView) findViewById(R.id.banjimiaoshu);
		banjileixingTextView = (TextView) findViewById(R.id.banjileixing);
		chexingTextView = (TextView) findViewById(R.id.chexing);
		zhinan_zaixianbaoming_textView.setOnClickListener(this);
		zhinan_fenbubaoming_textView.setOnClickListener(this);
		initpagescrollview();
	}
    //轮播车型图
	private void initpagescrollview() {
		pageScrollView = (PageScrollView) findViewById(R.id.pageScrollView);
		pageScrollView.setCanScrollBack(true);
		pageScrollView.setVisibility(VISIBLE);
		pageScrollView.setCanScrollBack(true);
		pageScrollView.setOnSelectedIndexChangedListener(new OnSelectedIndexChangedListener() {
			@Override
			public void onSelectedIndexChanged(int index) {

				Log.i("info", "----------------->手动点击图片滚动"+index);
				// Skips index changes that arrive before any vehicle types have loaded.
				if(vmlist!=null&&vmlist.size()>0){
					biaozhi = index;
					XuechechexingVM vm = vmlist.get(index);
					Huoqupeixunfangshi(vm.chexingid);
					chexingid = vm.chexingid;
				}
				
				
			}
		});
		
	}

	/**
	 * Fills the detail labels from one option; the price gets a yuan suffix, e.g. "3800.0" shows
	 * as "3800.0元".
	 */
	protected void bind(XuechechexingVM xuechevm) {
		Log.i("info", "=========="+xuechevm.banjimingcheng+xuechevm.banxingjieshao+xuechevm.jiazhaoleixing+xuechevm.jiazhaoleixing+xuechevm.chexingmingcheng);
		banjileixingTextView.setText("班型:     "+xuechevm.banjimingcheng);
		banjijieshaoTextView.setText(xuechevm.banxingjieshao);
		jiageTextView.setText(xuechevm.jiage+"元");
		chexingTextView.setText("车型:     "+xuechevm.chexingmingcheng);
		jiazhaoleixingTextView.setText("驾照类型     "+xuechevm.jiazhaoleixing);
	}

	
	
	

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		
		case R.id.zhinan_zaixianbaoming_textview:
			UI.push(Zaixianbaoming1Activity.class);
			UI.pop();
			break;
		case R.id.zhinan_fenbubaoming_textview:
			UI.push(FenBuBaoMingActivity.class);
			break;
		}
	}
	/**
	 * 获取车型接口
	 */
	private void huoquchexing() {
		ServiceShell.Huoquchexingjiekou("","", new DataCallback<T1Array<HuoquchexingjiekouSM>>() {

			@Override
			public void run(ServiceContext sc,T1Array<HuoquchexingjiekouSM> result) {
				if(sc.isSucceeded()&&result!=null&&result.size()>0){
					for (int i = 0; i < result.size(); i++) {
						XuechechexingVM xuechevm = new XuechechexingVM();
						// The first type starts the option request at once, so details appear
						// without a swipe.
						if(i==0){
							chexingid = result.get(0).fchrCarTypeID;
							Huoqupeixunfangshi(chexingid);
						}
						xuechevm.chexingid = result.get(i).fchrCarTypeID;
						xuechevm.tupianUrl = result.get(i).fchrCarTypePhotoPath;
						XuechechexingView view = new XuechechexingView(getContext());
						// Each page gets its own arrow handler, but all of them move the shared
						// biaozhi.
						view.setLisetner(new dianjiGuanggao());
						AppStore.dianjichexingtupian=2;
						vmlist.add(xuechevm);
						pageScrollView.addView(view);
						view.bind(xuechevm);
					}
					// Set only after every page is added; the right arrow uses it as its bound.
					biaozhidazuizhi = result.size();
				
				}
			}
		});
	}
	
	/**
	 * 获取培训方式接口
	 */
	protected void Huoqupeixunfangshi(String chexingid) {
		// Old tabs are cleared straight away, before the reply arrives.
		texiaoLinearLayout.removeAllViews();
		final ArrayList<XuechechexingVM> dangqianList = new ArrayList<XuechechexingVM>();
		peixunfangshiList = dangqianList;
		ServiceShell.Huoqupeixunfangshijiekou(AppStore.fchrOrgCode, chexingid,"", new DataCallback<T1Array<HuoqupeixunfangshijiekouSM>>() {
			@Override
			public void run(ServiceContext sc,
					T1Array<HuoqupeixunfangshijiekouSM> result) {
				// If a newer call has replaced peixunfangshiList, this reply is stale and ignored;
				// e.g. swipe to A then quickly to B, and A's late reply sees B's list and returns.
				if(peixunfangshiList!=dangqianList){
					return;
				}
				if(sc.isSucceeded()&&result!=null&&result.size()>0){
					for (int i = 0; i < result.size(); i++) {
						XuechechexingVM xuechevm = new XuechechexingVM();
						HuoqupeixunfangshijiekouSM sm = result.get(i);
						xuechevm.banjileixing = sm.fchrLessonTypeID;
						xuechevm.banjimingcheng = sm.fchrLessonTypeName;
						xuechevm.chexingid = sm.fchrCarTypeID;
						xuechevm.jiage = sm.flotPrice+"";
						xuechevm.jiazhaoleixing = sm.fchrPerDriveTypeName;
						xuechevm.banxingjieshao = sm.fchrDescription;
						xuechevm.chexingmingcheng = sm.fchrCarTypeName;
						xuechevm.tupianUrl = sm.fchrCarTypePhotoPath;
						peixunfangshiList.add(xuechevm);
						if(i==0){
							// The first option's details show as soon as it is read, before any
							// tab is tapped.
							bind(xuechevm);//只执行一次
						}
						texiaotupianListBoxCell view = new texiaotupianListBoxCell(getContext());
						texiaotupianListBoxCellVM vm = new texiaotupianListBoxCellVM();
						vm.banxingname = sm.fchrLessonTypeName;
						// The cell's index is its position in peixunfangshiList, which
						// xuanzebanxing uses to find its option.
						vm.index = i;
						vm.listener = XueCheZhiNanUI.this;
						view.bind(vm);
						texiaoLinearLayout.addView(view);
					}
				}
			}
		});
	}
	
	
	/**
	 * 选择班型
	 */
	@Override
	public void xuanzebanxing(texiaotupianListBoxCell cell) {
		// Resets the previous tab to white before highlighting the tapped one, so only one tab is
		// highlighted at a time.
		if(currentcell!=null){
			currentcell.texiaomingchengTextView.setBackgroundColor(Color.WHITE);//默认白色背景
		}
		currentcell = cell;//点击的时候
		currentcell.texiaomingchengTextView.setBackgroundResource(R.drawable.dibutab);
		if(peixunfangshiList!=null){
			// The index comes from the cell's own view model, set when the tab was built.
			int index = ((texiaotupianListBoxCellVM)cell.data()).index;
			XuechechexingVM xuechevm = peixunfangshiList.get(index);
			if(xuechevm!=null){
				bind(xuechevm);
			}
		}
	}
	/**
	 * 换车型广告
	 */
	private class dianjiGuanggao implements XuanzetupianListener {

		@Override
		public void xuanzefangshi(int i) {
			Log.i("kk", "============="+"biaozhi"+biaozhi+"---------->"+biaozhidazuizhi);
			if(i==0){
				// Stops at the first page; e.g. biaozhi 2 becomes 1, the scroll view moves to page
				// 1 and that type's options are requested.
				if(biaozhi>0){
					biaozhi--;
					pageScrollView.setSelectedIndex(biaozhi);
					Log.i("kk", "----------------->手动点击左边"+biaozhi);
					if(vmlist!=null&&vmlist.size()>0){
						XuechechexingVM vm = vmlist.get(biaozhi);
						Huoqupeixunfangshi(vm.chexingid);
						chexingid = vm.chexingid;
					}
				}else{
					UI.showToast("已是第一个张车型图");
				}
			}else if(i==1){
				// With 3 vehicle types this moves right only while biaozhi is 0 or 1.
				if(biaozhi<biaozhidazuizhi-1){
					biaozhi++;
					pageScrollView.setSelectedIndex(biaozhi);
					Log.i("kk", "----------------->手动点击右边"+biaozhi);
					if(vmlist!=null&&vmlist.size()>0){
						XuechechexingVM vm = vmlist.get(biaozhi);
						Huoqupeixunfangshi(vm.chexingid);
						chexingid = vm.chexingid;
					}
				}else{
					UI.showToast("已是最后一张车型图");
				}
			}	
		}
		
	}
}
