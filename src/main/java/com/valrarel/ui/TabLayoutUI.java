/*
 * Inflates a grid of tappable rows and text views and turns each tap into a screen change. Most
 * taps push a fixed activity through UI.push. Tapping zaixianbaomingLinearLayout instead stores a
 * hint index in AppStore and overlays a TishiView, with this class registered as its
 * TishiListener. Tapping gerenzhongxinTextView chooses between two activities based on whether
 * AppStore.fchrStudentID is empty. All three listener callbacks have empty bodies, so buttons in
 * that overlay trigger no action from here.
 */
package com.valrarel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilevex.lib.L;
import com.prilevex.lib.UI;
import com.valrarel.R;
import com.valrarel.activity.BanCheChaXunActivity;
import com.valrarel.activity.DengLuActivity;
import com.valrarel.activity.GeRenZhongXinActivity;
import com.valrarel.activity.LianXiWoMenActivity;
import com.valrarel.activity.XiaoYuanDiTuActivity;
import com.valrarel.activity.XinWenMainActivity;
import com.valrarel.activity.XueCheZhiNanActivity;
import com.valrarel.dfss_jkbd.ui.moniti.MonitiRukouAct;
import com.valrarel.listener.TishiListener;
import com.valrarel.state.AppStore;
import com.valrarel.view.TishiView;

public class TabLayoutUI extends FrameLayout implements View.OnClickListener,TishiListener{
	private ImageView gerenzhongxinImageView;
	private TextView gerenzhongxinTextView,lianxiwomenTextView;
	private LinearLayout zaixianbaomingLinearLayout;
	private RelativeLayout xuechezhinan_RelativeLayout, banchechaxun_RelativeLayout, monikaoshi_RelativeLayout, xiaoyuanditu_RelativeLayout, xinwengonggao_RelativeLayout;
	private dialogimageUI view;
	
	public TabLayoutUI(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_tablayout, this);
		initView();
	}
	/**
	 * Looks up every clickable view in ui_tablayout and makes this class the click handler for all
	 * of them, so onClick must cover each id.
	 */
	public void initView() {

		zaixianbaomingLinearLayout = (LinearLayout)findViewById(R.id.zaixianbaomingLinearLayout);
		gerenzhongxinTextView = (TextView)findViewById(R.id.gerenzhongxinTextView);
		lianxiwomenTextView = (TextView)findViewById(R.id.lianxiwomenTextView);
		zaixianbaomingLinearLayout.setOnClickListener(this);
		gerenzhongxinTextView.setOnClickListener(this);
		lianxiwomenTextView.setOnClickListener(this);
		
		xuechezhinan_RelativeLayout = (RelativeLayout) findViewById(R.id.xuechezhinai_relativelayout);
		banchechaxun_RelativeLayout = (RelativeLayout) findViewById(R.id.banchechaxun_relativelayout);
		monikaoshi_RelativeLayout = (RelativeLayout) findViewById(R.id.monikaoshi_relativelayout);
		xiaoyuanditu_RelativeLayout = (RelativeLayout) findViewById(R.id.xiaoyuanditu_relativelayout);
		xinwengonggao_RelativeLayout = (RelativeLayout) findViewById(R.id.xinwengongbao_relativelayout);
		xuechezhinan_RelativeLayout.setOnClickListener(this);
		banchechaxun_RelativeLayout.setOnClickListener(this);
		xiaoyuanditu_RelativeLayout.setOnClickListener(this);
		xinwengonggao_RelativeLayout.setOnClickListener(this);
		monikaoshi_RelativeLayout.setOnClickListener(this);
		view =new dialogimageUI(getContext());
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.banchechaxun_relativelayout:
			UI.push(BanCheChaXunActivity.class);
			break;
		case R.id.xuechezhinai_relativelayout:
			UI.push(XueCheZhiNanActivity.class);
			break;
		case R.id.xiaoyuanditu_relativelayout:
			UI.push(XiaoYuanDiTuActivity.class);
			break;
		case R.id.monikaoshi_relativelayout:
			UI.push(MonitiRukouAct.class);
			break;
		case R.id.xinwengongbao_relativelayout:
			UI.push(XinWenMainActivity.class);
			break;
		case R.id.zaixianbaomingLinearLayout:
			// Stored before the TishiView is built and shown.
			AppStore.tishisuoyin=7;
			// This local variable shadows the view field, which keeps its dialogimageUI.
			TishiView view=new TishiView(this.getContext());
			view.setListener(this);
			L.dialog.overlayContent(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY, null);
			break;
		case R.id.gerenzhongxinTextView:
			// fchrStudentID must be non-null here, because equals is called on it. An empty ID
			// pushes DengLuActivity, and any other value pushes GeRenZhongXinActivity.
			if(AppStore.fchrStudentID.equals("")){
				UI.push(DengLuActivity.class);
			}
			else{
				UI.push(GeRenZhongXinActivity.class);
			}
			break;
		case R.id.lianxiwomenTextView:
			UI.push(LianXiWoMenActivity.class);
			break;
			
		default:
			break;
		}
	}
	/**
	 * Empty callback, so this TishiListener method does nothing for the overlay shown from
	 * zaixianbaomingLinearLayout.
	 */
	@Override
	public void quxiao(View v) {
		
	}
	@Override
	public void haode(View v) {
		
	}
	@Override
	public void haodezhongjian(View v) {
	}
}
