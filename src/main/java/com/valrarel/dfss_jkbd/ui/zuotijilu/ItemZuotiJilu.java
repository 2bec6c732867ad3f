/*
 * Shows one record as a list row. Every constructor inflates item_zuotijilu into this layout and
 * keeps its three text views, and bindData copies the record's type, time and score strings into
 * them.
 */
package com.valrarel.dfss_jkbd.ui.zuotijilu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrarel.R;
import com.valrarel.dfss_jkbd.entity.EZuotiJilu;

public class ItemZuotiJilu extends RelativeLayout {

	private TextView zuotileixing;
	private TextView zuotishijian;
	private TextView zuotidefen;

	public ItemZuotiJilu(Context context) {
		this(context, null);
	}

	public ItemZuotiJilu(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		// Inflating with this as the root attaches the layout's children straight to this
		// RelativeLayout, so the findViewById calls below find them.
		inflate(getContext(), R.layout.item_zuotijilu, this);
		zuotileixing = (TextView) findViewById(R.id.zuotileixing);
		zuotishijian = (TextView) findViewById(R.id.zuotishijian);
		zuotidefen = (TextView) findViewById(R.id.zuotidefen);
	}
	
	/**
	 * Needs a non-null record; the text views already exist because every constructor runs
	 * initView.
	 */
	public void bindData(EZuotiJilu data){
		zuotileixing.setText(data.getZuotileixing());
		zuotishijian.setText(data.getZuotishijian());
		zuotidefen.setText(data.getZuotidefen());
	}

}
