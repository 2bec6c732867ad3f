/*
 * Shows a list of class types fetched from the service and, when a row is tapped, fetches the
 * training price for that class and the car type chosen earlier. initListBoxData must be called
 * with the car type id first, because the tap handler reuses the stored id. A tap reports the
 * choice to the XuanxiangListener, records it in AppStore, then starts the price request. The
 * price callback writes price and ids into AppStore and passes the price to the ZhiFuListener, so
 * both listeners must be set before rows are tapped.
 */
package com.valrarel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.prilevex.controls.ListBox;
import com.prilevex.controls.OnListBoxItemClickListener;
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

import java.util.ArrayList;

public class BanxingUI extends FrameLayout
{
	private ListBox banxingListBox;
	/**
	 * Backing list for the list box, shared by both service requests; each request clears it
	 * before filling.
	 */
	private ArrayList<ZhifuleixingVM> list = new ArrayList<ZhifuleixingVM>();
	private XuanxiangListener xuanxiangListener;
	private ZhiFuListener listener;
	/**
	 * Car type id saved by initListBoxData and read later by the row tap handler.
	 */
	private String chexingid;

	public BanxingUI(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		ViewExtensions.loadLayout(this,R.layout.ui_zhifuleixing);		
		initListBox();
	
	}

	public void setXuanxiangListener(XuanxiangListener xuanxiangListener)
	{
		this.xuanxiangListener = xuanxiangListener;
	}
	
	private void initListBox()
	{
		banxingListBox=(ListBox) findViewById(R.id.zhifuleixinglistBox);
		banxingListBox.setCellViewTypes(ZhifuleixingCellView.class);
		banxingListBox.setOnItemClickListener(new OnListBoxItemClickListener()
		{
			
			@Override
			public void onItemClick(ListBox lb, Object data)
			{
				ZhifuleixingVM model =(ZhifuleixingVM) data;
				// The listener is told first, then AppStore is updated, then the price request
				// starts with the stored car type id.
				xuanxiangListener.banxing(model.id,model.zhifuleixing);
				AppStore.banxing=model.id;
				huoqupeixunfangshijiekou(chexingid,model.id);
			}
		});
	}

	public void initListBoxData(String id)
	{
		// Stored before the request so a later row tap can pass it to the price lookup.
		chexingid=id;
		list.clear();
		// Both filters go out as empty strings; on success with non-null data each record becomes
		// a view model of lesson type name and id, while failure or null data leaves the list box
		// untouched.
		ServiceShell.Huoqubanxingjiekou("","",new DataCallback<ArrayList<HuoqubanxingjiekouSM>>()
		{

			@Override
			public void run(ServiceContext context,
					ArrayList<HuoqubanxingjiekouSM> data)
			{
				if(context.isSucceeded()&&data!=null)
				{
					for(int i=0;i<data.size();i++)
					{
						ZhifuleixingVM vm=new ZhifuleixingVM();
						vm.zhifuleixing=data.get(i).fchrLessonTypeName;
						vm.id=data.get(i).fchrLessonTypeID;
						list.add(vm);
					}
					banxingListBox.setItems(list);
				}
				
			}

		
		});
		
	}
	
	public void setlistener(ZhiFuListener zhiFuListener)
	{
		this.listener=zhiFuListener;
	}
	
	private void huoqupeixunfangshijiekou(String chexingid,String banxingid)
	{
		list.clear();
		ServiceShell.Huoqupeixunfangshijiekou(AppStore.fchrOrgCode,chexingid, banxingid, new DataCallback<T1Array<HuoqupeixunfangshijiekouSM>>()
		{

			@Override
			public void run(ServiceContext context,
					T1Array<HuoqupeixunfangshijiekouSM> data)
			{
				// Only the first record is used; an empty or failed result changes nothing, so
				// AppStore keeps any earlier price values.
				if(context.isSucceeded()&&data!=null&&data.size()>0)
				{
					ZhifuleixingVM vm=new ZhifuleixingVM();
					vm.jine=new StringBuilder().append(data.get(0).flotPrice).toString() ;
					// Lesson type and car type names are joined with two spaces, e.g. "A" and "B"
					// give "A  B".
					vm.zhifuleixing=new StringBuilder().append(data.get(0).fchrLessonTypeName).append("  ").append(data.get(0).fchrCarTypeName).toString() ;
					vm.peixunfangshi=data.get(0).fchrTrainPriceID;
					vm.id=data.get(0).fchrLessonTypeID;
					AppStore.jiazhaoleixing=data.get(0).fchrPerDriveTypeName;
					AppStore.fchrTrainPriceID=data.get(0).fchrTrainPriceID;
					AppStore.flotShouldAmount=new StringBuilder().append(data.get(0).flotPrice).toString() ;
					// The price goes to the listener as text, the same text stored in
					// AppStore.flotShouldAmount.
					listener.yinlian(new StringBuilder().append(data.get(0).flotPrice).toString());
				
				}
				
			}
		});
	}

}
