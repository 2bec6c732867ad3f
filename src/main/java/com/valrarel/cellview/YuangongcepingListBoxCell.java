/*
 * A list cell for rating an employee, showing the employee number, name and an optional photo. It
 * has two tappable areas. The "zan" area sends a one-star rating with an empty message through
 * ServiceShell and, when the callback finds no error, swaps in the zan icon. The "tousu" area
 * swaps in the tousu icon and opens TousuActivity. Both actions first copy the employee number
 * into the shared AppStore, and the rating reads the organisation and student IDs from AppStore
 * too.
 */
package com.valrarel.cellview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilevex.controls.ImageBox;
import com.prilevex.lib.UI;
import com.prilevex.model.IView;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.valrarel.R;
import com.valrarel.activity.TousuActivity;
import com.valrarel.cellviewmodel.YuangongcepingVM;
import com.valrarel.servicemodel.PingjiajiaolianyuanSM;
import com.valrarel.servicemodel.T1Array;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;
import com.valrarel.tools.StringTools;

/**
 * 员工评价
 * 
 * 
 * **/

public class YuangongcepingListBoxCell extends FrameLayout implements IView,View.OnClickListener{
	
	private YuangongcepingVM model;
	
	private TextView yuangongbianmaTextView;

  private	ImageBox yuangongImageBox;
   
  private TextView yuangongxingmingTextView;
  
  private LinearLayout  zanLinearLayout;
  
  private LinearLayout  tousuLinearLayout;
  
  private ImageView zanImageView;
  
  private ImageView tousuImageView;

	public YuangongcepingListBoxCell(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_cellview_yuangongceping, this);
		initView();
	}

	private void initView() {

		yuangongbianmaTextView = (TextView) findViewById(R.id.yuangongbianhao_textview);
		
		yuangongImageBox = (ImageBox) findViewById(R.id.yuangong_imagebox);
		
		yuangongxingmingTextView = (TextView) findViewById(R.id.yuangongxingming_textview);
	  zanLinearLayout = (LinearLayout) findViewById(R.id.zanLinearLayout);
	  // The cell itself handles both clicks, and onClick tells them apart by view ID.
	  zanLinearLayout.setOnClickListener(this);
	  tousuLinearLayout = (LinearLayout) findViewById(R.id.tousuLinearLayout);
	  tousuLinearLayout.setOnClickListener(this);
    zanImageView = (ImageView) findViewById(R.id.zanImageView);
    tousuImageView = (ImageView) findViewById(R.id.tousuImageView);
	}
	
	@Override
	public void bind(Object data) {
		model = (YuangongcepingVM) data;
		
		yuangongbianmaTextView.setText("员工编号  :  " + model.yuangongbianhao);
		
		yuangongxingmingTextView.setText("员工姓名  : " + model.yuangongxingming);
		
		// Without a URL the image box is hidden.
		if (model.yuangongurl != null) {
			yuangongImageBox.setVisibility(View.VISIBLE);
			// The image URL is handed to the image box's source, with null passed as the second
			// argument.
			yuangongImageBox.getSource().setImageUrl(model.yuangongurl,null);
		} else {
			// INVISIBLE keeps the image's space in the layout, so rows with and without a photo
			// keep the same size.
			yuangongImageBox.setVisibility(View.INVISIBLE);
		}
		
		}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.zanLinearLayout:
			// A fresh RN is made on each tap and used both in the sign string and in the call, so
			// the two carry the same value.
			String RN = StringTools.getRandom();
			// This must come before the sign string, because the string reads the employee number
			// back from AppStore.
			AppStore.yuangongbianhao = model.yuangongbianhao;
			// The string repeats the values passed to the call below: an empty fchrMsg, fintStar=1
			// and the same RN. Changing one side without the other makes them disagree.
			String sign = "SecurityKey=YOUR_SECURITY_KEY&fchrOrgCode="+AppStore.fchrOrgCode+"&fchrStudentID="+AppStore.fchrStudentID+"&fchrEmployee="+AppStore.yuangongbianhao+"&fchrMsg=&fintStar=1&RN="+RN;
			ServiceShell.pingjiayuangong(AppStore.yuangongbianhao, "", 1, RN, sign, new DataCallback<T1Array<PingjiajiaolianyuanSM>>(){

				@Override
				public void run(ServiceContext context,
						T1Array<PingjiajiaolianyuanSM> data) {
					// Success is judged from the shared AppStore.errorCode, not from the returned
					// data. The icon only changes when the code is 0; any other code shows
					// AppStore.errorMessage as a toast.
					if(AppStore.errorCode == 0)
					   {
						zanImageView.setBackgroundResource(R.drawable.zan);
						
					   }else{
						   UI.showToast(AppStore.errorMessage);
					   }
				}
				
			});
			
			break;
			
		case R.id.tousuLinearLayout:
			// The icon is changed before navigating, whatever happens in the pushed screen.
			tousuImageView.setBackgroundResource(R.drawable.tousu);
			AppStore.yuangongbianhao = model.yuangongbianhao;
       UI.push(TousuActivity.class);
			
			break;
			
		}
	}
	

}
