/*
 * Shows a confirmation summary built entirely from static fields on AppStore, read once when the
 * view is constructed. The constructor inflates the layout, then initView looks up the child
 * views, wires the three clickable views and fills a few of them. Then bind sets two AppStore
 * values and fills the rest. Each click writes an index into AppStore before UI.push opens the
 * next activity, so that value is already set when the push happens.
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
import com.valrarel.activity.Zaixianbaoming5Activity;
import com.valrarel.state.AppStore;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class QuerendingDanXinXiUI extends FrameLayout implements View.OnClickListener{
	private TextView tuixueliuchengTextView,chakanjisonggeshiTextView,quedingTextView,qujiandidianTextView;
	private LinearLayout xinxiLinearLayout;
	private TextView  dingdanxinxi_number_TextView,dingdanxinxi_time_TextView,
	dingdanxinxi_name_TextView,dingdanxinxi_cardtype_TextView,dingdanxinxi_cardcode_TextView,
	dingdanxinxi_phonenumber_TextView,dingdanxinxi_xunlianchexing_TextView,dingdanxinxi_xunlianbanxing_TextView
	,dingdanxinxi_zhifufangshi_TextView,dingdanxinxi_money_TextView,dingdanxinxi_jiazhaoleixing_TextView;
	private TextView guoqishijianTextView,shishoujineTextView,youhuijineTextView;
	
	private boolean flag;
	
	/**
	 * Formats with minute precision on a 24-hour clock; the one instance is shared by every bind
	 * call on this view.
	 */
	DateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/**
	 * Inflation must come before initView, because findViewById only finds children once the
	 * layout is attached. initView must come before bind, because bind writes into the views that
	 * initView looked up.
	 */
	public QuerendingDanXinXiUI(Context context, AttributeSet attrs){
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as the root attaches the inflated layout as children of this FrameLayout.
		inflater.inflate(R.layout.ui_querendingdanxinxi, this);
		initView();
		bind();
		
	}
	/**
	 * Each lookup depends on the id being in ui_querendingdanxinxi. An id missing from that layout
	 * gives null, and the setOnClickListener or setText call that follows would throw.
	 */
	private void initView(){
		tuixueliuchengTextView=(TextView)findViewById(R.id.dingdanxinxi_chakantuixueliucheng);
		tuixueliuchengTextView.setOnClickListener(this);
		xinxiLinearLayout=(LinearLayout)findViewById(R.id.dingdanxinxiLinearLayout);
		guoqishijianTextView=(TextView)findViewById(R.id.dingdanxinxi_guoqishijian);
		shishoujineTextView=(TextView)findViewById(R.id.dingdanxinxi_shifujine);
		youhuijineTextView=(TextView)findViewById(R.id.dingdanxinxi_youhuijine);
		chakanjisonggeshiTextView=(TextView)findViewById(R.id.dingdanxinxi_chakangeshi);
		chakanjisonggeshiTextView.setOnClickListener(this);
		dingdanxinxi_number_TextView=(TextView)findViewById(R.id.dingdanxinxi_number);
		dingdanxinxi_time_TextView=(TextView)findViewById(R.id.dingdanxinxi_time);
		dingdanxinxi_name_TextView=(TextView)findViewById(R.id.dingdanxinxi_name);
		dingdanxinxi_cardtype_TextView=(TextView)findViewById(R.id.dingdanxinxi_cardtype);
		dingdanxinxi_cardcode_TextView=(TextView)findViewById(R.id.dingdanxinxi_cardcode);
		dingdanxinxi_phonenumber_TextView=(TextView)findViewById(R.id.dingdanxinxi_phonenumber);
		dingdanxinxi_xunlianchexing_TextView=(TextView)findViewById(R.id.dingdanxinxi_xunliancartype);
		dingdanxinxi_xunlianbanxing_TextView=(TextView)findViewById(R.id.dingdanxinxi_xunlianclasstype);
		dingdanxinxi_zhifufangshi_TextView=(TextView)findViewById(R.id.dingdanxinxi_payfortype);
		dingdanxinxi_money_TextView=(TextView)findViewById(R.id.dingdanxinxi_howmuch);
		
		dingdanxinxi_jiazhaoleixing_TextView=(TextView)findViewById(R.id.dingdanxinxi_jiazhaotype);
		
		quedingTextView=(TextView)findViewById(R.id.zhifuTextView);
		qujiandidianTextView=(TextView)findViewById(R.id.dingdanxinxi_qujiandidian);
		// These three texts are copied from AppStore here only, so later changes to those fields
		// do not show unless the view is rebuilt.
		qujiandidianTextView.setText(AppStore.fchrFullStreet);
		quedingTextView.setOnClickListener(this);
		dingdanxinxi_number_TextView.setText(AppStore.zaixianbaomingdingdanhao);
		guoqishijianTextView.setText(AppStore.fchrTimestamp);
		
	}
	
	
	/**
	 * Public and callable again. Each call resets the two AppStore values and restamps the time
	 * view with the current clock, so the shown time is when bind last ran.
	 */
	public void bind(){
		AppStore.tiaozhuanzaixianbaoming5=2;
		AppStore.dingdan.zhifutiaozhuanjiemian="1";
		Object[] o={"YOUR_APP_ID","YOUR_APP_KEY",
				AppStore.zaixianbaomingdingdanhao,AppStore.fchrOrgCode,
				AppStore.fchrStudentName,AppStore.fchrCerTypeID,AppStore.fchrIDCardNO,
				AppStore.fchrIDCardNOPhoto,AppStore.fchrMobile,AppStore.fchrValidCode,1,
				AppStore.fchrTrainPriceID,AppStore.fchrOnlinePayTypeID,AppStore.flotFirstAmountt,
				AppStore.fchrPayTypeID,AppStore.fchrBank,"UnionPay",
				AppStore.fchrPreferentialWayID,AppStore.flotPreMoney,AppStore.hukouleixingid};
		// The yuan sign is added by string concatenation, so a null field would show as the text
		// null followed by the sign.
		shishoujineTextView.setText(AppStore.flotFirstAmountt+"元");
		youhuijineTextView.setText(AppStore.flotPreMoney+"元");
		// Uses the device clock at bind time, formatted by simpleDateFormat.
		dingdanxinxi_time_TextView.setText(simpleDateFormat.format(new Date(System.currentTimeMillis())));
		dingdanxinxi_name_TextView.setText(AppStore.fchrStudentName);
		// Reads through the nested zhengjianleixing object, which must be non-null when bind runs.
		dingdanxinxi_cardtype_TextView.setText(AppStore.zhengjianleixing.zhengjianleixing);
		dingdanxinxi_cardcode_TextView.setText(AppStore.fchrIDCardNO);
		dingdanxinxi_phonenumber_TextView.setText(AppStore.fchrMobile);
		dingdanxinxi_xunlianchexing_TextView.setText(AppStore.chexing);
		dingdanxinxi_xunlianbanxing_TextView.setText(AppStore.banxingname);
		dingdanxinxi_zhifufangshi_TextView.setText(AppStore.fchrOnlinePayType);
		dingdanxinxi_money_TextView.setText(AppStore.flotShouldAmount);
		dingdanxinxi_jiazhaoleixing_TextView.setText(AppStore.jiazhaoleixing);
		
	}
	/**
	 * Two of the ids open the same TuixueliuchengActivity and differ only in the tuixuesuoyin they
	 * store: 2 for dingdanxinxi_chakangeshi and 1 for dingdanxinxi_chakantuixueliucheng. The store
	 * must happen before UI.push.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dingdanxinxi_chakangeshi:
			AppStore.tuixuesuoyin=2;
			UI.push(TuixueliuchengActivity.class);
			break;
		case R.id.dingdanxinxi_chakantuixueliucheng:
			
			AppStore.tuixuesuoyin=1;
			UI.push(TuixueliuchengActivity.class);
			break;
		case R.id.zhifuTextView:
			// Set again at click time rather than relying on the value bind stored during
			// construction.
			AppStore.tiaozhuanzaixianbaoming5=2;
			UI.push(Zaixianbaoming5Activity.class);
			break;
		
			
		default:
			break;
		}
	}

}
