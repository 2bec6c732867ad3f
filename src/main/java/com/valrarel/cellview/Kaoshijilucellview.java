/*
 * Inflates a layout with three text views and fills them from a KaoshijilucellviewVM on bind. The
 * field starts as a new model but is replaced by the cast data on every bind, so data of another
 * type throws ClassCastException. Each value is appended to "", so numbers become text and null
 * shows as "null". Every bind logs the first record.
 */
package com.valrarel.cellview;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilevex.model.IView;
import com.valrarel.R;
import com.valrarel.cellviewmodel.KaoshijilucellviewVM;

public class Kaoshijilucellview extends FrameLayout implements IView {

	private KaoshijilucellviewVM kaoshijilucellviewVM = new KaoshijilucellviewVM();
	private TextView kaoshijilu1,kaoshijilu2,kaoshijilu3;
	public Kaoshijilucellview(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_cellview_kaoshijilu, this);
		initView();

	}

	private void initView() {
		kaoshijilu1 = (TextView) findViewById(R.id.kaoshijilu1);
		kaoshijilu2 = (TextView) findViewById(R.id.kaoshijilu2);
		kaoshijilu3 = (TextView) findViewById(R.id.kaoshijilu3);
	}

	@Override
	public void bind(Object data) {
		kaoshijilucellviewVM = (KaoshijilucellviewVM) data;
		Log.i("info", "==view考试记录==" + kaoshijilucellviewVM.kaoshijilu1);
		kaoshijilu1.setText(kaoshijilucellviewVM.kaoshijilu1 + "");
		kaoshijilu2.setText(kaoshijilucellviewVM.kaoshijilu2 + "");
		kaoshijilu3.setText(kaoshijilucellviewVM.kaoshijilu3 + "");

	}

}
