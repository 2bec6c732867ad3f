/*
 * Order detail view: bind copies a DingDanXinXiUIVM into the text views and, when the payment time
 * text lacks "未支付", hides the cancel text, relabels the pay button and marks the order paid.
 * Clicks then push follow-up screens and pass values through AppStore: cancel opens the order
 * list, two links open the withdrawal flow screen with different values set, and the pay button
 * stores the model and either pops (paid) or opens the payment step (unpaid). bind must run before
 * the format link or the pay button is tapped, since both read model.
 */
package com.valrarel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilevex.lib.UI;
import com.valrarel.R;
import com.valrarel.activity.TuixueliuchengActivity;
import com.valrarel.activity.WoDeDingDanActivity;
import com.valrarel.activity.Zaixianbaoming5Activity;
import com.valrarel.state.AppStore;
import com.valrarel.uimodel.DingDanXinXiUIVM;

public class DingDanXinXiUI extends FrameLayout  implements View.OnClickListener
{
/**
 * Set by bind and returned unchanged by data().
 */
public DingDanXinXiUIVM model;
private TextView dingdanxinxi_name_TextView;
private TextView dingdanxinxi_money_TextView;
private TextView dingdanxinxi_time_TextView;
private TextView dingdanxinxi_jiazhaoleixing_TextView;
private TextView dingdanxinxi_cardcode_TextView;
private TextView dingdanxinxi_cardtype_TextView;
private TextView dingdanxinxi_phonenumber_TextView;
private TextView dingdanxinxi_xunlianchexing_TextView;
private TextView dingdanxinxi_xunlianbanxing_TextView;
private TextView dingdanxinxi_zhifufangshi_TextView;
private TextView dingdanxinxi_zhifushijian_TextView;
private TextView dingdanxinxi_number_TextView;
private TextView chakanjisonggeshiTextView;
private TextView shishoujineTextView;
private TextView youhuijineTextView;
private TextView qujiandidianTextView;
private TextView qujianshijianTextView;
private TextView quedingTextView;
private TextView quxiaoTextView;
private TextView tuixueliuchengTextView;
/**
 * Starts false and is only ever set to true here, in bind.
 */
private boolean shifouzhifu;
private LinearLayout zhifuLinearLayout;

	public DingDanXinXiUI(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		inflater.inflate(R.layout.ui_dingdanxinxi, this);
		initView();
	}
	private void initView() {
		
		zhifuLinearLayout=(LinearLayout) findViewById(R.id.zhifuLinearLayout);
		chakanjisonggeshiTextView=(TextView) findViewById(R.id.dingdanxinxi_chakangeshi);
		chakanjisonggeshiTextView.setOnClickListener(this);
		tuixueliuchengTextView =(TextView) findViewById(R.id.dingdanxinxi_chakantuixueliucheng);
		tuixueliuchengTextView.setOnClickListener(this);
		dingdanxinxi_number_TextView=(TextView) findViewById(R.id.dingdanxinxi_number);	
		
		dingdanxinxi_time_TextView=(TextView) findViewById(R.id.dingdanxinxi_time);	
		
		dingdanxinxi_name_TextView=(TextView) findViewById(R.id.dingdanxinxi_name);	
		
		dingdanxinxi_cardtype_TextView=(TextView) findViewById(R.id.dingdanxinxi_cardtype);	
		
		dingdanxinxi_cardcode_TextView=(TextView) findViewById(R.id.dingdanxinxi_cardcode);	
		
		dingdanxinxi_phonenumber_TextView=(TextView) findViewById(R.id.dingdanxinxi_phonenumber);	
		
		dingdanxinxi_xunlianchexing_TextView=(TextView) findViewById(R.id.dingdanxinxi_xunliancartype);	

		dingdanxinxi_xunlianbanxing_TextView=(TextView) findViewById(R.id.dingdanxinxi_xunlianclasstype);	

		dingdanxinxi_zhifufangshi_TextView=(TextView) findViewById(R.id.dingdanxinxi_payfortype);	

		dingdanxinxi_zhifushijian_TextView=(TextView) findViewById(R.id.dingdanxinxi_payfortime);	
		dingdanxinxi_money_TextView=(TextView) findViewById(R.id.dingdanxinxi_howmuch);
		
		
		dingdanxinxi_jiazhaoleixing_TextView=(TextView) findViewById(R.id.dingdanxinxi_jiazhaotype);
		quedingTextView=(TextView) findViewById(R.id.zhifuTextView);
		quxiaoTextView=(TextView) findViewById(R.id.quxiaoTextView);
		qujiandidianTextView=(TextView) findViewById(R.id.dingdanxinxi_qujiandidian);
		qujianshijianTextView=(TextView) findViewById(R.id.dingdanxinxi_qujianshijian);
		youhuijineTextView=(TextView) findViewById(R.id.dingdanxinxi_youhui);
		shishoujineTextView=(TextView) findViewById(R.id.dingdanxinxi_shifu);
		quedingTextView.setOnClickListener(this);
		quxiaoTextView.setOnClickListener(this);
	}

	public void bind(Object data)
	{
		model =(DingDanXinXiUIVM)data;
		dingdanxinxi_name_TextView.setText(model.dingdanxinxi_name);
		dingdanxinxi_money_TextView.setText(model.dingdanxinxi_money);
		dingdanxinxi_time_TextView.setText(model.dingdanxinxi_time);
		dingdanxinxi_jiazhaoleixing_TextView.setText(model.dingdanxinxi_jiazhaotype);
		dingdanxinxi_cardcode_TextView.setText(model.dingdanxinxi_cardcode);
		dingdanxinxi_cardtype_TextView.setText(model.dingdanxinxi_cardtype);
		dingdanxinxi_phonenumber_TextView.setText(model.dingdanxinxi_phonenumber);
		dingdanxinxi_xunlianbanxing_TextView.setText(model.dingdanxinxi_xunlianclasstype);
		dingdanxinxi_xunlianchexing_TextView.setText(model.dingdanxinxi_xunliantype);
		dingdanxinxi_zhifufangshi_TextView.setText(model.dingdanxinxi_payfortype);
		dingdanxinxi_zhifushijian_TextView.setText(model.zhifushijian);
		dingdanxinxi_number_TextView.setText(model.dingdanxinxi_number);
		qujiandidianTextView.setText(model.qujiandidian);
		qujianshijianTextView.setText(model.qujianshijian);
		// Any text without the substring counts as paid, e.g. an actual payment time string hides
		// cancel and sets the button text to "确定".
		if(!model.zhifushijian.contains("未支付")){
			quxiaoTextView.setVisibility(View.GONE);
			quedingTextView.setText("确定");
			shifouzhifu=true;
		}
		// Amounts are shown with a "元" suffix, e.g. youhuijine 50 gives "50元".
		youhuijineTextView.setText(new StringBuilder().append(model.youhuijine).append("元").toString());
		shishoujineTextView.setText(new StringBuilder().append(model.shishoujine).append("元").toString());
		// These run after the earlier setText calls on the same two views, so the pickup time and
		// place views end up showing guoqishijian and zhengjiandizhi.
		qujianshijianTextView.setText(model.guoqishijian);
		qujiandidianTextView.setText(model.zhengjiandizhi);
		
	}

	public Object data()
	{
		return model;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.quxiaoTextView:
			UI.push(WoDeDingDanActivity.class);
			break;
		case R.id.dingdanxinxi_chakangeshi:
			// Both links open the same screen and differ in the AppStore values set first: this
			// one copies the model's hukouleixing and sets index 3, the other sets index 1.
			AppStore.hukouleixingid=model.hukouleixing;
			AppStore.tuixuesuoyin=3;
			UI.push(TuixueliuchengActivity.class);
			break;
		case R.id.dingdanxinxi_chakantuixueliucheng:
			AppStore.tuixuesuoyin=1;
			UI.push(TuixueliuchengActivity.class);
			break;
		case R.id.zhifuTextView:
			// The model and flag are stored in AppStore before either branch runs.
			AppStore.object=model;
			AppStore.tiaozhuanzaixianbaoming5=1;
			// Paid orders just close this screen; unpaid orders go on to the payment step.
			if(shifouzhifu){
				UI.pop();
			}else{
				UI.push(Zaixianbaoming5Activity.class);
			}
			break;

		default:
			break;
		}
		
	}


}
