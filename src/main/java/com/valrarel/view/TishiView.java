/*
 * A prompt view whose content is chosen once, in the constructor, by the shared value
 * AppStore.tishisuoyin. Values 1 and 5 show the two side-by-side buttons with the divider between
 * them. Values 2, 3, 4, 6 and 7 show only the centered button, and any other value leaves the
 * layout as inflated. Each button click goes to a TishiListener set through setListener, and then
 * L.dialog.closeDialog() is called. AppStore.tishisuoyin must be set before the view is created,
 * because changing it later does not update a view that already exists.
 */
package com.valrarel.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilevex.lib.L;
import com.prilevex.tools.ViewExtensions;
import com.valrarel.R;
import com.valrarel.listener.TishiListener;
import com.valrarel.state.AppStore;

/*
 * 提示弹窗
 */
public class TishiView extends FrameLayout implements android.view.View.OnClickListener {

	public TishiView(Context context)
	{
		super(context);
		
		// The layout must be loaded before init(), because init() looks up its child views by id.
		ViewExtensions.loadLayout(this, R.layout.view_tishi);
		
		init();
	}
	
	private TextView neirongTextView;
	private TextView quxiaoTextView;
	private TextView haodeTextView;
	private TextView haodezhongjianTextView;
	private View shuxianView;
	private TishiListener listener;
	
	/**
	 * Set this before any button can be tapped, because onClick calls the listener directly.
	 */
	public void setListener(TishiListener listener){
		this.listener = listener;
	}
	
	private void init() {

		neirongTextView = (TextView) findViewById(R.id.neirongTextView);
		quxiaoTextView = (TextView) findViewById(R.id.quxiaoTextView);
		haodeTextView = (TextView) findViewById(R.id.haodeTextView);
		haodezhongjianTextView = (TextView) findViewById(R.id.haodezhongjianTextView);
		shuxianView = (View) findViewById(R.id.shuxianView);
		
		// Case 1 sets no text, so neirongTextView keeps whatever the layout supplies and only
		// visibility changes.
		if (AppStore.tishisuoyin == 1) {
			quxiaoTextView.setVisibility(View.VISIBLE);
			haodeTextView.setVisibility(View.VISIBLE);
			shuxianView.setVisibility(View.VISIBLE);
			haodezhongjianTextView.setVisibility(View.GONE);
		} else if (AppStore.tishisuoyin == 2) {
			neirongTextView.setText("请先阅读并选择同意上述协议");
			quxiaoTextView.setVisibility(View.GONE);
			haodeTextView.setVisibility(View.GONE);
			shuxianView.setVisibility(View.GONE);
			haodezhongjianTextView.setVisibility(View.VISIBLE);
		} else if (AppStore.tishisuoyin == 3) {
			neirongTextView.setText("您输入的信息不正确,请重新输入");
			quxiaoTextView.setVisibility(View.GONE);
			haodeTextView.setVisibility(View.GONE);
			shuxianView.setVisibility(View.GONE);
			haodezhongjianTextView.setVisibility(View.VISIBLE);
		} else if (AppStore.tishisuoyin == 4) {
			neirongTextView.setText("已经发送验证码，请注意查收");
			quxiaoTextView.setVisibility(View.GONE);
			haodeTextView.setVisibility(View.GONE);
			shuxianView.setVisibility(View.GONE);
			haodezhongjianTextView.setVisibility(View.VISIBLE);
		} else if (AppStore.tishisuoyin == 5) {
			// Case 5 reuses the two-button arrangement of case 1 but relabels haodeTextView.
			neirongTextView.setText("是否生成订单");
			quxiaoTextView.setVisibility(View.VISIBLE);
			haodeTextView.setText("是");
			haodeTextView.setVisibility(View.VISIBLE);
			shuxianView.setVisibility(View.VISIBLE);
			haodezhongjianTextView.setVisibility(View.GONE);
		} else if (AppStore.tishisuoyin == 6) {
			neirongTextView.setText("无可约车辆数据");
			quxiaoTextView.setVisibility(View.GONE);
			haodeTextView.setVisibility(View.GONE);
			shuxianView.setVisibility(View.GONE);
			// Cases 6 and 7 relabel the centered button, while cases 2 to 4 keep the layout's
			// label.
			haodezhongjianTextView.setText("确定");
			haodezhongjianTextView.setVisibility(View.VISIBLE);
		} else if (AppStore.tishisuoyin == 7) {
			neirongTextView.setText("此功能暂停使用，为您带来不便，敬请谅解！");
			quxiaoTextView.setVisibility(View.GONE);
			haodeTextView.setVisibility(View.GONE);
			shuxianView.setVisibility(View.GONE);
			haodezhongjianTextView.setText("确定");
			haodezhongjianTextView.setVisibility(View.VISIBLE);
		}

		// All three buttons get the click handler whichever case ran, hidden ones included; a GONE
		// view receives no taps, so only visible buttons reach onClick.
		quxiaoTextView.setOnClickListener(this);
		haodeTextView.setOnClickListener(this);
		haodezhongjianTextView.setOnClickListener(this);
		
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.quxiaoTextView:
				listener.quxiao(v);
				break;
			case R.id.haodeTextView:
				listener.haode(v);
				break;
			case R.id.haodezhongjianTextView:
				listener.haodezhongjian(v);
				break;
			default:
				break;
		}
		
		// Runs after every click, including ids the switch ignores, so each tap both notifies the
		// listener and calls closeDialog.
		L.dialog.closeDialog();
		
	}
}
