/*
 * Shows a TongZhicellviewVM's title and details in two text views of an inflated layout. The
 * details get four leading spaces, and a null detail shows as "null". data returns the last bound
 * model, or null before bind.
 */
package com.valrarel.cellview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilevex.model.IView;
import com.valrarel.R;
import com.valrarel.cellviewmodel.TongZhicellviewVM;

public class TongZhicellview  extends FrameLayout implements
	IView {

public TongZhicellviewVM model;
private TextView tongzhi_xiangqing,tongzhi_biaoti;


public TongZhicellview(Context context) {
	super(context);
	LayoutInflater inflater = (LayoutInflater) getContext()
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	inflater.inflate(R.layout.ui_cellview_tongzhi, this);
	initView();	
}




private void initView() {
	tongzhi_xiangqing = (TextView) findViewById(R.id.tongzhi_xiangqing1);
	tongzhi_biaoti = (TextView) findViewById(R.id.tongzhi_biaoti1);
}


@Override
public void bind(Object data) {
	model = (TongZhicellviewVM) data;
	tongzhi_xiangqing.setText("    "+model.xiangqing);
	tongzhi_biaoti.setText(model.biaoti);
}

public Object data() {
	return model;
}

}
