/*
 * Shows a paged list of entries fetched through ServiceShell.Huoquxinwenliebiao, with three tab
 * views that each switch the type code and one view that asks for the next page. The constructor
 * inflates the layout, wires the views in initView, then requests page 1 of type 101100. Each
 * response turns the results into view models, refills the shared xinwenlist and hands it to the
 * ListBox. Tapping an entry copies its fields into static AppStore fields and then pushes
 * XinwenxiangqingActivity. index and newsType together hold the current tab and page.
 */
package com.valrarel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilevex.controls.ListBox;
import com.prilevex.controls.OnListBoxItemClickListener;
import com.prilevex.lib.UI;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.valrarel.R;
import com.valrarel.activity.XinwenxiangqingActivity;
import com.valrarel.cellview.XinWenMoKuaicellview;
import com.valrarel.cellviewmodel.XinWenMoKuaicellviewVM;
import com.valrarel.servicemodel.HuoquxinwenliebiaoSM;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;

import java.util.ArrayList;

public class XinWenMoKuaiUI extends FrameLayout implements View.OnClickListener{
	private TextView xiaoneixinwen_textView;
	private TextView hangyedongtai_textView;
	private TextView jiaotong_textView;
	private ListBox xinwenliebiaoListBox;
	private RelativeLayout huanyiyeRelativeLayout;
	private int index=1;//新闻列表当前页码
	/**
	 * Must equal the type last chosen, because the page-advance click reuses it; the start value
	 * matches the constructor's first request.
	 */
	private String newsType="101100";
	/**
	 * One list reused by every response and handed to the ListBox each time.
	 */
	private ArrayList<XinWenMoKuaicellviewVM> xinwenlist = new ArrayList<XinWenMoKuaicellviewVM>();
	public XinWenMoKuaiUI(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_xinwenmokuai, this);
	
		// initView has to run before getdata, since the callback writes to xinwenliebiaoListBox.
		initView();
		//初始化数据
		getdata(AppStore.fchrOrgCode,"101100", 10, index);
	}

	/**
	 * Opens a wait box that the callback closes; every caller in this class passes 10 as the page
	 * size.
	 */
	private void getdata(String fchrOrgCode,String whichNewsType,int newsCount,int currentPage){
		UI.showTransparentWaitBox("更新新闻中");
		ServiceShell.Huoquxinwenliebiao(fchrOrgCode, whichNewsType, newsCount, currentPage,new DataCallback<ArrayList<HuoquxinwenliebiaoSM>>() {
			@Override
			public void run(ServiceContext serviceContext,ArrayList<HuoquxinwenliebiaoSM> result) {
				UI.removeWaitBox();
				// Cleared before the empty check, so a null or empty result leaves xinwenlist
				// empty and skips setItems.
				xinwenlist.clear();
				if (result==null||result.size()==0) {
					return;
				}
				for (int i = 0; i < result.size(); i++) {
					XinWenMoKuaicellviewVM mokuai = new XinWenMoKuaicellviewVM(result.get(i));
					xinwenlist.add(mokuai);
				}
				xinwenliebiaoListBox.setItems(xinwenlist);
			}

		});
	}
	private void initView() {
		xiaoneixinwen_textView = (TextView) findViewById(R.id.xiaoneixinwen);
		hangyedongtai_textView = (TextView) findViewById(R.id.hangyedongtai);
		jiaotong_textView = (TextView) findViewById(R.id.jiaoguanjuxinxi);
		xinwenliebiaoListBox  = (ListBox)findViewById(R.id.xinwenmokuai_listbox);
		xiaoneixinwen_textView.setOnClickListener(this);
		hangyedongtai_textView.setOnClickListener(this);
		jiaotong_textView.setOnClickListener(this);
		huanyiyeRelativeLayout = (RelativeLayout)this.findViewById(R.id.xinwenhuanyiye);
		huanyiyeRelativeLayout.setOnClickListener(this);

		// The cell type is registered before any items arrive from the first request.
		xinwenliebiaoListBox.setCellViewTypes(XinWenMoKuaicellview.class);

		xinwenliebiaoListBox.setOnItemClickListener(new OnListBoxItemClickListener() {
			public void onItemClick(ListBox control, Object item) {
				XinWenMoKuaicellviewVM cellviewVM = (XinWenMoKuaicellviewVM) item;
				//跳转到新闻详情
				AppStore.xinwenxiangqinglink = cellviewVM.fchrLink;
				AppStore.xinwentitle = cellviewVM.title;
				AppStore.xinwenjianjie = cellviewVM.xinwenjianjie;
				AppStore.xinwentupian = cellviewVM.xinwen_imageurl;
				// These statics are set before UI.push so they already hold the tapped entry's
				// values when the activity starts.
				XinwenxiangqingActivity.isShare=true;
				AppStore.xinwenxiangqing =0;
				UI.push(XinwenxiangqingActivity.class);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.xiaoneixinwen:
			// The chosen tab gets its tihuan drawable, and the other two go back to their plain
			// drawables.
			hangyedongtai_textView.setBackgroundResource(R.drawable.hangyedongtai);
			jiaotong_textView.setBackgroundResource(R.drawable.jiaotongxinxi);
			xiaoneixinwen_textView.setBackgroundResource(R.drawable.tihuanxiaoneixinwen);
			// Resetting the page means the next advance asks for page 2; for example, a tab click
			// loads page 1 and two advance clicks then load pages 2 and 3 of that type.
			index=1;
			newsType="101100";
			getdata(AppStore.fchrOrgCode,"101100", 10, 1);
			break;
		case R.id.hangyedongtai:
			hangyedongtai_textView.setBackgroundResource(R.drawable.tihuanhangyedongtai);
			jiaotong_textView.setBackgroundResource(R.drawable.jiaotongxinxi);
			xiaoneixinwen_textView.setBackgroundResource(R.drawable.xiaoneixinwen);
			index=1;
			newsType="101102";
			getdata(AppStore.fchrOrgCode,"101102", 10, 1);
			break;
		case R.id.jiaoguanjuxinxi:
			hangyedongtai_textView.setBackgroundResource(R.drawable.hangyedongtai);
			jiaotong_textView.setBackgroundResource(R.drawable.tihuanjiaotongxinxi);
			xiaoneixinwen_textView.setBackgroundResource(R.drawable.xiaoneixinwen);
			index=1;
			newsType="101103";
			getdata(AppStore.fchrOrgCode,"101103", 10, 1);
			break;
		case R.id.xinwenhuanyiye:
			// index is reset to 1 by the tab handlers, and this request uses the selected tab's type.
			index++;
			getdata(AppStore.fchrOrgCode,newsType, 10, index);
			break;
		default:
			break;
		}

	}

}
