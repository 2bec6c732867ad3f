/*
 * Shows one answer option row with a checkbox, text and a tick mark, and reports taps to a
 * listener as a 1-based choice number. The listener, not the row, decides whether to toggle the
 * checkbox or show the tick.
 */
package com.valrarel.dfss_jkbd.ui.lianxiti;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrarel.R;

public class ItemLianxiti extends LinearLayout {

	private CheckBox xuanze;
	private TextView daan;
	private TextView duigou;
	private int mPosition;
	private OnListItemClickListener mL;

	public ItemLianxiti(Context context) {
		this(context, null);
	}

	public ItemLianxiti(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
		setOnClickListener(onClickListener);
	}

	private void initView() {
		inflate(getContext(), R.layout.item_lianxiti, this);
		xuanze = (CheckBox) findViewById(R.id.cb_item_kaishidati);
		daan = (TextView) findViewById(R.id.daantv_item_kaishidati);
		duigou = (TextView) findViewById(R.id.duigoutv_item_kaishidati);
	}

	private OnClickListener onClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mL != null) {
				// The adapter's position is 0-based, so position 2 is reported as choice 3.
				mL.OnListItemListener(ItemLianxiti.this, mPosition + 1);
			}
		}
	};

	public void bindData(String dataStr, int position) {
		mPosition = position;
		daan.setText(dataStr);
	}

	public void toggleXuanZe() {
		xuanze.toggle();
	}

	/**
	 * Marking a row as checked replays a tap through the listener instead of touching the
	 * checkbox. With false, or with no listener, nothing happens.
	 */
	public void setInitChecked(boolean b) {
		if (b) {
			if (mL != null) {
				mL.OnListItemListener(ItemLianxiti.this, mPosition + 1);
			}
		}
	}

	public void setDuiGouVisible(int visibility) {
		duigou.setVisibility(visibility);
	}

	public void setListItemClickListener(OnListItemClickListener l) {
		mL = l;
	}

	public int getPosition() {
		return mPosition;
	}

	public interface OnListItemClickListener {
		void OnListItemListener(ItemLianxiti item, int choice);
	}
}
