/*
 * Bottom bar view with an upper and a lower text line, a left image, a divider and a next-step
 * text. Setters let the hosting screen change texts, sizes, color, image and visibility. Taps on
 * the left image and the next-step text are forwarded to a BottombarListener, which must be set
 * through setListener before either can be tapped.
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
import com.valrarel.listener.BottombarListener;

public class BottomBarUI extends FrameLayout implements View.OnClickListener{
	private TextView zaixianbaomig_shang_TextView;
	private TextView zaixianbaoming_xia_TextView;
	/**
	 * Public so hosting screens can change the left image directly.
	 */
	public  ImageView zaixianbaoming_gouxuan_ImageView;
	private ImageView zaixianbaoming_fengexian_ImageView;
	public TextView zaixianbaoming_xiayibu_TextView;
	/**
	 * Public and never read or written in this class; callers own its meaning.
	 */
	public boolean flag;
	private BottombarListener listener;
	public BottomBarUI(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_bottombarview, this);
		initView();
	}

	private void initView() {
		zaixianbaomig_shang_TextView = (TextView) findViewById(R.id.zaixianbaoming_shangtextview);
		zaixianbaoming_xia_TextView = (TextView) findViewById(R.id.zaixianbaoming_xiatextview);
		zaixianbaoming_gouxuan_ImageView = (ImageView) findViewById(R.id.zaixianbaoming_gouxuan);
		zaixianbaoming_fengexian_ImageView = (ImageView) findViewById(R.id.bottomview_fengexian);
		zaixianbaoming_xiayibu_TextView=(TextView) findViewById(R.id.zaixianbaoming_xiayibu_textview);
		zaixianbaoming_gouxuan_ImageView.setOnClickListener(this);
		zaixianbaoming_xiayibu_TextView.setOnClickListener(this);
		
	}

	public void setListener(BottombarListener listener) {
		this.listener = listener;
	}

	public void setShangText(String str) {
		zaixianbaomig_shang_TextView.setText(str);
	}

	/**
	 * TextView.setTextSize(int) uses scaled-pixel units, so 14 means 14sp.
	 */
	public void setShangSize(int siz) {
		zaixianbaomig_shang_TextView.setTextSize(siz);
	}
	public void setShangColor(int color) {
		zaixianbaomig_shang_TextView.setTextColor(color);
	}

	public void setXiaText(String str) {
		zaixianbaoming_xia_TextView.setText(str);
	}

	public void setXiaSize(int siz) {
		zaixianbaoming_xia_TextView.setTextSize(siz);
	}
	
	public void setleftImage(int imaId){
		zaixianbaoming_gouxuan_ImageView.setImageResource(imaId);
	}
	
	/**
	 * GONE removes the image from layout, so it takes no space.
	 */
	public void removeleftImage() {
		zaixianbaoming_gouxuan_ImageView.setVisibility(View.GONE);
	}
	
	/**
	 * Expects a visibility constant: View.VISIBLE, View.INVISIBLE or View.GONE.
	 */
	public void setFenGeImgaeView(int a){
		zaixianbaoming_fengexian_ImageView.setVisibility(a);
	}

	

	public void setjine(String jine) {
		
	}

	/**
	 * Only hides the lower text line with GONE.
	 */
	public void setXieYiText() {
		zaixianbaoming_xia_TextView.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
	    // Only the two views registered in initView send clicks here; any other id falls to
	    // default and is ignored.
	    switch (v.getId()) {
	    
		case R.id.zaixianbaoming_gouxuan:
			
			listener.zuobianTextView(v);

			break;
		case R.id.zaixianbaoming_xiayibu_textview:
			
			listener.xiayibuTextView(v);
			break;

		default:
			break;
		}
		
	}
}
