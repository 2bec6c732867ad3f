/*
 * One selectable row. bind stores a HukouleixingVM and shows its hukouleixing text. A tap on the
 * text passes the model's miaoshu to the model's listener and stores the model's id in AppStore.
 */
package com.valrarel.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilevex.tools.ViewExtensions;
import com.valrarel.R;
import com.valrarel.listener.TishiListener;
import com.valrarel.state.AppStore;
import com.valrarel.viewmodel.HukouleixingVM;

public class XuanhukouView1 extends FrameLayout implements android.view.View.OnClickListener {

	public XuanhukouView1(Context context)
	{
		super(context);
		
		ViewExtensions.loadLayout(this, R.layout.view_xuanhukou1);
		
		init();
	}
	
	private TextView hukouleixingTextView;
	
	private TishiListener listener;
	private HukouleixingVM model;
	
	private void init() {

		hukouleixingTextView = (TextView) findViewById(R.id.hukouleixingTextView);
		hukouleixingTextView.setOnClickListener(this);

	}
	
	/**
	 * bind must be called before the first tap, because onClick reads model.
	 */
	void bind(Object data){
		model = (HukouleixingVM) data;
		hukouleixingTextView.setText(model.hukouleixing);
	}
	
	@Override
	public void onClick(View v) {
		model.listener.xuanze(model.miaoshu);
		// The id is stored as a string by concatenation, so an id of 12 becomes "12".
		AppStore.hukouleixingid = model.hukouleixingid+"";
	}
	

}
