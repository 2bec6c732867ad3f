/*
 * Shows one question screen made of a title bar, a KaoShiTiMuUI and a submit text view, and routes
 * their events into the two xuanze overloads. Tapping the submit view pushes DaTiJieShuActivity.
 * Code 3 pushes KaoShiJieGuoActivity and code 1 calls UI.pop. UI.enter runs in onCreate and again
 * on every resume, so on first display it is called twice.
 */
package com.valrarel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prilevex.lib.UI;
import com.valrarel.R;
import com.valrarel.listener.KaoShiListener;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.ui.KaoShiTiMuUI;
import com.valrarel.ui.TitleBarUI;

public class KaoShiTiMuActivity extends JichuActivity implements KaoShiListener,TitlebarListener {
	private KaoShiTiMuUI kaoShiTiMuUI;
	private TitleBarUI titleBarUI;
	private TextView tijiao_textView;
     @Override
     protected void onCreate(Bundle savedInstanceState) {
    	 
    	 super.onCreate(savedInstanceState);
    	 UI.enter(this);
    	 setContentView(R.layout.activity_kaoshitimu);
    	 initTitleBar();
 	initKaoShiUI();
	 tijiao_textView=(TextView)findViewById(R.id.kaoshitimu_tijiao_textview);
	 tijiao_textView.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
                UI.push(DaTiJieShuActivity.class);		
		}
	});
	 
	 
     
     
    
	
	
	}
     private void  initTitleBar(){
    	 titleBarUI=(TitleBarUI)findViewById(R.id.kaoshitimu_titlebar); 
    	 titleBarUI.setTitle("模拟试题");
     	 titleBarUI.setLeftButtonImage(R.drawable.fanhui_selector);
     	 titleBarUI.setRightButtonText("确认");
    	titleBarUI.setListener(this);  
	 }
	 private void initKaoShiUI (){
	 kaoShiTiMuUI=(KaoShiTiMuUI)findViewById(R.id.my_kaoshiui);
	  kaoShiTiMuUI.setListener(this);
		 }
	  @Override
	    protected void onResume() {
	    	 super.onResume();
	    	  UI.enter(this);

	    }
	  
	@Override
	public void xuanze(int i) {
		 // These are two separate checks, and codes 3 and 1 are the only ones acted on.
		 if(i==3){
				
			 UI.push(KaoShiJieGuoActivity.class);
			
		}
		if(i==1){
			UI.pop();
		}
                   
		
	}
	@Override
	public void xuanze(String choice) {
		// choice must not be null, because equals is called on it. Any value other than A, B, C or
		// D matches none of the branches.
		if(choice.equals("A")){
			
			
		}
		if(choice.equals("B")){
			
			
		}
		if(choice.equals("C")){
			
			
		}
		if(choice.equals("D")){
			
			
		}
		
	}


}
