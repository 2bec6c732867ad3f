/*
 * Collects complaint text and submits it through ServiceShell.pingjiayuangong against the employee
 * in AppStore.yuangongbianhao, with a star value of -1 both as the argument and inside the
 * signature string. The back button pops the screen, and the confirm view is the only click source
 * registered.
 */
package com.valrarel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prilevex.lib.UI;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.valrarel.R;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.servicemodel.PingjiajiaolianyuanSM;
import com.valrarel.servicemodel.T1Array;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;
import com.valrarel.tools.StringTools;
import com.valrarel.ui.TitleBarUI;

/**
 * 投诉
 */
public class TousuActivity extends JichuActivity implements TitlebarListener,
		android.view.View.OnClickListener {
	private TitleBarUI titleBarUI;

	private EditText tousuneirongEditText;
	private TextView quedingTextView;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UI.enter(this);
		setContentView(R.layout.activity_tousu);
		init();
		initTitleBar();
	}

	private void initTitleBar() {
		titleBarUI = (TitleBarUI) findViewById(R.id.titlebar);
		titleBarUI.setTitle("投诉");
		titleBarUI.setLeftButtonImage(R.drawable.fanhui);
		titleBarUI.setListener(this);
	}

	private void init() {
		tousuneirongEditText = (EditText) findViewById(R.id.tousuneirongeditText);
		quedingTextView = (TextView) findViewById(R.id.quedingtextView);
		quedingTextView.setOnClickListener(this);
	}

	@Override
	public void xuanze(int biaoshi) {
		if (biaoshi == 1) {
			UI.pop();
		}
	}

	@Override
	public void onClick(View v) {
		String neirong = tousuneirongEditText.getText().toString();
		// The empty check runs before the view ID is examined, so any click with no text only
		// shows the prompt and sends nothing.
		if (neirong == null || neirong.length() == 0) {
			UI.showToast("请输入投诉内容");
		} else {
			switch (v.getId()) {
			case R.id.quedingtextView:// 点击确定投诉
				String RN=StringTools.getRandom();
				// Joins the key, organisation, student, employee, message text, star value and RN
				// in a query-style string; the message text is concatenated exactly as typed, with
				// no encoding.
				String Signatrue="SecurityKey=YOUR_SECURITY_KEY"+"&fchrOrgCode="+AppStore.fchrOrgCode+"&fchrStudentID="+AppStore.fchrStudentID+"&fchrEmployee="+AppStore.yuangongbianhao+"&fchrMsg="
						+neirong+"&fintStar="+"-1"+"&RN="+RN;
				// The -1 here matches the fintStar value written into the signature, so changing
				// one requires changing the other.
				ServiceShell.pingjiayuangong(AppStore.yuangongbianhao, neirong, -1, RN, Signatrue,
						new DataCallback<T1Array<PingjiajiaolianyuanSM>>() {
							@Override
							public void run(ServiceContext context,
									T1Array<PingjiajiaolianyuanSM> data) {
								// The outcome is read from AppStore.errorCode, not from data. On 0
								// the screen closes after the reply's message (errorMessage is set
								// only by a refusal); any other code keeps it open.
								if(AppStore.errorCode==0){
									UI.showToast(data != null && data.size() > 0 ? data.get(0).fchrMsg : AppStore.errorMessage);
									UI.pop();
								}else{
									UI.showToast(AppStore.errorMessage);
								}
							}
						});
				break;
			}
		}
	}
}
