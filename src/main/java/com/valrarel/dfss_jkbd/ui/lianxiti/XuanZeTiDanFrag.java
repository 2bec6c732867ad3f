/*
 * Shows one single-choice question as a list: a header with the question type and text, an
 * optional picture header, then the options from the "daan" argument in an AdapterXuanZeTi. The
 * first tap on an option toggles it and puts a check on the correct row, and yixuanzeCishu makes
 * later taps do nothing. Subclasses change the label through tixing, change tap handling by
 * overriding OnListItemListener, and can show the correct answer as text by returning true from
 * xianshizhengquedaan.
 */
package com.valrarel.dfss_jkbd.ui.lianxiti;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valrarel.R;
import com.valrarel.dfss_jkbd.ui.TitleView;
import com.valrarel.dfss_jkbd.ui.chakancuoti.CuotiPanduantiFrag;
import com.valrarel.dfss_jkbd.ui.lianxiti.ItemLianxiti.OnListItemClickListener;
import com.valrarel.dfss_jkbd.ui.monikaoshi.BaseKaoShiFrag;
import com.valrarel.dfss_jkbd.ui.moniti.ShiTiShuoMingView;
import com.valrarel.dfss_jkbd.utils.CommonTools;

import java.io.IOException;

public class XuanZeTiDanFrag extends BaseKaoShiFrag  implements
		OnListItemClickListener {
	/**
	 * Type label shown at the start of the header. Subclasses set it in onCreate, which runs
	 * before the view is built.
	 */
	protected String tixing = "单选题";
	protected ListView mListView;
	public String yixuandaan;
	/**
	 * Count of handled taps; once it reaches 1, later taps do nothing.
	 */
	public int yixuanzeCishu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hasTitleView = false;
	}

	@Override
	protected View initContainerView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_xuanzeti, container, false);
		creatListView(inflater, view);
		if(xianshizhengquedaan()){
			setZhengquedaan(view);
		}
		return view;
	}

	/**
	 * Hook; returning true makes the view also show the correct answer as text.
	 */
	protected boolean xianshizhengquedaan() {
		return false;
	}

	private void setZhengquedaan(View view) {
		Bundle arguments = getArguments();
		if(arguments == null)
			return;
		
		String zhengquedaanStr = arguments.getString("zhengquedaan");
		if(TextUtils.isEmpty(zhengquedaanStr))
			return;
		StringBuilder daanSb = new StringBuilder("正确：");
		int daanInt;
		// Answer codes are comma separated. Wrong-question true/false pages use 1 and 2 for A and
		// B, and all others use 1–4 for A to D, so "1,3" becomes "正确：A,C".
		String[] daan = zhengquedaanStr.split(",");
		for (String text : daan) {
			daanInt = Integer.parseInt(text.trim());
			if(this instanceof CuotiPanduantiFrag){
				if(daanInt == 1){
					daanSb.append("A,");
				}else if(daanInt == 2){
					daanSb.append("B,");
				}
			}else{
				if (daanInt == 1) {
					daanSb.append("A,");
				} else if (daanInt == 2) {
					daanSb.append("B,");
				} else if (daanInt == 3) {
					daanSb.append("C,");
				} else if (daanInt == 4) {
					daanSb.append("D,");
				}
			}
		}
		// Drops the comma the loop leaves after the last letter.
		daanSb.delete(daanSb.length() - 1, daanSb.length());
		TextView zhengquedaanTv = (TextView)view.findViewById(R.id.zhengquedaanTv);
		zhengquedaanTv.setVisibility(View.VISIBLE);
		zhengquedaanTv.setText(daanSb.toString()); 
	}

	private void creatListView(LayoutInflater inflater, View view) {
		ListView listView = (ListView) view.findViewById(R.id.listview);
		Bundle arguments = getArguments();
		if (arguments != null) {
			ShiTiShuoMingView shitishuoming = new ShiTiShuoMingView(
					getActivity());
			StringBuilder builder = new StringBuilder();
			builder.append(tixing);
			// A nonzero tihao adds a coloured counter after the label, so tihao 3 and zongshu 20
			// show the label followed by "3/20". Without a tihao argument, getInt returns 0 and
			// only the label shows.
			int tihao = arguments.getInt("tihao");
			if (tihao != 0) {
				builder.append("<font color='#E29056'>");
				builder.append(tihao);
				builder.append("</font>/");

				builder.append(arguments.getInt("zongshu"));
			}
			CharSequence text = Html.fromHtml(builder.toString());
			shitishuoming.setLeiXingText(text);
			shitishuoming.setShuoMingText(arguments.getString("timu"));
			// Headers come before the options, so code that finds an option row by child index
			// adds getHeaderViewsCount.
			listView.addHeaderView(shitishuoming);
			if (arguments.getInt("youtupian") == 1) {
				View imgLayout = inflater.inflate(R.layout.imglayout, null);
				ImageView imageView = (ImageView) imgLayout
						.findViewById(R.id.headerviewimg);
				try {
					// The builder is reused for the asset name, "_" plus the question id plus
					// ".gif". If the asset cannot be opened, the picture header is left out.
					builder.delete(0, builder.length());
					builder.append("_");
					builder.append(arguments.getString("id"));
					builder.append(".gif");
					Bitmap bm = BitmapFactory.decodeStream(CommonTools
							.getAssetsForInputStream(builder.toString()));
					imageView.setImageBitmap(bm);
					listView.addHeaderView(imgLayout);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			AdapterXuanZeTi adapter = new AdapterXuanZeTi(getActivity());
			adapter.setViewPagerItem(mArg0);
			adapter.setListener(this);
			// A previously chosen answer reaches the adapter only if setYiXuanDaan ran before the
			// view was created.
			adapter.setYixuanDaan(yixuandaan);
			listView.setAdapter(adapter);
			adapter.updateData(arguments.getStringArrayList("daan"));
		}

		this.mListView = listView;
	}

	@Override
	protected void setTitleView(TitleView titleView) {
	}

	@Override
	public void OnListItemListener(ItemLianxiti view, int position) {
		if (yixuanzeCishu == 1)
			return;
		view.toggleXuanZe();
		Bundle arguments = getArguments();
		if (arguments != null) {
			int zhengquedaanInt;
			try {
				// The answer string is a 1-based option number, so with one header the answer "3"
				// marks child 3. A non-numeric answer is caught, and the tap then shows no check.
				zhengquedaanInt = Integer.parseInt(arguments
						.getString("zhengquedaan"));
				View childAt = mListView.getChildAt(mListView
						.getHeaderViewsCount() + zhengquedaanInt - 1);
				if (childAt instanceof ItemLianxiti) {
					((ItemLianxiti) childAt)
							.setDuiGouVisible(ItemLianxiti.VISIBLE);
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		
		yixuanzeCishu++;
	}

	@Override
	public void setOnListItemOnClick(int arg0, String daan, boolean zhengque) {
		
	}
	
	@Override
	protected void setYiXuanDaan(String daan) {
		yixuandaan = daan;
	}
	
	/**
	 * Replaces the whole activity content, not a container inside this page.
	 */
	public void replaceFragment(Fragment newFragment) {
		FragmentManager fm = getActivity().getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(android.R.id.content, newFragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.commit();
	}
}
