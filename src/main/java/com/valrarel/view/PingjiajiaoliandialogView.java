package com.valrarel.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.prilevex.tools.ViewExtensions;
import com.valrarel.R;
import com.valrarel.listener.TishiListener2;

/*
 * 评价教练弹窗: a comment field with 确定 and 取消; both hand the comment to the listener, which
 * sends it or not and closes the dialog.
 */
public class PingjiajiaoliandialogView extends FrameLayout implements View.OnClickListener {

	private EditText pingjiamsgEditText;
	private TishiListener2 listener;

	public PingjiajiaoliandialogView(Context context) {
		super(context);
		ViewExtensions.loadLayout(this, R.layout.view_pingjiadialog);
		pingjiamsgEditText = (EditText) findViewById(R.id.pingjiamsgEdittext);
		findViewById(R.id.shitextView).setOnClickListener(this);
		findViewById(R.id.foutextView).setOnClickListener(this);
	}

	public void setListener(TishiListener2 listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		String neirong = pingjiamsgEditText.getText().toString().trim();
		if (v.getId() == R.id.shitextView) {
			listener.haode(neirong);
		} else {
			listener.quxiao(neirong);
		}
	}
}
