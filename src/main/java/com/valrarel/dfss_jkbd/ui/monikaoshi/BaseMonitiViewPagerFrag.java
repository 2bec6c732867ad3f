/*
 * Runs a timed mock exam as swipeable pages, the ViewPager counterpart of the single-page exam.
 * The adapter orders pages as single-choice, multiple-choice, then true/false. Subclasses supply
 * the choice pages, true/false pages are built here, and this fragment is every page's answer
 * listener. The column arrays and their index constants name question fields by position.
 * Submitting stops the one-second timer, sends every question id plus zhengquedaanList to
 * KaoshiJieguoAct and finishes the activity.
 */
package com.valrarel.dfss_jkbd.ui.monikaoshi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.valrarel.R;
import com.valrarel.dfss_jkbd.entity.EPanDuanTi;
import com.valrarel.dfss_jkbd.entity.EXuanZeTi;
import com.valrarel.dfss_jkbd.ui.BaseViewPageFrag;
import com.valrarel.dfss_jkbd.ui.TitleView;
import com.valrarel.dfss_jkbd.ui.kaoshijieguo.KaoshiJieguoAct;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseMonitiViewPagerFrag extends BaseViewPageFrag implements
		IOnListItemOnClick {

	/**
	 * Column names for choice questions. Each COLUMN_XUANZETI_ constant is the index of its name
	 * here, so 7 is "zhengquedaan".
	 */
	public static final String[] Xuanzeti_Columns = { "id", "timu", "daanA",
			"daanB", "daanC", "daanD", "youtupian", "zhengquedaan" };
	/**
	 * Column names for true/false questions, indexed by the COLUMN_PANDUANTI_ constants.
	 */
	public static final String[] Panduanti_Columns = { "id", "timu",
			"youtupian", "zhengquedaan" };

	public static final int COLUMN_XUANZETI_ID = 0;
	public static final int COLUMN_XUANZETI_TIMU = 1;
	public static final int COLUMN_XUANZETI_DAAN_A = 2;
	public static final int COLUMN_XUANZETI_DAAN_B = 3;
	public static final int COLUMN_XUANZETI_DAAN_C = 4;
	public static final int COLUMN_XUANZETI_DAAN_D = 5;
	public static final int COLUMN_XUANZETI_YOUTUPIAN = 6;
	public static final int COLUMN_XUANZETI_ZHENGQUEDAAN = 7;

	public static final int COLUMN_PANDUANTI_ID = 0;
	public static final int COLUMN_PANDUANTI_TIMU = 1;
	public static final int COLUMN_PANDUANTI_YOUTUPIAN = 2;
	public static final int COLUMN_PANDUANTI_ZHENGQUEDAAN = 3;

	protected static final int SENCOND = 1000;

	/**
	 * Total question count, shown on each true/false page as zongshu.
	 */
	protected int timuzongshu;
	protected List<EXuanZeTi> mDanxuanData;
	protected List<EXuanZeTi> mDuoxuanData;
	protected List<EPanDuanTi> mPanDuanTiData;
	protected JishiHandler mJishiHandler;

	/**
	 * Correctness list, passed unchanged as the zhengquedaan extra on submit.
	 */
	public ArrayList<Integer> zhengquedaanList;
	/**
	 * Chosen answers keyed by page position.
	 */
	public SparseArray<String> yixuandaanArray;

	/**
	 * Message code shared by the timer's sending and removal.
	 */
	protected int JISHI_WHAT = 2012;

	protected abstract void requestXuanzetiData();

	protected abstract void requestPanDuanTiData();

	protected abstract BaseKaoShiFrag createXuanZeTiFrag(int position);

	protected abstract int getKemuleixing();
	
	@Override
	protected void setJishiTextViewVisible(View view) {
		view.setVisibility(View.VISIBLE);
		mJishiHandler = new JishiHandler(getActivity(), getActivity().getMainLooper());
		mJishiHandler.sendEmptyMessage(JISHI_WHAT);

	}

	@Override
	protected PagerAdapter getAdapter() {
		// support-v4 r7 has no child fragment manager, so the pages go to the activity's manager.
		return new FragmentsAdapter(getFragmentManager());
	}

	protected abstract CharSequence getJishiText();

	/**
	 * xuanzetiCount is the number of choice questions before the first true/false one. With 10
	 * choice questions, position 12 reads true/false item 2 and shows number 13.
	 */
	protected BaseKaoShiFrag createPanduantiFrag(int position,
			int xuanzetiCount) {
		Bundle args = new Bundle(4);
		ArrayList<String> data = new ArrayList<String>(2);
		data.add("A、正确");
		data.add("B、错误");
		args.putStringArrayList("daan", data);

		EPanDuanTi panduan = mPanDuanTiData.get(position - xuanzetiCount);
		args.putInt("tihao", position + 1);
		args.putInt("zongshu", timuzongshu);
		args.putString("timu", (position + 1) + ". " + panduan.getTimu());
		args.putString("id", panduan.getId());
		args.putInt("zhengquedaan", panduan.getZhengquedaan());
		args.putInt("youtupian", panduan.getYoutupian());

		BaseKaoShiFrag panduanFrag = (BaseKaoShiFrag) Fragment
				.instantiate(getActivity(), MonitiPanduanFrag.class.getName());
		panduanFrag.setArguments(args);
		return panduanFrag;
	}

	public class FragmentsAdapter extends FragmentPagerAdapter {

		public FragmentsAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// A null list counts as zero, so with only true/false data every position goes to
			// createPanduantiFrag.
			int xuanzetiCount = 0;
			if (mDanxuanData != null) {
				xuanzetiCount += mDanxuanData.size();
			}
			if (mDuoxuanData != null) {
				xuanzetiCount += mDuoxuanData.size();
			}

			BaseKaoShiFrag frag;
			if (position < xuanzetiCount) {
				frag = createXuanZeTiFrag(position);
			} else {
				frag = createPanduantiFrag(position, xuanzetiCount);
			}
			// Every page gets its position and this listener, so its answers report back with
			// their pager position.
			frag.setViewPagerItem(position);
			frag.setOnListItemOnClick(BaseMonitiViewPagerFrag.this);
			return frag;
		}

		@Override
		public int getCount() {
			// The page count is the sum of all three lists and must agree with getItem's split by
			// position.
			int count = 0;
			if (mPanDuanTiData != null) {
				count += mPanDuanTiData.size();
			}
			if (mDanxuanData != null) {
				count += mDanxuanData.size();
			}
			if (mDuoxuanData != null) {
				count += mDuoxuanData.size();
            }
			return count;
		}
	}

	/**
	 * Same one-second self-reposting tick as the single-page exam. It stops when the activity is
	 * gone, the fragment is destroyed or JISHI_WHAT is removed.
	 */
	public class JishiHandler extends Handler {
		private WeakReference<Activity> mWeakRf;

		public JishiHandler(Activity act, Looper looper) {
			super(looper);
			mWeakRf = new WeakReference<Activity>(act);
		}

		@Override
		public void dispatchMessage(Message msg) {
			if (mWeakRf.get() != null) {
				if (msg != null && msg.what == JISHI_WHAT) {
					this.sendEmptyMessageDelayed(JISHI_WHAT, SENCOND);
					mJishiTv.setText(getJishiText());
				}
			}
		}
	}

	@Override
	protected void setTitleView(TitleView titleView) {
		titleView.setZuoBianImgResId(R.drawable.back);
		titleView.setZhongJianText(getActivity().getIntent().getStringExtra(
				"title"));

		TextView tijiao = new TextView(getActivity());

		tijiao.setText(R.string.tijiao);
		tijiao.setTextColor(Color.WHITE);
		tijiao.setTextSize(20);
		tijiao.setOnClickListener(tijiaoOnClickListener);

		titleView.addYouBianView(tijiao);
	}

	private View.OnClickListener tijiaoOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			tijiaodajuan(getKemuleixing());
		}
	}; 

	protected void tijiaodajuan(int kemuleixing) {
		// mJishiHandler must already exist, which means setJishiTextViewVisible has run.
		mJishiHandler.removeMessages(JISHI_WHAT);
		FragmentActivity act = getActivity();
		if (act != null) {
			act.startActivity(createIntent(kemuleixing));
			act.finish();

		}
	}

	@Override
	public void onDestroy() {
		// Pending ticks are removed when the fragment is destroyed, not when its view is.
		if (mJishiHandler != null) {
			mJishiHandler.removeMessages(JISHI_WHAT);
		}
		super.onDestroy();
	}

	protected Intent createIntent(int kaoshileixing) {

		Intent intent = new Intent(getActivity(), KaoshiJieguoAct.class);
		// Collects the id of every question, answered or not, in pager order: single-choice,
		// multiple-choice, then true/false. The 100 is only an initial capacity.
		ArrayList<String> kaotiIdList = new ArrayList<String>(100);
		if (mDanxuanData != null) {
			for (EXuanZeTi xuanzeti : mDanxuanData) {
				kaotiIdList.add(xuanzeti.getId());
			}
		}
		if (mDuoxuanData != null) {
			for (EXuanZeTi duoxuanti : mDuoxuanData) {
				kaotiIdList.add(duoxuanti.getId());
			}
		}

		if (mPanDuanTiData != null) {
			for (EPanDuanTi panduanti : mPanDuanTiData) {
				kaotiIdList.add(panduanti.getId());
			}
		}

		intent.putStringArrayListExtra("kaotiid", kaotiIdList);
		intent.putIntegerArrayListExtra("zhengquedaan", zhengquedaanList);
		intent.putExtra("kaoshileixing", kaoshileixing);

		return intent;
	}
}
