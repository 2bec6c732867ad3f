/*
 * Login screen: on creation it requests contact info and keeps its phone number, which the
 * recover-password text dials. The confirm text checks that account and password are non-empty,
 * builds a signature string with an 8-digit random value, and calls the login service. On success
 * with no error code it stores the returned student id and password in AppStore, opens the
 * personal center and pops this screen.
 */
package com.valrarel.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilevex.AppContext;
import com.prilevex.lib.UI;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.valrarel.R;
import com.valrarel.activity.GeRenZhongXinActivity;
import com.valrarel.servicemodel.LianxiwomenSM;
import com.valrarel.servicemodel.T1Array;
import com.valrarel.servicemodel.XueyuandengluSM;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;
import com.valrarel.tools.StringTools;

import java.util.ArrayList;

public class DengLuUI extends FrameLayout implements View.OnClickListener{
	private TextView denglufanhui_textView;
	private TextView dengluqueding_textView;
	private EditText dengluzhanghao_textView;
	private EditText denglumima_textView;
	private TextView denglucomebackmima_textView;
	/**
	 * Null until the contact request succeeds; while null the recover-password tap does nothing.
	 */
	private String kefudianhua;
	
	public DengLuUI(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater=(LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_denglu, this);
		initView();
		initdata();
	}

	private void initdata() {
		// Only the first record is used; a failed or empty result leaves kefudianhua null.
		ServiceShell.Lianxiwomen(AppStore.fchrOrgCode, new DataCallback<ArrayList<LianxiwomenSM>>() {

			@Override
			public void run(ServiceContext context,
					ArrayList<LianxiwomenSM> data) {
				if (context.isSucceeded()&&data!=null
						&& data.size() > 0) {
					LianxiwomenSM sm=data.get(0);
					Log.i("info", "===dizhi===="+sm.fchrContent);
					kefudianhua=sm.fchrHJ;
					
				}
			}
		});
		
	}

	private void initView() {
		denglufanhui_textView=(TextView) findViewById(R.id.denglufanhui);
		dengluzhanghao_textView=(EditText) findViewById(R.id.denglu_zhanghao);
		denglumima_textView=(EditText) findViewById(R.id.denglu_mima);
		dengluqueding_textView=(TextView) findViewById(R.id.dengluqueding_textview);
		dengluqueding_textView.setOnClickListener(this);
		denglucomebackmima_textView=(TextView) findViewById(R.id.comeback_password);
		denglucomebackmima_textView.setOnClickListener(this);
		denglucomebackmima_textView.setOnClickListener(this);
		dengluqueding_textView.setOnClickListener(this);
		denglufanhui_textView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.denglufanhui:
			
			UI.pop();;
			break;
		case R.id.dengluqueding_textview:
			
			login();
			break;
		case R.id.comeback_password:
			
			// 直接拨号，需要权限
			if (kefudianhua == null) {
				break;
			}
			// The number is appended raw, e.g. 12345 gives the URI tel:12345.
			Intent mIntentP = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ kefudianhua));
			AppContext.getCurrentActivity().startActivity(mIntentP);

			break;

		default:
			break;
		}
		
	}
	private void login() {
		String fchrStudentID=dengluzhanghao_textView.getText().toString();
			// Only the empty string is rejected; whitespace counts as a filled field.
			if(fchrStudentID.equals("")){
				UI.showToast("用户名不能为空");
				
			}else{
				String fchrPassWord=denglumima_textView.getText().toString();
				if(fchrPassWord.equals("")){
					UI.showToast("密码不能为空");
				}else{
					// The same RN value is placed in the signature text and passed as its own
					// argument, so both stay in step.
					String RN=StringTools.getRandom();
					// Fields are joined in a fixed order with &: key, org code, student id,
					// password, then RN, e.g. ending in &RN=04718263.
					String Signatrue="SecurityKey=YOUR_SECURITY_KEY&fchrOrgCode="+AppStore.fchrOrgCode+"&fchrStudentID="+fchrStudentID+"&fchrPassWord="+fchrPassWord+"&RN="+RN;
					ServiceShell.Xueyuandenglu(AppStore.fchrOrgCode, fchrStudentID, fchrPassWord, Signatrue, RN, new DataCallback<T1Array<XueyuandengluSM>>() {

						@Override
						public void run(ServiceContext context,T1Array<XueyuandengluSM> data) {
							
							if (context.isSucceeded()) {
								
								// A nonzero AppStore.errorCode shows AppStore.errorMessage and
								// clears only the password field, even though the request itself
								// succeeded.
								if(AppStore.errorCode!=0){
									UI.showToast(AppStore.errorMessage);
									denglumima_textView.setText("");
								}else if (data != null && data.size() > 0) {

										// Id and password are taken from the service reply, not
										// from the input fields.
										AppStore.fchrStudentID=data.get(0).fchrStudentID;
										AppStore.fchrPassWord=data.get(0).fchrPassWord;
										UI.push(GeRenZhongXinActivity.class);
										UI.pop();
								}
							} else {
								// Shown only when the request itself fails.
								UI.showToast("网络请求失败!");
							}
							
						}
					});
						
						
					
				}
			}
	}
	
}
