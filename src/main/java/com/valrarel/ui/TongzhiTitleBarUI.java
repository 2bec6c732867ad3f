/*
 * Inflates a title bar with a home icon, a notification icon and a count text. A tap on
 * shouyetubiao calls the TongzhiListener's zhuye. Taps on imageView1 or tuijiangeshu call its
 * tongzhi. settuisong writes the count into tuijiangeshu. The other four text views are looked up
 * but get no listener.
 */
package com.valrarel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrarel.R;
import com.valrarel.listener.TongzhiListener;

public class TongzhiTitleBarUI extends FrameLayout implements View.OnClickListener{
	private TextView zuobian_TextView, xuanze_TextView, shezhi_TextView, zhong_TextView;
	private TextView shouyeTextView,tuisongTextView;
	private ImageView tongzhiImageView;
	
	public TongzhiListener listener;

	public TongzhiTitleBarUI(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_tongzhititlebarview,this);
		init();
	}

	private void init() {
		zuobian_TextView = (TextView) findViewById(R.id.zuobianbutton);
		xuanze_TextView = (TextView) findViewById(R.id.xuanzebutton);
		shezhi_TextView = (TextView) findViewById(R.id.shezhibutton);
		zhong_TextView = (TextView) findViewById(R.id.zhongjianTextView);
		tongzhiImageView=(ImageView)findViewById(R.id.imageView1);
		tongzhiImageView.setOnClickListener(this);
		shouyeTextView=(TextView)findViewById(R.id.shouyetubiao);
		shouyeTextView.setOnClickListener(this);
		tuisongTextView=(TextView)findViewById(R.id.tuijiangeshu);
		tuisongTextView.setOnClickListener(this);
	}

	public void setListener(TongzhiListener listener) {
		this.listener = listener;
	}


	@Override
	public void onClick(View v) {
		// setListener must have been called before the first tap, because listener is used without
		// a null check.
		if(v.getId()==R.id.shouyetubiao){
			listener.zhuye();
		}else if(v.getId()==R.id.imageView1||v.getId()==R.id.tuijiangeshu ){
			listener.tongzhi();
			
		}
	}
	public void settuisong(int geshu){
		// Appending "" makes a String. Passing the int itself would select TextView.setText(int),
		// which treats the number as a resource id.
		tuisongTextView.setText(geshu+"");
	}
}
