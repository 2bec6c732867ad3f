/*
 * Fetches a list of questions for the org code and exam selection stored in AppStore, then
 * requests the options of each returned question. It also sets up a title bar and a KaoShiTiMuUI,
 * and both report their events back to this activity. onCreate first wires the title bar, then
 * starts the question request, and only then binds the question view. Both service calls hand
 * their results to DataCallback objects, and each one stops without feedback when the call fails
 * or returns a null list.
 */
package com.valrarel.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilevex.lib.UI;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.valrarel.R;
import com.valrarel.listener.KaoShiListener;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.servicemodel.KaotiSM;
import com.valrarel.servicemodel.KaotixuanxiangSM;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;
import com.valrarel.ui.KaoShiTiMuUI;
import com.valrarel.ui.TitleBarUI;

import java.util.ArrayList;

public class KaoShiJieGuoActivity extends JichuActivity implements KaoShiListener,TitlebarListener {
	private KaoShiTiMuUI kaoShiTiMuUI;
	private TextView daan_a_textView;
     private LinearLayout jieshi_layout;
    private TitleBarUI    titleBarUI;
     @Override
     protected void onCreate(Bundle savedInstanceState) {
    	 
    	 super.onCreate(savedInstanceState);
    	 UI.enter(this);
    	 setContentView(R.layout.activity_datijieguo);
    	 initTitleBar();
    	initData();
     	initKaoShiUI();
     	
     	
     	daan_a_textView=(TextView)findViewById(R.id.daan_a);
     	jieshi_layout=(LinearLayout)findViewById(R.id.jieshi);
    	
	
	}
     private void  initTitleBar(){
    	 titleBarUI=(TitleBarUI)findViewById(R.id.datijieguo_titlebar); 
    	 titleBarUI.setTitle("模拟试题");
     	 titleBarUI.setLeftButtonImage(R.drawable.fanhui_selector);
    	 titleBarUI.setRightButtonText("下一题");
    	titleBarUI.listener=this;  
	 }
	 private void initKaoShiUI (){
		 
		 
	    kaoShiTiMuUI=(KaoShiTiMuUI)findViewById(R.id.datijieguo_kaoshiUI);
	  kaoShiTiMuUI.setListener(this);
	    

		 }


	@Override
	public void xuanze(String choice) {
		
	}


	@Override
	public void xuanze(int i) {
	 // Only code 1 does anything here, and it calls UI.pop; every other code is ignored.
	 switch (i) {
		case 1:
			UI.pop();
			break;
         

		default:
			break;
		}
		
	}
 private void initData(){
		// The request key comes from shared AppStore state, so it uses whatever org code and exam
		// selection were set before this screen opened.
		ServiceShell.Huoqumonikaoti(AppStore.fchrOrgCode, AppStore.kaoti, new DataCallback<ArrayList<KaotiSM>>() {

			@Override
			public void run(ServiceContext actioncontext, ArrayList<KaotiSM> items) {
				if(!actioncontext.isSucceeded()||items==null){
					return;
					
				}
				// One options request is sent for each returned question. A list of three
				// questions therefore leads to three separate huoqukaotixuanxiang calls, each
				// keyed by that question's fchrKMQuestionID.
				for (KaotiSM item : items) {
					huoqukaotixuanxiang(item.fchrKMQuestionID);
				
				};
			}

			});

 
	}    
       
	private void huoqukaotixuanxiang (String fchrKMQuestionID){
	
		ServiceShell.Huoqukaotixuanxiang(AppStore.fchrOrgCode, fchrKMQuestionID, new DataCallback<ArrayList<KaotixuanxiangSM>>() {

			@Override
			public void run(ServiceContext actioncontext,ArrayList<KaotixuanxiangSM> items) {
				// A failed call or a null list ends the callback at once, with no message shown.
				if(!actioncontext.isSucceeded()||items==null){
					return;
					
				}
				int size =items.size();
			};
			});
		
	
		
		
}
}
