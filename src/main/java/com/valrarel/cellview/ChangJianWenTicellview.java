/*
 * Shows a ChangJianWenTicellviewVM's changjianbiaoti in one text view of an inflated layout. bind
 * casts the data, so another type throws ClassCastException.
 */
package com.valrarel.cellview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilevex.model.IView;
import com.valrarel.R;
import com.valrarel.cellviewmodel.ChangJianWenTicellviewVM;

public class ChangJianWenTicellview extends FrameLayout implements IView {

	public ChangJianWenTicellviewVM model;
	private TextView changjianwenti_biaoti_textView;
	private TextView changjianwenti_xiangxi_textView;

	public ChangJianWenTicellview(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_cellview_changjianwenti, this);
		initView();
	}

	private void initView() {
		changjianwenti_biaoti_textView = (TextView) findViewById(R.id.changjianwenti_biaoti);
	}


	@Override
	public void bind(Object data) {
		model = (ChangJianWenTicellviewVM) data;
		changjianwenti_biaoti_textView.setText(model.changjianbiaoti);
	}
	
	/**
	 * Returns the last model given to bind, or null if bind has not run yet.
	 */
	public Object data() {
		return model;
	}

}
