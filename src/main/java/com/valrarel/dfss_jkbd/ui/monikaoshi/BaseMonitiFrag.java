/*
 * Runs a timed mock exam one question page at a time, with single-choice, then multiple-choice,
 * then true/false questions under one running index. onCreate fetches any question list that is
 * empty and sizes the answer records. addFragToContainer builds the page for the current index,
 * makes this fragment its answer listener and restores an answer already recorded. Each answer
 * reported through setOnListItemOnClick is stored by position in three sparse arrays. A
 * JishiHandler started in setJishiTextViewVisible refreshes the timer text every second.
 * Submitting stops the timer, passes question ids and 1/0 correctness to KaoshiJieguoAct and
 * finishes the activity.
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
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.valrarel.R;
import com.valrarel.dfss_jkbd.entity.EPanDuanTi;
import com.valrarel.dfss_jkbd.entity.EXuanZeTi;
import com.valrarel.dfss_jkbd.ui.TitleView;
import com.valrarel.dfss_jkbd.ui.kaoshijieguo.KaoshiJieguoAct;
import com.valrarel.dfss_jkbd.ui.lianxiti.LianxitiFrag;
import com.valrarel.dfss_jkbd.ui.lianxiti.XuanZeTiDanFrag;
import com.valrarel.dfss_jkbd.utils.CommonTools;
import com.valrarel.dfss_jkbd.utils.XuToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class BaseMonitiFrag extends LianxitiFrag implements
		IOnListItemOnClick {
	
	/**
	 * Message code for the timer tick. Sending and removal both use this field, so a subclass that
	 * changes it must do so before the timer starts.
	 */
	protected int JISHI_WHAT = 2012;
	/**
	 * Tick interval in milliseconds.
	 */
	protected static final int SENCOND = 1000;
	 
	protected JishiHandler mJishiHandler;
	/**
	 * Question id for each exam position, keyed by zero-based position.
	 */
	protected SparseArray<String> kaotiIdList;
	/**
	 * Holds 1 if the answer at that position was correct and 0 otherwise.
	 */
	protected SparseIntArray zhengquedaanList;
	/**
	 * Answer string chosen at each position, used to restore it when that page is rebuilt.
	 */
	protected SparseArray<String> yixuandaanList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each list is requested only when it is null or empty, so lists that are already filled
		// are reused.
		if (mDanxuanData == null || mDanxuanData.isEmpty()) {
			requestXuanzetiData();

		}
		if (mDuoxuanData == null || mDuoxuanData.isEmpty()) {
			requestDuoXuantiData();

		}
		if (mPanDuanTiData == null || mPanDuanTiData.isEmpty()) {
			requestPanDuanTiData();
		}

		// A quarter of the total is only the initial capacity, and the sparse arrays grow as
		// answers arrive. For example, 100 questions start them at 25.
		int capacity = getTiMuZongshu() / 4;
		kaotiIdList = new SparseArray<String>(capacity);
		zhengquedaanList = new SparseIntArray(capacity);
		yixuandaanList = new SparseArray<String>(capacity);
	}

	protected abstract int getTiMuZongshu();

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
	/**
	 * Submit handler on the title-bar text, passing getKemuleixing as the exam type.
	 */
	private View.OnClickListener tijiaoOnClickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			tijiaodajuan(getKemuleixing());
		}
	};
	

	protected abstract int getKemuleixing();
 
	@Override
	public void onClick(View v) {
		// Moving either way is refused with a toast while the current page is an XuanZeTiDanFrag
		// with no chosen answer. Otherwise index shifts by one and the page is rebuilt, and
		// setViewVisible hides the button at each end of the exam.
		switch (v.getId()) {
		case R.id.shangyiti:
			if (mFrag instanceof XuanZeTiDanFrag) {
				if (TextUtils.isEmpty(((XuanZeTiDanFrag) mFrag).yixuandaan)) {
					XuToast.show(getActivity().getString(R.string.qingxuanzedaan));
					return;
				}
			}
			index--;
			addFragToContainer();

			break;
		case R.id.xiayiti:
			if (mFrag instanceof XuanZeTiDanFrag) {
				if (TextUtils.isEmpty(((XuanZeTiDanFrag) mFrag).yixuandaan)) {
					XuToast.show(getActivity().getString(R.string.qingxuanzedaan));
					return;
				}
			}
			index++;
			addFragToContainer();

			break;

		default:
			break;
		}
	}

	/**
	 * Does nothing here, so mDuoxuanData stays as it is unless a subclass overrides this.
	 */
	protected void requestDuoXuantiData() {

	}

	@Override
	protected void setJishiTextViewVisible(View view) {
		view.setVisibility(View.VISIBLE);
		// The handler runs on the main looper so it can update mJishiTv. The first tick is sent at
		// once, and after that the handler reposts itself.
		mJishiHandler = new JishiHandler(getActivity(), getActivity().getMainLooper());
		mJishiHandler.sendEmptyMessage(JISHI_WHAT);
	}

	/**
	 * 重写此方法是为了添加监听器并恢复已选答案
	 */
	@Override
	protected void addFragToContainer() {
		setViewVisible();
		// Positions map by offset. With 40 single-choice and 10 multiple-choice questions, index
		// 45 is multiple-choice item 5 and index 52 is true/false item 2.
		if (mDanxuanData != null && index < mDanxuanData.size()) {// 添加单选题
			mFrag = createXuanzetiDanFrag(index);
			mFrag.setOnListItemOnClick(this);
			mFrag.setViewPagerItem(index);
			// A recorded answer is looked up only while index is below the number of answers
			// recorded so far, and an empty string is not restored.
			if (index < yixuandaanList.size()) {
				String daanStr=yixuandaanList.get(index);
				if (!TextUtils.isEmpty(daanStr)) {
					mFrag.setYiXuanDaan(daanStr);
				}
			}	
			// The new page replaces whatever is in the question container.
			CommonTools.replaceFragmentById(getActivity(), mFrag,
					R.id.lianxiticontainer);
		} else if (mDuoxuanData != null
				&& index < mDanxuanData.size() + mDuoxuanData.size()) {
			mFrag = createDuoxuantiFrag(index);
			mFrag.setOnListItemOnClick(this);
			mFrag.setViewPagerItem(index);
			if (index < yixuandaanList.size()) {
				String daanStr=yixuandaanList.get(index);
				if (!TextUtils.isEmpty(daanStr)) {
					mFrag.setYiXuanDaan(daanStr);
				}
			}	
			CommonTools.replaceFragmentById(getActivity(), mFrag,
					R.id.lianxiticontainer);
		} else {
			mFrag = createPanduantiFrag(index);
			mFrag.setOnListItemOnClick(this);
			mFrag.setViewPagerItem(index);
			if (index < yixuandaanList.size()) {
				String daanStr=yixuandaanList.get(index);
				if (!TextUtils.isEmpty(daanStr)) {
					mFrag.setYiXuanDaan(daanStr);
				}
			}			
			CommonTools.replaceFragmentById(getActivity(), mFrag,
					R.id.lianxiticontainer);
		}
	}

	@Override
	protected BaseKaoShiFrag createXuanzetiDanFrag(Integer xuhao) {

		// Page arguments are the four options A to D, the total, the 1-based number and the
		// question text prefixed with that number (xuhao 0 gives "1. ..."). They also carry the
		// correct answer string, the picture flag and the id.
		Bundle args = new Bundle(8);
		ArrayList<String> data = new ArrayList<String>(4);
		EXuanZeTi xuanZeTi = mDanxuanData.get(xuhao);
		data.add(xuanZeTi.getDaanA());
		data.add(xuanZeTi.getDaanB());
		data.add(xuanZeTi.getDaanC());
		data.add(xuanZeTi.getDaanD());
		args.putStringArrayList("daan", data);

		int timuhao = xuhao + 1;
		args.putInt("zongshu", getTiMuZongshu());
		args.putInt("tihao", timuhao);
		args.putString("timu", timuhao + ". " + xuanZeTi.getTimu());
		args.putString("zhengquedaan", xuanZeTi.getZhengquedaan());
		args.putInt("youtupian", xuanZeTi.getYoutupian());
		args.putString("id", xuanZeTi.getId());

		// The page is built through Fragment.instantiate with its arguments attached, so it can be
		// recreated from its Bundle.
		BaseKaoShiFrag xuanZeTiFrag = (BaseKaoShiFrag) Fragment
				.instantiate(getActivity(), MonitiDanxuanFrag.class.getName());
		xuanZeTiFrag.setArguments(args);
		return xuanZeTiFrag;
	}

	@Override
	protected BaseKaoShiFrag createDuoxuantiFrag(Integer xuhao) {
		Bundle args = new Bundle(8);
		ArrayList<String> data = new ArrayList<String>(4);
		// Multiple-choice items follow the single-choice ones, so the list index is xuhao minus
		// the single-choice count. mDanxuanData must be non-null here.
		EXuanZeTi xuanZeTi = mDuoxuanData.get(xuhao - mDanxuanData.size());
		data.add(xuanZeTi.getDaanA());
		data.add(xuanZeTi.getDaanB());
		data.add(xuanZeTi.getDaanC());
		data.add(xuanZeTi.getDaanD());
		args.putStringArrayList("daan", data);

		int timuhao = xuhao + 1;
		args.putInt("zongshu", getTiMuZongshu());
		args.putInt("tihao", timuhao);
		args.putString("timu", timuhao + ". " + xuanZeTi.getTimu());
		args.putString("zhengquedaan", xuanZeTi.getZhengquedaan());
		args.putInt("youtupian", xuanZeTi.getYoutupian());
		args.putString("id", xuanZeTi.getId());

		MonitiDuoxuanFrag xuanZeTiFrag = (MonitiDuoxuanFrag) Fragment
				.instantiate(getActivity(), MonitiDuoxuanFrag.class.getName());
		xuanZeTiFrag.setArguments(args);
		return xuanZeTiFrag;

	}

	@Override
	protected BaseKaoShiFrag createPanduantiFrag(Integer xuhao) {
		// Every true/false page gets the same two fixed options.
		Bundle args = new Bundle(4);
		ArrayList<String> data = new ArrayList<String>(2);
		data.add("A、正确");
		data.add("B、错误");
		args.putStringArrayList("daan", data);

		// The offset covers all choice questions before this one, and a null list counts as zero.
		int xuanzetiCount = 0;
		if (mDanxuanData != null) {
			xuanzetiCount += mDanxuanData.size();
		}
		if (mDuoxuanData != null) {
			xuanzetiCount += mDuoxuanData.size();
		}

		EPanDuanTi panduan = mPanDuanTiData.get(xuhao - xuanzetiCount);
		args.putInt("tihao", xuhao + 1);
		args.putInt("zongshu", getTiMuZongshu());
		args.putString("timu", (xuhao + 1) + ". " + panduan.getTimu());
		args.putString("id", panduan.getId());
		// Unlike choice questions, the correct answer is passed as an int here.
		args.putInt("zhengquedaan", panduan.getZhengquedaan());
		args.putInt("youtupian", panduan.getYoutupian());

		BaseKaoShiFrag panduanFrag = (BaseKaoShiFrag) Fragment
				.instantiate(getActivity(), MonitiPanduanFrag.class.getName());
		panduanFrag.setArguments(args);
		return panduanFrag;
	}

	@Override
	public void setOnListItemOnClick(int position, String daan, boolean zhengque) {

		// Uses the same position mapping as addFragToContainer. Each branch stores the id, 1 or 0
		// for correctness and the answer under the key position, replacing any earlier answer
		// there, then returns.
		int danxuanCount = 0, duoxuanCount = 0;

		if (mDanxuanData != null) {
			danxuanCount = mDanxuanData.size();
			if (position < danxuanCount) {
				kaotiIdList.put(position, mDanxuanData.get(position).getId());
				zhengquedaanList.put(position, zhengque ? 1 : 0);
				yixuandaanList.put(position, daan);
				return;
			}
		}

		if (mDuoxuanData != null) {
			duoxuanCount = mDuoxuanData.size();
			if (position < danxuanCount + duoxuanCount) {
				kaotiIdList.put(position, mDuoxuanData.get(position - danxuanCount).getId());
				zhengquedaanList.put(position, zhengque ? 1 : 0);
				yixuandaanList.put(position, daan);
				return;
			}
		}

		if (mPanDuanTiData != null) {
			// Any position past both choice lists is a true/false question.
			kaotiIdList.put(position,mPanDuanTiData.get(position - danxuanCount - duoxuanCount).getId());
			zhengquedaanList.put(position, zhengque ? 1 : 0);
			yixuandaanList.put(position, daan);
		}
	}

	private void setViewVisible() {
		// Only the button at the end that was reached is hidden, and the other keeps its current
		// visibility. For example, moving from index 1 to 0 leaves the next button as it was.
		if (index == 0) {
			shangyiti.setVisibility(View.INVISIBLE);
		} else if (index == getTiMuZongshu() - 1) {
			xiayiti.setVisibility(View.INVISIBLE);
		} else {
			shangyiti.setVisibility(View.VISIBLE);
			xiayiti.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onDestroyView() {
		// Stops pending ticks so the handler no longer writes to the timer view once the view is
		// torn down.
		if (mJishiHandler != null) {
			mJishiHandler.removeMessages(JISHI_WHAT);
		}
		super.onDestroyView();
	}

	protected abstract CharSequence getJishiText();

	protected void tijiaodajuan(int kemuleixing) {
		// mJishiHandler must already exist, which means setJishiTextViewVisible has run. Ticks
		// stop before the activity switches.
		mJishiHandler.removeMessages(JISHI_WHAT);
		FragmentActivity act = getActivity();
		if (act != null) {
			act.startActivity(createIntent(kemuleixing));
			// The exam activity is finished, so going back does not return to the running exam.
			act.finish();
		}
	}

	protected Intent createIntent(int kaoshileixing) {

		Intent intent = new Intent(getActivity(), KaoshiJieguoAct.class);
		ArrayList<String> idListTemp = null;
		// Reads keys 0 through size-1 in order, which lines up with recorded answers only when
		// they cover positions 0 to n-1 without gaps. A missing key gives a null id or a 0. With
		// no answers recorded, both extras are null.
		int idListSize = kaotiIdList.size();
		if (idListSize > 0) {
			idListTemp = new ArrayList<String>(idListSize);
			for (int i = 0; i < idListSize; i++) {
				idListTemp.add(kaotiIdList.get(i));
			}
		}
		intent.putStringArrayListExtra("kaotiid", idListTemp);

		ArrayList<Integer> daanListTemp = null;
		int daanListSize = zhengquedaanList.size();
		if (daanListSize > 0) {
			daanListTemp = new ArrayList<Integer>(daanListSize);
			for (int i = 0; i < daanListSize; i++) {
				daanListTemp.add(zhengquedaanList.get(i));
			}
		}
		intent.putIntegerArrayListExtra("zhengquedaan", daanListTemp);
		intent.putExtra("kaoshileixing", kaoshileixing);
		return intent;
	}

	

	/**
	 * Ticks once per second until onDestroyView or tijiaodajuan removes JISHI_WHAT. Because
	 * dispatchMessage is overridden, no handleMessage or message callback runs.
	 */
	public  class JishiHandler extends Handler {
		private WeakReference<Activity> mWeakRf;

		public JishiHandler(Activity act, Looper looper) {
			super(looper);
			mWeakRf = new WeakReference<Activity>(act);
		}

		@Override
		public void dispatchMessage(Message msg) {
			if (mWeakRf.get() != null) {
				// Reposts before updating the text, so the next tick is queued one second later.
				// Once the activity reference is cleared, nothing is reposted and the chain ends.
				if (msg != null && msg.what == JISHI_WHAT) {
					this.sendEmptyMessageDelayed(JISHI_WHAT, SENCOND);
					mJishiTv.setText(getJishiText());
				}
			}
		}
	}

}
