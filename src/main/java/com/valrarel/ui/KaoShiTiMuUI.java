/*
 * Shows one exam question: it inflates ui_kaoshitimu and looks up the title, four option texts and
 * four tap targets. A tapped option is reported to a KaoShiListener as a letter from "A" to "D".
 */
package com.valrarel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrarel.R;
import com.valrarel.listener.KaoShiListener;

public class KaoShiTiMuUI extends FrameLayout implements
		View.OnClickListener {
	private TextView kaoshitimu_a;
	private TextView kaoshitimu_b;
	private TextView kaoshitimu_c;
	private TextView kaoshitimu_d;
	private TextView kaoshitimu;
	private TextView kaoshixuanze_a_dianji;
	private TextView kaoshixuanze_b_dianji;
	private TextView kaoshixuanze_c_dianji;
	private TextView kaoshixuanze_d_dianji;
	/**
	 * Must be set through setListener before any option is tapped; onClick calls it without a null
	 * check, so a tap with no listener throws NullPointerException.
	 */
	public KaoShiListener listener ;
	public KaoShiTiMuUI(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_kaoshitimu, this);
		initView();
	}
	public void setListener(KaoShiListener listener){
	this.listener=listener;
	
	}

	private void initView() {
		
		kaoshitimu_a=(TextView)findViewById(R.id.kaoshitimu_a);
		kaoshitimu_b=(TextView)findViewById(R.id.kaoshitimu_b);
		kaoshitimu_c=(TextView)findViewById(R.id.kaoshitimu_c);
		kaoshitimu_d=(TextView)findViewById(R.id.kaoshitimu_d);
		kaoshitimu=(TextView)findViewById(R.id.kaoshitimu_biaoti);
		
		// Tap targets use the monishiti_*_dianji ids, which are separate from the kaoshitimu_*
		// text views above.
		kaoshixuanze_a_dianji=(TextView)findViewById(R.id.monishiti_a_dianji);
		kaoshixuanze_b_dianji=(TextView)findViewById(R.id.monishiti_b_dianji);
		kaoshixuanze_c_dianji=(TextView)findViewById(R.id.monishiti_c_dianji);
		kaoshixuanze_d_dianji=(TextView)findViewById(R.id.monishiti_d_dianji);
		
		kaoshixuanze_a_dianji.setOnClickListener(this);
		kaoshixuanze_b_dianji.setOnClickListener(this);
		kaoshixuanze_c_dianji.setOnClickListener(this);
		kaoshixuanze_d_dianji.setOnClickListener(this);
	
	}

	/**
	 * Each tap target maps to one letter; any other view that reaches here falls to default and is
	 * ignored.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.monishiti_a_dianji:
			listener.xuanze("A");
			break;
		case R.id.monishiti_b_dianji:
			listener.xuanze("B");
			break;
		case R.id.monishiti_c_dianji:
			listener.xuanze("C");
			break;
		case R.id.monishiti_d_dianji:
			listener.xuanze("D");
			break;
		default:

			break;
		}

	}

}
