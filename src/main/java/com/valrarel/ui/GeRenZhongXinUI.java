/*
 * Shows a personal-centre menu: it inflates ui_gerenzhongxin, looks up eight clickable rows and
 * registers itself as the click listener of each. onClick maps the clicked row's view id to an
 * activity class and opens it with UI.push. Apart from the row references, the view holds no
 * state.
 */
package com.valrarel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.prilevex.lib.UI;
import com.valrarel.R;
import com.valrarel.activity.KaoShiJiLuActivityOld;
import com.valrarel.activity.WoDeJiBenXinXi;
import com.valrarel.activity.XiuGaiMiMaActivity;
import com.valrarel.activity.XunLianJiLuActivity;
import com.valrarel.activity.YiYuYueActivity;
import com.valrarel.activity.YouXiuJiaoLianActivity;
import com.valrarel.activity.YuyuexunlianActivity;

/**
 * One listener serves every row, so adding a row takes a field, a lookup, a setOnClickListener
 * call and a case in onClick.
 */
public class GeRenZhongXinUI extends FrameLayout implements View.OnClickListener {
	private RelativeLayout gerenzhongxin_wodejibenxinxi_relativeLayout;
	private RelativeLayout gerenzhongxin_kuhuyuyuecheliang_relativeLayout;
	private RelativeLayout gerenzhongxin_yiyuecheliangxinxi_relativeLayout;
	private RelativeLayout gerenzhongxin_xunlianjilu_relativeLayout;
	private RelativeLayout gerenzhongxin_kaoshijilu_relativeLayout;
	private RelativeLayout gerenzhongxin_youxiujiaolian_relativeLayout;
	private RelativeLayout gerenzhongxin_xiugaimima_relativeLayout;
	private RelativeLayout yuangongcepingRelativeLayout;
	
	
	
	
	public GeRenZhongXinUI(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this view as root attaches the layout's children here, which is why
		// findViewById in initView can find the rows straight after.
		inflater.inflate(R.layout.ui_gerenzhongxin, this);
		initView();
	}

	private void initView() {
		
		
		// Each lookup is cast to RelativeLayout, so the layout must declare these ids as
		// RelativeLayouts or the cast throws ClassCastException.
		gerenzhongxin_wodejibenxinxi_relativeLayout = (RelativeLayout) findViewById(R.id.gerenzhongxin_wodejibenxinxi);
		yuangongcepingRelativeLayout=(RelativeLayout)findViewById(R.id.gerenzhongxin_yuangongceping);
		gerenzhongxin_kuhuyuyuecheliang_relativeLayout=(RelativeLayout)findViewById(R.id.gerenzhongxin_kehuduanyueche);
		gerenzhongxin_yiyuecheliangxinxi_relativeLayout=(RelativeLayout)findViewById(R.id.gerenzhongxin_yiyuecheliangxinxi);
		gerenzhongxin_xunlianjilu_relativeLayout=(RelativeLayout)findViewById(R.id.gerenzhongxin_xunlianjilu);
		gerenzhongxin_kaoshijilu_relativeLayout=(RelativeLayout)findViewById(R.id.gerenzhongxin_kaoshijilu);
		gerenzhongxin_youxiujiaolian_relativeLayout=(RelativeLayout)findViewById(R.id.gerenzhongxin_youxiujiaolianpingxuan);
		gerenzhongxin_xiugaimima_relativeLayout=(RelativeLayout)findViewById(R.id.gerenzhongxin_xiugaidenglumima);
		yuangongcepingRelativeLayout=(RelativeLayout)findViewById(R.id.gerenzhongxin_yuangongceping);
		// A row that is never given this listener would never reach onClick, even with a case
		// there.
		gerenzhongxin_wodejibenxinxi_relativeLayout
				.setOnClickListener(this);
		gerenzhongxin_kuhuyuyuecheliang_relativeLayout.setOnClickListener(this);
		gerenzhongxin_yiyuecheliangxinxi_relativeLayout.setOnClickListener(this);
		gerenzhongxin_xunlianjilu_relativeLayout.setOnClickListener(this);
		gerenzhongxin_kaoshijilu_relativeLayout.setOnClickListener(this);
		gerenzhongxin_youxiujiaolian_relativeLayout.setOnClickListener(this);
		gerenzhongxin_xiugaimima_relativeLayout.setOnClickListener(this);
	yuangongcepingRelativeLayout.setOnClickListener(this);
	
	
	}

	public void onClick(View v) {
		// Ids are compared against R.id constants; any id without a case falls to default and does
		// nothing.
		switch (v.getId()) {
		case R.id.gerenzhongxin_wodejibenxinxi:
			UI.push(WoDeJiBenXinXi.class);
			break;
		case R.id.gerenzhongxin_kehuduanyueche:
			UI.push(YuyuexunlianActivity.class);
			break;
		case R.id.gerenzhongxin_yiyuecheliangxinxi:
			UI.push(YiYuYueActivity.class);
			break;
		case R.id.gerenzhongxin_xunlianjilu:
			UI.push(XunLianJiLuActivity.class);
			break;
		case R.id.gerenzhongxin_kaoshijilu:
			UI.push(KaoShiJiLuActivityOld.class);
			break;
		// This row and the yuangongceping row both push YouXiuJiaoLianActivity.
		case R.id.gerenzhongxin_youxiujiaolianpingxuan:
			UI.push(YouXiuJiaoLianActivity.class);
			break;
		case R.id.gerenzhongxin_yuangongceping:
			UI.push(YouXiuJiaoLianActivity.class);
			break;
		case R.id.gerenzhongxin_xiugaidenglumima:
			UI.push(XiuGaiMiMaActivity.class);
			break;
		default:
			

			break;
		}

	}

}
