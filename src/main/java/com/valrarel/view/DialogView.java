/*
 * Inflates the dialogview layout, writes the version text into banbenTextView, and gives
 * gengxinTextView and quxiaoTextView the same listener, so onClick ignores which one was tapped
 * and only calls closeDialog.
 */
package com.valrarel.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilevex.lib.L;
import com.prilevex.tools.ViewExtensions;
import com.valrarel.R;
import com.valrarel.state.AppStore;

/*
 * 版本更新提示弹窗: tells that the branch offers a newer version; either button closes it.
 */
public class DialogView extends FrameLayout implements View.OnClickListener {

	public DialogView(Context context) {
		super(context);
		ViewExtensions.loadLayout(this, R.layout.dialogview);
		TextView banbenTextView = (TextView) findViewById(R.id.banbenTextView);
		// AppStore.CurrentVersion is read once, here, so an open dialog keeps the value it had
		// when it was built.
		banbenTextView.setText("发现新版本 V" + AppStore.CurrentVersion + "，请到应用市场更新");
		findViewById(R.id.gengxinTextView).setOnClickListener(this);
		findViewById(R.id.quxiaoTextView).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		L.dialog.closeDialog();
	}
}
