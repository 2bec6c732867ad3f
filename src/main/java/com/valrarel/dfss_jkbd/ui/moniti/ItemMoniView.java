/*
 * A row with a name label and a start button, inflated from view_shiti_item; callers set the name
 * text and the start click handler.
 */
package com.valrarel.dfss_jkbd.ui.moniti;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrarel.R;

/**模拟测试的每条模拟测试试题类型的界面，包括模拟考试名称和开始按钮
 */
public class ItemMoniView extends RelativeLayout {

	private TextView mingcheng;
	private TextView kaishi;
	public ItemMoniView(Context context) {
		this(context, null);
	}
	public ItemMoniView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Both constructors reach initView, so the child views exist before any setter runs.
		initView();
	}
	private void initView() {
		// Inflating with this as root attaches the layout to this view, which lets findViewById
		// locate its children.
		inflate(getContext(), R.layout.view_shiti_item, this);
		
		mingcheng = (TextView) findViewById(R.id.shitimingchengTv);
		kaishi = (TextView) findViewById(R.id.kaishiTv);
	}
	public void setMingCheng(String data) {
		mingcheng.setText(data);
	}
	public void setKaishiOnClickListener(View.OnClickListener l) {
		kaishi.setOnClickListener(l);
	}
	
}
