/*
 * Inflates its layout into itself once, in the constructor. bind fills the two text views, and
 * data() returns whatever bind last received.
 */
package com.valrarel.cellview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilevex.model.IView;
import com.valrarel.R;
import com.valrarel.servicemodel.LianxiwomenSM;

/**
 * List cell for the school's contact record: service hotline and address. LianxiwomenCellVM
 * carries no data, so it leaves the cell empty.
 */
public class Lianxiwomencellview extends FrameLayout implements IView {

	public Object model;
	private TextView rexianTextView, dizhiTextView;

	public Lianxiwomencellview(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_cellview_lianxiwomen, this);
		rexianTextView = (TextView) findViewById(R.id.fuwurexianTextView);
		dizhiTextView = (TextView) findViewById(R.id.lianxidizhiTextView);
	}

	@Override
	public void bind(Object data) {
		model = data;
		// Any other data, null included, is still stored as model but leaves the texts unchanged.
		// A reused cell therefore keeps its previous texts.
		if (data instanceof LianxiwomenSM) {
			LianxiwomenSM sm = (LianxiwomenSM) data;
			rexianTextView.setText(sm.fchrHJ);
			dizhiTextView.setText(sm.fchrContent);
		}
	}

	public Object data() {
		return model;
	}
}
