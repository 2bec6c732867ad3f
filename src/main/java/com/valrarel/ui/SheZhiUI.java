/*
 * Inflates a layout, shows AppStore.versionCode with a "V " prefix and routes clicks from three
 * rows. Two rows open activities through UI.push. The shezhi_banben row compares
 * AppStore.CurrentVersion with AppStore.versionCode and covers the screen with a DialogView when
 * they differ. getVersionName reads the installed package's versionName through PackageManager and
 * is not called from within this class.
 */
package com.valrarel.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilevex.AppContext;
import com.prilevex.lib.L;
import com.prilevex.lib.UI;
import com.valrarel.R;
import com.valrarel.activity.LianXiWoMenActivity;
import com.valrarel.activity.ShiYongTiaoKuanActivity;
import com.valrarel.state.AppStore;
import com.valrarel.view.DialogView;

public class SheZhiUI extends FrameLayout implements View.OnClickListener{
	private TextView use_textView,call_textView;
	private RelativeLayout banben_relativelayout;
	private TextView shezhi_dangqianbanbenhaoTextView;
	public SheZhiUI(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_shezhi, this);
		initView();
	}
	private void initView(){
		shezhi_dangqianbanbenhaoTextView=(TextView)findViewById(R.id.shezhi_dangqianbanbenhao);
		shezhi_dangqianbanbenhaoTextView.setText("V "+AppStore.versionCode);
		use_textView=(TextView)findViewById(R.id.shezhi_shiyongtiaokuan);
		call_textView=(TextView)findViewById(R.id.shezhi_lianxiwomen);
		banben_relativelayout=(RelativeLayout)findViewById(R.id.shezhi_banben);
		use_textView.setOnClickListener(this);
		call_textView.setOnClickListener(this);
		banben_relativelayout.setOnClickListener(this);
		
	}
	/**
	 * Looks up this app's own package with flags 0 and returns the versionName from the
	 * PackageInfo it gets back.
	 */
	private String getVersionName() {   
		  
        // 获取packagemanager的实例   
   
        PackageManager packageManager = getContext().getPackageManager();   
   
        PackageInfo packInfo = null;   
  
        try {   
  
            packInfo = packageManager.getPackageInfo(getContext().getPackageName(),0);   
  
        } catch (PackageManager.NameNotFoundException e) {   
  
            e.printStackTrace();   
  
        }   
  
        return packInfo.versionName;   
  
    } 
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shezhi_shiyongtiaokuan:
			UI.push(ShiYongTiaoKuanActivity.class);
			break;
		case R.id.shezhi_lianxiwomen:
			UI.push(LianXiWoMenActivity.class);
			break;
		case R.id.shezhi_banben:
			// Three checks must all pass before the dialog opens: both values are non-null,
			// CurrentVersion is not empty, and the two differ by equals. The comparison is
			// textual, not numeric. For example, CurrentVersion "2" with versionCode "1" opens the
			// dialog, while CurrentVersion "" does nothing.
			if(AppStore.CurrentVersion!=null&&AppStore.versionCode!=null){
				Log.i("info","---------------版本号AppStore.CurrentVersion"+AppStore.CurrentVersion+"----------dangqian"+AppStore.versionCode);
				if(!(AppStore.CurrentVersion.equals(""))){
					if(!(AppStore.CurrentVersion.equals(AppStore.versionCode))){
						// The dialog is built on AppContext.getCurrentActivity() rather than on
						// this view's own context.
						DialogView dialog=new DialogView(AppContext.getCurrentActivity());
						// Overlays the dialog full-screen with MATCH_PARENT in both directions and
						// no gravity.
						L.dialog.overlayContent(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY, null);
					}
				   }
				}
			
			break;
			
			
		default:
			break;
		}
	}
}
