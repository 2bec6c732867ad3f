/*
 * Changes the student's mobile number. AppStore.fchrPageLoc is set to 3, and the DoPhoneUI widget
 * is set up with setVis. A tap on xiugaiTextView sends ServiceShell.Xueyuanxiugaishoujihao with
 * AppStore.fchrMobile, the code typed into the static DoPhoneUI.phone_yanzhengma_editText, the
 * literal "3", a signature and a random RN. On a successful call with a non-empty result, the
 * first element's student ID and mobile are copied into AppStore and the screen pops.
 */
package com.valrarel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prilevex.lib.UI;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.valrarel.R;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.servicemodel.XueyuanxiugaishoujihaoSM;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;
import com.valrarel.tools.StringTools;
import com.valrarel.ui.DoPhoneUI;
import com.valrarel.ui.TitleBarUI;

import java.util.ArrayList;

public class XiuGaiShouJiActivity extends JichuActivity implements View.OnClickListener {

	private TitleBarUI titleBarUI;
	private TextView xiugaiTextView;
	private DoPhoneUI dophone;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UI.enter(this);
		setContentView(R.layout.activity_xiugaishouji);
		initTitleBar();
		
		// The value is set here before initDoPhone and again in xiugai, so it is 3 both when the
		// phone widget is set up and when the request is sent.
		AppStore.fchrPageLoc = 3;
		initDoPhone();
		
		init();
	}

	
	private void init(){
		xiugaiTextView = (TextView) findViewById(R.id.xiugaiTextView);
		xiugaiTextView.setOnClickListener(this);	
	}	

	// 初始化自定义标题栏,包括标题栏数据的加载
	private void initTitleBar() {
		titleBarUI = (TitleBarUI) findViewById(R.id.xiugaishouji_titlebar);
		titleBarUI.setTitle("修改手机号");
		titleBarUI.setLeftButtonImage(R.drawable.fanhui);
		titleBarUI.setListener(new TitlebarListener() {
			@Override
			public void xuanze(int index) {
				if (index == 1) {
					UI.pop();
				}
			}
		});
	}
	
	private void initDoPhone(){
		dophone = (DoPhoneUI) findViewById(R.id.qudiaodingdan_dophone);
		dophone.setVis();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		UI.enter(this);
	}
	

	@Override
	public void onClick(View arg0) {
		
		switch(arg0.getId()){
		case R.id.xiugaiTextView:
			xiugai();
			break;
		}
		
	}


	private void xiugai() {
		AppStore.fchrPageLoc = 3;
		String RN =StringTools.getRandom();
		// The signature joins key, org code, student ID, mobile, typed code and RN in that order.
		// The mobile comes from AppStore rather than from a field on this screen.
		String Signatrue = "SecurityKey=YOUR_SECURITY_KEY&fchrOrgCode="+AppStore.fchrOrgCode+"&fchrStudentID="+AppStore.fchrStudentID+
				"&fchrMobile="+AppStore.fchrMobile+"&fchrValidCode="+DoPhoneUI.phone_yanzhengma_editText.getText().toString()+"&RN="+RN;
		ServiceShell.Xueyuanxiugaishoujihao(AppStore.fchrOrgCode, AppStore.fchrStudentID, AppStore.fchrMobile, DoPhoneUI.phone_yanzhengma_editText.getText().toString(), "3", 
				Signatrue, AppStore.fchrPassWord, RN, 
				new DataCallback<ArrayList<XueyuanxiugaishoujihaoSM>>(){
			@Override
			public void run(ServiceContext context, ArrayList<XueyuanxiugaishoujihaoSM> data) {
				// A failed call returns without any message, and the user stays on this screen.
				if (!context.isSucceeded()) {
					return;
				}
				
                // Null or empty data leaves AppStore unchanged and keeps the screen open.
                // Otherwise only element 0 is used.
                if (data != null && data.size()>0) {
                	AppStore.fchrStudentID = data.get(0).fchrStudentID;
                	AppStore.fchrMobile = data.get(0).fchrMobile;                	
                	UI.pop();
				}
			}
		});
	}

}
