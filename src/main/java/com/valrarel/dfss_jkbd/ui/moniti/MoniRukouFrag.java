/*
 * Entry screen for practice and mock exams. It fills four ItemMoniView rows under two
 * ShiTiShuoMingView headers and wires each start button to open an exercise or exam activity with
 * a "title" and a "kemuleixing" extra. A title-bar button opens the answer-record screen. The
 * listener fields are created with the fragment and attached when the view is built.
 */
package com.valrarel.dfss_jkbd.ui.moniti;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrarel.R;
import com.valrarel.dfss_jkbd.ui.BaseFrag;
import com.valrarel.dfss_jkbd.ui.TitleView;
import com.valrarel.dfss_jkbd.ui.lianxiti.LianxitiAct;
import com.valrarel.dfss_jkbd.ui.monikaoshi.MonitikaoshiAct;
import com.valrarel.dfss_jkbd.ui.zuotijilu.ZuotiJiluAct;

/**模拟测试界面，在这儿进行练习题的选择
 */
public class MoniRukouFrag extends BaseFrag {

	/**
	 * Opens the practice screen for subject one with type 1. The screen's title is the same string
	 * that is used as the row name.
	 */
	private View.OnClickListener kemuyilianxitiKaishiOnClicklistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			FragmentActivity act = getActivity();
			Intent intent = new Intent(act, LianxitiAct.class);
			intent.putExtra("title", getString(R.string.kemuyilianxiti));
			intent.putExtra("kemuleixing", 1);
			act.startActivity(intent);
		}
	};

	

	/**
	 * Opens the practice screen for subject four with type 2.
	 */
	private View.OnClickListener kemusilianxitiKaishiOnClicklistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(), LianxitiAct.class);
			intent.putExtra("title", getString(R.string.kemusilianxiti));
			intent.putExtra("kemuleixing", 2);
			getActivity().startActivity(intent);
		}
	};
	
	/**
	 * Opens MonitikaoshiAct with type 3. That activity does not match 3 and falls back to the
	 * subject-one exam.
	 */
	private View.OnClickListener kemuyimonitiKaishiOnClicklistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(), MonitikaoshiAct.class);
			intent.putExtra("title", getString(R.string.kemuyimonishiti));
			intent.putExtra("kemuleixing", 3);
			getActivity().startActivity(intent);
		}
	};
	
	/**
	 * Opens MonitikaoshiAct with type 4, the only value it maps to the subject-four exam fragment.
	 */
	private View.OnClickListener kemusimonitiKaishiOnClicklistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(), MonitikaoshiAct.class);
			intent.putExtra("title", getString(R.string.kemusimonishiti));
			intent.putExtra("kemuleixing", 4);
			getActivity().startActivity(intent);
		}
	};
	
	
	private View.OnClickListener zuotijiluOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			getActivity().startActivity(new Intent(getActivity(), ZuotiJiluAct.class));
		}
	};
	
	/**
	 * Builds the content from frag_moni. Each header and row is looked up by id and cast to its
	 * custom class, so the layout must declare those classes under these ids.
	 */
	@Override
	protected View initContainerView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		FragmentActivity act = getActivity();
		
		// Passing false avoids attaching the view to container here and leaves attaching to the
		// caller.
		View view = inflater.inflate(R.layout.frag_moni, container, false);
		
		//每条练习类型的标题
		ShiTiShuoMingView lianxitiView = (ShiTiShuoMingView) view.findViewById(R.id.lianxitiView);
		lianxitiView.setLeiXingText(act.getString(R.string.lianxiti));
		lianxitiView.setShuoMingText(act.getString(R.string.lianxitishitileixing));
		
		//每条练习类型的内容
		ItemMoniView kemuyilianxitiView = (ItemMoniView) view.findViewById(R.id.kemuyilianxitiView);
		kemuyilianxitiView.setMingCheng(act.getString(R.string.kemuyilianxiti));
		kemuyilianxitiView.setKaishiOnClickListener(kemuyilianxitiKaishiOnClicklistener);
		
		ItemMoniView kemusilianxitiView = (ItemMoniView) view.findViewById(R.id.kemusilianxitiView);
		kemusilianxitiView.setMingCheng(act.getString(R.string.kemusilianxiti));
		kemusilianxitiView.setKaishiOnClickListener(kemusilianxitiKaishiOnClicklistener);
		
		//接下来是模拟测试部分的内容
		ShiTiShuoMingView monitiView = (ShiTiShuoMingView) view.findViewById(R.id.monitiView);
		monitiView.setLeiXingText(act.getString(R.string.monishiti));
		// The mock-exam header hides its description line, while the practice header shows one.
		monitiView.setShuoMingVisible(View.GONE);
		
		ItemMoniView kemuyimonitiView = (ItemMoniView) view.findViewById(R.id.kemuyimonitiView);
		kemuyimonitiView.setMingCheng(act.getString(R.string.kemuyimonishiti));
		kemuyimonitiView.setKaishiOnClickListener(kemuyimonitiKaishiOnClicklistener);
		
		ItemMoniView kemusimonitiView = (ItemMoniView) view.findViewById(R.id.kemusimonitiView);
		kemusimonitiView.setMingCheng(act.getString(R.string.kemusimonishiti));
		kemusimonitiView.setKaishiOnClickListener(kemusimonitiKaishiOnClicklistener);
		
		return view;
	}

	/**
	 * Sets a home icon on the left and the mock-exam title in the middle, then adds an inflated
	 * record button on the right that opens ZuotiJiluAct.
	 */
	@Override
	protected void setTitleView(TitleView titleView) {
		titleView.setZuoBianImgResId(R.drawable.home);
		titleView.setZhongJianText(R.string.monishiti);
		// Inflating with a null root means the layout params of view_zuotijilu's root are not
		// applied. Sizing then depends on how addYouBianView places the view.
		View zuotijilu = LayoutInflater.from(getActivity()).inflate(R.layout.view_zuotijilu, null);
		titleView.addYouBianView(zuotijilu);
		zuotijilu.setOnClickListener(zuotijiluOnClickListener);
	}
	
}
