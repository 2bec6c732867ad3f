/*
 * Fetches the contact record for AppStore.fchrOrgCode and shows its phone numbers, postcode and
 * content text. Tapping a phone row places a call. onCreate runs initTitleBar first, and that
 * method looks up every view, so the fields are ready when bind runs from the service callback.
 * bind fills each optional row only when its value is present. onClick maps the tapped row's id to
 * the matching text view and dials that text, or shows a toast when the text is empty.
 */
package com.valrarel.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilevex.lib.UI;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.valrarel.R;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.servicemodel.LianxiwomenSM;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;
import com.valrarel.ui.TitleBarUI;

import java.util.ArrayList;

        public class LianXiWoMenActivity extends JichuActivity  implements View.OnClickListener{
	   private TitleBarUI titleBarUI;
	           private LinearLayout rexian1LinearLayout;
			   private LinearLayout rexian2LinearLayout;
			   private LinearLayout rexian3LinearLayout;
			   private LinearLayout kefuLinearLayout;
			   private LinearLayout youbianLiearLayout;
	   
	        private TextView rexian1TextView;
			private TextView rexian2TextView;
			private TextView rexian3TextView;
			private TextView rexianTextView;
			private TextView dizhiTextView;
			private TextView youbianTextView;

     @Override
     protected void onCreate(Bundle savedInstanceState) {
    	 super.onCreate(savedInstanceState);
    	 UI.enter(this);
    	 setContentView(R.layout.activity_lianxilist);
    	 initTitleBar();
    	 
    	 // This call must come after initTitleBar, because that method finds the text views and
    	 // layouts that bind writes to. In the reverse order, bind would dereference null fields.
    	 initdata();
    	
	
	}
     private void initdata() {
	ServiceShell.Lianxiwomen(AppStore.fchrOrgCode, new DataCallback<ArrayList<LianxiwomenSM>>(){

				@Override
				public void run(ServiceContext actioncontext,
						ArrayList<LianxiwomenSM> items) {
					// A failed call, a null list or an empty list returns early and leaves every
					// row as the layout declares it.
					if(!actioncontext.isSucceeded()||items==null||items.size()<=0){
						return;
						
					}
					// Only the first record is used, and any later records are ignored.
					LianxiwomenSM sm = items.get(0);

					Log.i("info", "===dizhi===="+sm.fchrContent);
					LianXiWoMenActivity.this.bind(sm);
				}});   
			
			}
    	 
     /**
      * Each of the five optional rows gets its text and is made visible only when its field passes
      * TextUtils.isEmpty, meaning it is neither null nor empty. For example, an empty fchrBM2
      * leaves the second row's text and visibility untouched. The content text, by contrast, is
      * written whatever its value.
      */
     protected void bind(LianxiwomenSM sm) {
		           if(!TextUtils.isEmpty(sm.fchrBM)){
		        	   rexian1TextView.setText(sm.fchrBM);
		        	   rexian1LinearLayout.setVisibility(View.VISIBLE);
		               
		           }
		           
		           if(!TextUtils.isEmpty(sm.fchrBM2)){
			        	   rexian2TextView.setText(sm.fchrBM2);
			        	   rexian2LinearLayout.setVisibility(View.VISIBLE);
			               
		              }
		           
		           if(!TextUtils.isEmpty(sm.fchrBM3)){
				   rexian3TextView.setText(sm.fchrBM3);
				   rexian3LinearLayout.setVisibility(View.VISIBLE);
			               
		              }
		           if(!TextUtils.isEmpty(sm.fchrHJ)){
					   rexianTextView.setText(sm.fchrHJ);
					   kefuLinearLayout.setVisibility(View.VISIBLE);
				               
			              }
		           if(!TextUtils.isEmpty(sm.fchrPostCode)){
					   youbianTextView.setText(sm.fchrPostCode);
					   youbianLiearLayout.setVisibility(View.VISIBLE);
				               
			              }
		           Log.i("info", "===dizhi===="+sm.fchrContent);
		             dizhiTextView.setText(sm.fchrContent);
			
		}

		//标题栏
     private void  initTitleBar(){
    	 titleBarUI=(TitleBarUI)findViewById(R.id.uselist_titlebar); 
    	 titleBarUI.setTitle("联系我们");
    	 titleBarUI.setLeftButtonImage(R.drawable.fanhui_selector);
    	 // Besides the title bar, this method finds all the contact views and makes four rows
    	 // clickable. The postcode row gets no click listener, so it never reaches onClick.
    	 rexian3TextView = (TextView) findViewById(R.id.baomingrexian3);
    	 rexian1TextView = (TextView) findViewById(R.id.baomingrexian1);
    	 rexian2TextView = (TextView) findViewById(R.id.baomingrexian2);
    	 dizhiTextView = (TextView) findViewById(R.id.lianxidizhiTextView);
    	 rexianTextView = (TextView) findViewById(R.id.fuwurexianTextView);
    	 rexian1LinearLayout = (LinearLayout) findViewById(R.id.baomingrexian1Linearlayout1);
    	 rexian2LinearLayout = (LinearLayout) findViewById(R.id.baomingrexian1Linearlayout2);
    	 rexian3LinearLayout = (LinearLayout) findViewById(R.id.baomingrexian1Linearlayout3);
    	 kefuLinearLayout = (LinearLayout) findViewById(R.id.fuwurexian);
    	 youbianLiearLayout = (LinearLayout) findViewById(R.id.youbianLiearLayout);
    	 youbianTextView = (TextView) findViewById(R.id.youbianTextView);
    	 kefuLinearLayout.setOnClickListener(this);
    	 rexian3LinearLayout.setOnClickListener(this);
    	 rexian2LinearLayout.setOnClickListener(this);
    	 rexian1LinearLayout.setOnClickListener(this);
    	 // Only code 1 is handled, and it calls UI.pop.
    	 titleBarUI.setListener(new TitlebarListener() {			
			@Override
			public void xuanze(int i) {
				if(i==1){
				UI.pop();	
				}
				
				
			}

			
		});
	 }

@Override
public void onClick(View vid) {
	 // phone stays null when the tapped view matches none of the four ids. TextUtils.isEmpty
	 // treats null as empty, so that case also ends in the toast.
	 String phone = null;
	 kefuLinearLayout.setOnClickListener(this);
	 rexian3LinearLayout.setOnClickListener(this);
	 rexian2LinearLayout.setOnClickListener(this);
	 rexian1LinearLayout.setOnClickListener(this);	
	// Each clickable row reads the text view it holds: fuwurexian reads rexianTextView, and the
	// three baomingrexian rows read their numbered text views. The text is trimmed so that padding
	// spaces do not end up in the tel URI.
	switch (vid.getId()) {
	case R.id.fuwurexian:
        phone = rexianTextView.getText().toString().trim();
        break;
    case R.id.baomingrexian1Linearlayout1:
        phone = rexian1TextView.getText().toString().trim();
        break;
    case R.id.baomingrexian1Linearlayout2:
        phone = rexian2TextView.getText().toString().trim();
        break;
    case R.id.baomingrexian1Linearlayout3:
        phone = rexian3TextView.getText().toString().trim();
        break;
    }
	Log.i("info", "===联系电话==="+phone);
	 //用intent启动拨打电话
	if(TextUtils.isEmpty(phone)){
       UI.showToast("暂无电话！");
	}else{
	// ACTION_CALL places the call directly instead of opening the dialer, and the platform
	// requires the CALL_PHONE permission for it. As an example, a row text of " 123 " is trimmed
	// and becomes the URI tel:123.
	Intent mIntentP = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
     this.startActivity(mIntentP);
	}
}
	
}
