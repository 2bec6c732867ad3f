/*
 * Changes the login password. A tap on the confirm text view reads the old, new and repeated
 * password from XiuGaiMiMaUI. A request is sent only when all three are non-empty and the new
 * password matches the repeat. ServiceShell.Xiugaimima receives the org code, student ID, both
 * passwords, a signature string, the stored password and a random RN. Null data or a non-zero
 * errorCode shows AppStore.errorMessage and empties all three fields. Success pushes
 * DengLuActivity. The left title-bar button pops the screen.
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
import com.valrarel.servicemodel.T1Array;
import com.valrarel.servicemodel.XiugaimimaSM;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;
import com.valrarel.tools.StringTools;
import com.valrarel.ui.TitleBarUI;
import com.valrarel.ui.XiuGaiMiMaUI;

public class XiuGaiMiMaActivity extends JichuActivity implements View.OnClickListener, TitlebarListener {

	private TitleBarUI titleBarUI;
	private XiuGaiMiMaUI xiuGaiMiMaUI;
	private TextView xiugaimima_success_textview;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UI.enter(this);
		setContentView(R.layout.activity_xiugaimima);
		initTitleBar();
		init();
	}
	
	private void init() {
		xiugaimima_success_textview = (TextView) findViewById(R.id.xiugaimima_success_textview);
		xiuGaiMiMaUI = (XiuGaiMiMaUI) findViewById(R.id.xiugaimima);
		xiugaimima_success_textview.setOnClickListener(this);	
	}
	
	// 初始化自定义标题栏,包括标题栏数据的加载
	private void initTitleBar() {
		titleBarUI = (TitleBarUI) findViewById(R.id.xiugaimima_titlebar);
		titleBarUI.setTitle("修改登录密码");
		titleBarUI.setLeftButtonImage(R.drawable.fanhui_selector);
		// Assigns the public listener field directly, so title-bar presses reach xuanze(int)
		// below.
		titleBarUI.listener = this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		UI.enter(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.xiugaimima_success_textview:
			xiugaimima();
			break;
		default:
			break;
		}
	}

	private void xiugaimima() {
		
		final String jiumima = xiuGaiMiMaUI.jiumima_edittextview.getText().toString();
		final String xinmima = xiuGaiMiMaUI.xinmima_edittextview.getText().toString();
		String zaici = xiuGaiMiMaUI.chongfumima_edittextview.getText().toString();
		// The same RN value goes into the signature string and is also passed as its own argument.
		String RN = StringTools.getRandom();
		// Fields are joined in a fixed order (key, org code, old password, new password, RN), and
		// the values are appended exactly as typed.
		String Signatrue = "SecurityKey=YOUR_SECURITY_KEY&fchrOrgCode="+AppStore.fchrOrgCode+"&fchrOldPassWord="+jiumima
				+"&fchrNewPassWord="+xinmima+"&RN="+RN;
	
		// An example: old "a", new "b" and repeat "c" fail the match, so no request is sent and no
		// message is shown. Any empty field has the same silent result.
		if(!jiumima.equals("") && !xinmima.equals("") && !zaici.equals("") && xinmima.equals(zaici)){
			
			ServiceShell.Xiugaimima(AppStore.fchrOrgCode,AppStore.fchrStudentID,jiumima,xinmima, Signatrue, AppStore.fchrPassWord,RN,  new DataCallback<T1Array<XiugaimimaSM>>() {
				
				@Override
				public void run(ServiceContext context, final T1Array<XiugaimimaSM> data) {	
					
						// An errorCode of 0 with non-null data is the only success path.
						if(data == null || data.errorCode != 0){
							UI.showToast(AppStore.errorMessage);
							xiuGaiMiMaUI.jiumima_edittextview.setText("");
							xiuGaiMiMaUI.xinmima_edittextview.setText("");
							xiuGaiMiMaUI.chongfumima_edittextview.setText("");
						}else{
							UI.push(DengLuActivity.class);
						}
				
				}
			});
			
		}
	}
	@Override
	public void xuanze(int index) {
		if(index == 1){
			UI.pop();
		}
	}
}
