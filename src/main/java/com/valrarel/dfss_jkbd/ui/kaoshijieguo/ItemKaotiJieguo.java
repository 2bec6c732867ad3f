/*
 * Shows one exam question's sequence number as a tappable cell, with an error background when the
 * answer was wrong. Tapping opens ChakanCuotiAct and passes the bound entry's id and number as
 * extras. bindData must run before any tap, because the click listener reads the last bound entry.
 */
package com.valrarel.dfss_jkbd.ui.kaoshijieguo;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrarel.R;
import com.valrarel.dfss_jkbd.entity.EKaotiJieguo;
import com.valrarel.dfss_jkbd.ui.chakancuoti.ChakanCuotiAct;

public class ItemKaotiJieguo extends LinearLayout {

	private TextView xuhao;
	private EKaotiJieguo mData;

	public ItemKaotiJieguo(Context context) {
		this(context, null);
	}

	public ItemKaotiJieguo(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		inflate(getContext(), R.layout.item_kaotijieguo, this);
		xuhao = (TextView) findViewById(R.id.kaotijieguotv);
		xuhao.setOnClickListener(xuhaoOnClickListener);
	}

	/**
	 * Field initializers run after super() and before initView in the constructor body, so this
	 * listener already exists when initView attaches it.
	 */
	private OnClickListener xuhaoOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getContext(), ChakanCuotiAct.class);
			intent.putExtra("id", mData.getId());
			intent.putExtra("xuhao", mData.getXuhao());
			getContext().startActivity(intent);
		}
	};

	public void bindData(EKaotiJieguo data) {
		this.mData = data;
		xuhao.setText(data.getXuhao() + "");
		// The background is cleared for a correct answer because the adapter reuses cells, and a
		// reused cell may still carry the error background of an earlier entry.
		if (!data.isZhengque()) {
			// 错误
			xuhao.setBackgroundResource(R.drawable.cuotibg);
		} else {
			// 正确
			xuhao.setBackgroundDrawable(null);
		}
	}
}
