/*
 * Shows a practice-exam menu. Each of four labels in ui_monishiti stores a question-set code in
 * AppStore.kaoti when tapped: "01" for the first and third, "04" for the second and fourth. Only
 * the first label also opens KaoShiTiMuActivity, after the code is stored.
 */
package com.valrarel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilevex.lib.UI;
import com.valrarel.R;
import com.valrarel.activity.KaoShiTiMuActivity;
import com.valrarel.state.AppStore;

public class MoNiKaoShiUI extends FrameLayout implements
		View.OnClickListener {
	private TextView monikaoshi_lianxiyi_textView;
    private TextView monikaoshi_lianxier_textView;
    private TextView monikaoshi_moniyi_textView;
    private TextView monikaoshi_monier_textView;
	public MoNiKaoShiUI(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_monishiti, this);
		init();
	}
	/**
	 * Must run after inflate, since the four findViewById calls search the inflated children.
	 */
	private void init() {
		monikaoshi_lianxiyi_textView=(TextView)findViewById(R.id.monikaoshi_lianxiyidianji);
		monikaoshi_lianxier_textView=(TextView) findViewById(R.id.monikaoshi_lianxierdianji);
		monikaoshi_moniyi_textView=(TextView) findViewById(R.id.monikaoshi_monishitiyidianji);
		monikaoshi_monier_textView=(TextView) findViewById(R.id.monikaoshi_monishitierdianji);
					monikaoshi_lianxiyi_textView.setOnClickListener(this);
		monikaoshi_lianxier_textView.setOnClickListener(this);
		monikaoshi_moniyi_textView.setOnClickListener(this);
		monikaoshi_monier_textView.setOnClickListener(this);
	}
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.monikaoshi_lianxiyidianji:
			AppStore.kaoti="01";
			// The push follows the assignment, so AppStore.kaoti already holds "01" when the push
			// is made.
			UI.push(KaoShiTiMuActivity.class);
			break;
		case R.id.monikaoshi_lianxierdianji:
			AppStore.kaoti="04";
			break;
		case R.id.monikaoshi_monishitiyidianji:
			AppStore.kaoti="01";
			break;
		case R.id.monikaoshi_monishitierdianji:
			AppStore.kaoti="04";
			break;
		
		default:

			break;
		}

	}

	
	
}
