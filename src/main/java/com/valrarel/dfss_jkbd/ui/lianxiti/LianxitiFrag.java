/*
 * Runs a practice session that shows single-choice, multi-choice and true/false questions one at a
 * time in a shuffled order. Subclasses load rows through requestXuanzetiData and
 * requestPanDuanTiData, whose cursors feed xuanzetiL and panduantiL to fill the three lists.
 * onCreate then builds mXuhaoData, a shuffled list of indexes into the three lists taken as one
 * range. Each question is a child fragment put into the container by addFragToContainer, and the
 * previous and next buttons move index through that order.
 */
package com.valrarel.dfss_jkbd.ui.lianxiti;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrarel.R;
import com.valrarel.dfss_jkbd.database.ICursorListener;
import com.valrarel.dfss_jkbd.entity.EPanDuanTi;
import com.valrarel.dfss_jkbd.entity.EXuanZeTi;
import com.valrarel.dfss_jkbd.ui.BaseFrag;
import com.valrarel.dfss_jkbd.ui.TitleView;
import com.valrarel.dfss_jkbd.ui.monikaoshi.BaseKaoShiFrag;
import com.valrarel.dfss_jkbd.utils.CommonTools;
import com.valrarel.dfss_jkbd.utils.XuToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public abstract class LianxitiFrag extends BaseFrag implements
		OnClickListener {
	protected ImageView shangyiti;
	protected ImageView xiayiti;

	protected TextView xianshidaan;
	protected TextView mJishiTv;

	/**
	 * Question page now in the container; onClick checks its type to decide whether the user may
	 * leave it.
	 */
	protected BaseKaoShiFrag mFrag;

	protected List<EXuanZeTi> mDanxuanData;
	protected List<EXuanZeTi> mDuoxuanData;
	protected List<EPanDuanTi> mPanDuanTiData;
	/**
	 * Shuffled indexes into one combined range: single-choice first, then multi-choice, then
	 * true/false. With 10, 5 and 20 questions, the values 0–9, 10–14 and 15–34 pick the three
	 * kinds.
	 */
	protected List<Integer> mXuhaoData;
	/**
	 * Position in mXuhaoData of the page shown; the question number displayed in the title is
	 * index + 1.
	 */
	protected int index;

	/**
	 * Last multi-choice page created; the show-answer button sends its clicks here, and
	 * setViewVisible hides that button whenever another kind of page is shown.
	 */
	protected XuanZeTiDuoFrag mDuoxuanti;

	private OnClickListener xianshidaanOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mDuoxuanti != null)
				mDuoxuanti.onXianshidanClick();
		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Loading is skipped when a list already holds data. The shuffled order built below counts
		// only the questions present when it runs, so the request methods must have filled the
		// lists by then.
		if (mDanxuanData == null || mDanxuanData.isEmpty()) {
			requestXuanzetiData();
		}

		if (mPanDuanTiData == null || mPanDuanTiData.isEmpty()) {
			requestPanDuanTiData();
		}

		mXuhaoData = randomizeInPlace();
	}

	@Override
	protected View initContainerView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_lianxiti, container, false);
		shangyiti = (ImageView) view.findViewById(R.id.shangyiti);
		shangyiti.setOnClickListener(this);
		xiayiti = (ImageView) view.findViewById(R.id.xiayiti);
		xiayiti.setOnClickListener(this);
		xianshidaan = (TextView) view.findViewById(R.id.xianshidaan);
		xianshidaan.setOnClickListener(xianshidaanOnClickListener);
		mJishiTv = (TextView) view.findViewById(R.id.jishitv);
		// Subclass hook for the timer text; it runs before the first page is added.
		setJishiTextViewVisible(mJishiTv);
		addFragToContainer();
		return view;
	}

	protected void setJishiTextViewVisible(View view) {

	}

	protected void addFragToContainer() {
		if (mXuhaoData != null && index < mXuhaoData.size()) {
			// Runs before the create methods because it hides the show-answer button and
			// createDuoxuantiFrag then shows it again.
			setViewVisible();
			Integer xuhao = mXuhaoData.get(index);
			// Example with 10 single-choice and 5 multi-choice questions: xuhao 12 fails this
			// test, passes 12 < 15 and becomes multi-choice entry 2, while xuhao 17 falls through
			// to true/false entry 2.
			if (mDanxuanData != null && xuhao < mDanxuanData.size()) {
				mFrag = createXuanzetiDanFrag(xuhao);
				CommonTools.replaceFragmentById(getActivity(), mFrag,
						R.id.lianxiticontainer);
			} else if (mDuoxuanData != null
					&& xuhao < mDanxuanData.size() + mDuoxuanData.size()) {
				mFrag = createDuoxuantiFrag(xuhao);
				CommonTools.replaceFragmentById(getActivity(), mFrag,
						R.id.lianxiticontainer);
			} else {
				mFrag = createPanduantiFrag(xuhao);
				CommonTools.replaceFragmentById(getActivity(), mFrag,
						R.id.lianxiticontainer);
			}
		} else {
			// Past the last question the session wraps back to the start. The recursion only
			// happens when the order is non-empty, so an empty session does not loop.
			index = 0;
			randomizeInPlace();
			if (mXuhaoData != null && !mXuhaoData.isEmpty()) {
				addFragToContainer();
			}
		}
	}

	/**
	 * Hides the previous button on the first page and the next button on the last page, and shows
	 * both in between.
	 */
	private void setViewVisible() {
		if (index == 0) {
			shangyiti.setVisibility(View.INVISIBLE);
		} else if (index == mXuhaoData.size() - 1) {
			xiayiti.setVisibility(View.INVISIBLE);
		} else {
			shangyiti.setVisibility(View.VISIBLE);
			xiayiti.setVisibility(View.VISIBLE);
		}
		xianshidaan.setVisibility(View.INVISIBLE);
	}

	protected BaseKaoShiFrag createXuanzetiDanFrag(Integer xuhao) {
		Bundle args = new Bundle();
		EXuanZeTi xuanZeTi = mDanxuanData.get(xuhao);

		// The title carries the position in the shuffled order, not the stored id, so index 4
		// shows as "5. " before the question text.
		args.putString("timu", index + 1 + ". " + xuanZeTi.getTimu());
		args.putString("zhengquedaan", xuanZeTi.getZhengquedaan());
		args.putInt("youtupian", xuanZeTi.getYoutupian());
		args.putString("id", xuanZeTi.getId());
		ArrayList<String> data = new ArrayList<String>(4);
		data.add(xuanZeTi.getDaanA());
		data.add(xuanZeTi.getDaanB());
		data.add(xuanZeTi.getDaanC());
		data.add(xuanZeTi.getDaanD());
		args.putStringArrayList("daan", data);
		BaseKaoShiFrag xuanzeti = (BaseKaoShiFrag) Fragment.instantiate(
				getActivity(), XuanZeTiDanFrag.class.getName(), args);
		return xuanzeti;
	}

	protected BaseKaoShiFrag createDuoxuantiFrag(Integer xuhao) {
		Bundle args = new Bundle();
		// Shifts the combined index back into the multi-choice list by subtracting the
		// single-choice count.
		EXuanZeTi xuanZeTi = mDuoxuanData.get(xuhao - mDanxuanData.size());

		args.putString("timu", index + 1 + ". " + xuanZeTi.getTimu());
		args.putString("zhengquedaan", xuanZeTi.getZhengquedaan());
		args.putInt("youtupian", xuanZeTi.getYoutupian());
		args.putString("id", xuanZeTi.getId());

		ArrayList<String> data = new ArrayList<String>(4);
		data.add(xuanZeTi.getDaanA());
		data.add(xuanZeTi.getDaanB());
		data.add(xuanZeTi.getDaanC());
		data.add(xuanZeTi.getDaanD());
		args.putStringArrayList("daan", data);
		// Kept in mDuoxuanti so the show-answer button can reach this page.
		mDuoxuanti = (XuanZeTiDuoFrag) Fragment.instantiate(getActivity(),
				XuanZeTiDuoFrag.class.getName(), args);
		xianshidaan.setVisibility(View.VISIBLE);
		return mDuoxuanti;
	}

	protected BaseKaoShiFrag createPanduantiFrag(Integer xuhao) {
		// True/false options are fixed text. The correct answer goes in as an int under the same
		// key that the choice pages fill with a string.
		Bundle args = new Bundle(4);

		ArrayList<String> data;
		data = new ArrayList<String>(2);
		data.add("A、正确");
		data.add("B、错误");
		args.putStringArrayList("daan", data);

		// Subtracts the sizes of both choice lists, skipping any list that was never loaded.
		int suoyin = xuhao;
		if (mDanxuanData != null) {
			suoyin -= mDanxuanData.size();
		}
		if (mDuoxuanData != null) {
			suoyin -= mDuoxuanData.size();
		}
		EPanDuanTi panduan = mPanDuanTiData.get(suoyin);
		args.putInt("zongshu", mPanDuanTiData.size());
		args.putString("timu", index + 1 + ". " + panduan.getTimu());
		args.putString("id", panduan.getId());
		args.putInt("zhengquedaan", panduan.getZhengquedaan());
		args.putInt("youtupian", panduan.getYoutupian());
		BaseKaoShiFrag panduanFrag = (BaseKaoShiFrag) Fragment.instantiate(
				getActivity(), PanDuanTiFrag.class.getName());
		panduanFrag.setArguments(args);
		return panduanFrag;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shangyiti:
			// A multi-choice page blocks navigation with a toast until something is selected, and
			// then until its answer has been shown; other page types move freely.
			if (mFrag instanceof XuanZeTiDuoFrag) {
				XuanZeTiDuoFrag frag = (XuanZeTiDuoFrag) mFrag;
				if (frag.getSuoXuanDaan() == null
						|| frag.getSuoXuanDaan().size() <= 0) {
					XuToast.show(getActivity().getString(R.string.qingxuanzedaan));
					break;
				} else if (!frag.isYixianshidaan()) {
					XuToast.show(getActivity().getString(R.string.dianjixianshidaan));
					break;
				}
			}
			index--;
			addFragToContainer();
			break;

		case R.id.xiayiti:
			if (mFrag instanceof XuanZeTiDuoFrag) {
				XuanZeTiDuoFrag frag = (XuanZeTiDuoFrag) mFrag;
				if (frag.getSuoXuanDaan() == null
						|| frag.getSuoXuanDaan().size() <= 0) {
					XuToast.show(getActivity().getString(R.string.qingxuanzedaan));
					break;
				} else if (!frag.isYixianshidaan()) {
					XuToast.show(getActivity().getString(R.string.dianjixianshidaan));
					break;
				}
			}
			index++;
			addFragToContainer();
			break;
		}

	}

	@Override
	protected void setTitleView(TitleView titleView) {
		titleView.setZuoBianImgResId(R.drawable.back);
		// The heading comes from the "title" extra of the launching intent.
		titleView.setZhongJianText(getActivity().getIntent().getStringExtra(
				"title"));
	}

	/**
	 * Builds a fresh random permutation of 0..count-1 by inserting each i at a random slot from 0
	 * to i. With count 3 and slots 0, 0, 1, the list grows [0], then [1,0], then [1,2,0]. It
	 * returns a new list and does not change mXuhaoData itself.
	 */
	protected List<Integer> randomizeInPlace() {
		int count = 0;
		if (mDanxuanData != null) {
			count += mDanxuanData.size();
		}
		if (mDuoxuanData != null) {
			count += mDuoxuanData.size();
		}
		if (mPanDuanTiData != null) {
			count += mPanDuanTiData.size();
		}

		List<Integer> data = new ArrayList<Integer>(count);

		Random random = new Random();
		int pos;
		for (int i = 0; i < count; i++) {
			pos = random.nextInt(i + 1);
			data.add(pos, i);
		}
		return data;
	}

	protected abstract void requestPanDuanTiData();

	protected abstract void requestXuanzetiData();

	/**
	 * Turns a cursor row into a choice question whose columns are id, text, options A–D, image
	 * flag and answer code. An answer with a comma, such as "1,3", goes to the multi-choice list;
	 * "2" or an empty answer goes to the single-choice list. Both lists are created together on
	 * the first row.
	 */
	protected ICursorListener xuanzetiL = new ICursorListener() {

		@Override
		public void queryEndWithCursorIsHasData(boolean hasData) {
			
		}

		@Override
		public void getCursor(Cursor c) {
			if (c != null) {
				EXuanZeTi xuanze = new EXuanZeTi();
				xuanze.setId(c.getString(0));
				xuanze.setTimu(c.getString(1));
				xuanze.setDaanA(c.getString(2));
				xuanze.setDaanB(c.getString(3));
				xuanze.setDaanC(c.getString(4));
				xuanze.setDaanD(c.getString(5));
				xuanze.setYoutupian(c.getInt(6));
				String zhengquedaan = c.getString(7);
				xuanze.setZhengquedaan(zhengquedaan);

				if (mDanxuanData == null)
					mDanxuanData = new ArrayList<EXuanZeTi>();

				if (mDuoxuanData == null)
					mDuoxuanData = new ArrayList<EXuanZeTi>();

				if (!TextUtils.isEmpty(zhengquedaan)
						&& zhengquedaan.split(",").length > 1) {
					mDuoxuanData.add(xuanze);
				} else {
					mDanxuanData.add(xuanze);
				}
			}
		}
	};

	/**
	 * Reads id, text, image flag and an int answer from each row. The list is sized to the
	 * cursor's row count when the first row arrives.
	 */
	protected ICursorListener panduantiL = new ICursorListener() {

		@Override
		public void queryEndWithCursorIsHasData(boolean hasData) {
			
		}

		@Override
		public void getCursor(Cursor c) {
			if (c != null) {
				EPanDuanTi panduan = new EPanDuanTi();
				panduan.setId(c.getString(0));
				panduan.setTimu(c.getString(1));
				panduan.setYoutupian(c.getInt(2));
				panduan.setZhengquedaan(c.getInt(3));

				if (mPanDuanTiData == null)
					mPanDuanTiData = new ArrayList<EPanDuanTi>(c.getCount());
				mPanDuanTiData.add(panduan);
			}
		}
	};
}
