/*
 * Runs the timed mock exam for subject value 4, with single-choice, multiple-choice and true/false
 * questions. onCreate starts two database queries. Their listeners turn each cursor row into a
 * question and fill mDanxuanData, mDuoxuanData and mPanDuanTiData, then cut each list down to its
 * quota when the query ends. createXuanZeTiFrag maps a pager position onto the choice lists,
 * single-choice first, and builds a page for it. Answers picked on those pages come back through
 * setOnListItemOnClick into yixuandaanArray and zhengquedaanList.
 */
package com.valrarel.dfss_jkbd.ui.monikaoshi;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.SparseArray;

import com.valrarel.dfss_jkbd.database.ICursorListener;
import com.valrarel.dfss_jkbd.database.XuDbQueryParams;
import com.valrarel.dfss_jkbd.database.XuSQLiteOpenHelper;
import com.valrarel.dfss_jkbd.entity.EPanDuanTi;
import com.valrarel.dfss_jkbd.entity.EXuanZeTi;
import com.valrarel.dfss_jkbd.utils.CommonTools;
import com.valrarel.dfss_jkbd.utils.ShijianGeshihua;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>模拟考试，科目四Fragment</p>
 */
public class KemusiMonitiViewPagerFrag extends BaseMonitiViewPagerFrag {
	//考试时间
	private int ZongShijian = 2700;

	/*****************单选题（共22题）***************/
	private final static int DANXUAN_SHUMU = 22;

	/**
	 * getCursor sorts each row into the single or the multiple list. The end callback then trims
	 * both lists.
	 */
	private ICursorListener xuanzetiL = new ICursorListener() {
		@Override
		public void queryEndWithCursorIsHasData(boolean hasData) {
			if(hasData) {
				int danxuansize = mDanxuanData.size();
				// A list is replaced only when it holds more than its quota. The new list is a
				// copy of what randomNumbersByParams returns for 22. With 22 rows or fewer the
				// list stays as loaded, so the exam can hold fewer questions.
				if(danxuansize > DANXUAN_SHUMU) {
					//随机DANXUAN_SHUMU数目
					List<EXuanZeTi> danxuanlist = CommonTools.randomNumbersByParams(mDanxuanData, DANXUAN_SHUMU);
					if(mDanxuanData != null)
						mDanxuanData = null;
					mDanxuanData = new ArrayList<EXuanZeTi>(danxuanlist);
				}
				// The multiple-choice list follows the same rule with a quota of 6: 40 loaded rows
				// become 6, while 4 loaded rows stay 4.
				if(mDuoxuanData.size() > DUOXUAN_SHUMU) {
					//随机DUOXUAN_SHUMU数目
					List<EXuanZeTi> duoxuanlist = CommonTools.randomNumbersByParams(mDuoxuanData, DUOXUAN_SHUMU);
					mDuoxuanData = null;
					mDuoxuanData = new ArrayList<EXuanZeTi>(duoxuanlist);
				}
			}
		}
		@Override
		public void getCursor(Cursor cursor) {
			// Indexes 0 to 7 are read as id, text, options A to D, an int picture flag and the
			// answer key, so Xuanzeti_Columns must list them in that order.
			if(cursor != null) {
				EXuanZeTi xuanzeti = new EXuanZeTi();
				xuanzeti.setId(cursor.getString(0));
				xuanzeti.setTimu(cursor.getString(1));
				xuanzeti.setDaanA(cursor.getString(2));
				xuanzeti.setDaanB(cursor.getString(3));
				xuanzeti.setDaanC(cursor.getString(4));
				xuanzeti.setDaanD(cursor.getString(5));
				xuanzeti.setYoutupian(cursor.getInt(6));
				// The key picks the list below. "1,3" splits into two parts and goes to the
				// multiple list. "2", an empty key or a null key goes to the single list.
				String zhengquedaan = cursor.getString(7);
				xuanzeti.setZhengquedaan(zhengquedaan);

				if(mDanxuanData == null)
					mDanxuanData = new ArrayList<EXuanZeTi>();
				if(mDuoxuanData == null)
					mDuoxuanData = new ArrayList<EXuanZeTi>();

				//正确答案有多个（逗号分隔）的是多选题
				if(!TextUtils.isEmpty(zhengquedaan) && zhengquedaan.split(",").length > 1)
					mDuoxuanData.add(xuanzeti);
				else
					mDanxuanData.add(xuanzeti);
			}
		}
	};

	/*************************多选题（共6题）*****************/
	private final static int DUOXUAN_SHUMU = 6;

	/*************************判断题（共22题）*****************/
	private final static int PANDUTI_SHUMU = 22;

	/**
	 * Reads four columns per row (id, text, picture flag and the answer as an int) and trims the
	 * list to 22 at the end.
	 */
	private ICursorListener panduantiL = new ICursorListener() {
		@Override
		public void queryEndWithCursorIsHasData(boolean hasData) {
			if(hasData) {
				int panduantisize = mPanDuanTiData.size();
				if(panduantisize > PANDUTI_SHUMU) {
					//随机PANDUTI_SHUMU数目
					List<EPanDuanTi> panduantilist = CommonTools.randomNumbersByParams(mPanDuanTiData, PANDUTI_SHUMU);
					if(mPanDuanTiData != null)
						mPanDuanTiData = null;
					mPanDuanTiData = new ArrayList<EPanDuanTi>(panduantilist);
				}
			}
		}
		@Override
		public void getCursor(Cursor cursor) {
			if(cursor != null) {
				EPanDuanTi panduanti = new EPanDuanTi();
				panduanti.setId(cursor.getString(0));
				panduanti.setTimu(cursor.getString(1));
				panduanti.setYoutupian(cursor.getInt(2));
				panduanti.setZhengquedaan(cursor.getInt(3));

				if(mPanDuanTiData == null) {
					// The capacity is the cursor's full row count, because every row lands in this
					// one list.
					mPanDuanTiData = new ArrayList<EPanDuanTi>(cursor.getCount());
				}
				mPanDuanTiData.add(panduanti);
			}
		}
	};

	/**
	 * The count drops by one before it is formatted, so the first call shows 2699 and the 2700th
	 * call reaches 0. From then on the text reads 00：00 and tijiaodajuan(4) is called.
	 */
	@Override
	protected CharSequence getJishiText() {
		//倒计时
		StringBuilder text = new StringBuilder();
		--ZongShijian;
		String shijian = "00：00";
		if(ZongShijian > 0) {
			shijian = ShijianGeshihua.jisuanshijian(ZongShijian);
		}else {
			//考试时间已到
			tijiaodajuan(4);
		}
		text.append("倒计时").append(shijian);
		return text.toString();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// One choice query fills both choice lists. It runs only when the multiple-choice list is
		// null or empty. timuzongshu is raised by whatever the lists hold right after the
		// requests, and a list that is still null adds nothing.
		super.onCreate(savedInstanceState);
		//先请求选择题数据
		if(mDuoxuanData == null || mDuoxuanData.isEmpty()) {
			//从数据库获取数据
			requestXuanzetiData();
		}
		//再请求判断题数据
		if(mPanDuanTiData == null || mPanDuanTiData.isEmpty()) {
			requestPanDuanTiData();
		}
		//附加单选题数目
		if(mDanxuanData != null)
			timuzongshu += mDanxuanData.size();
		//附加多选题数目
		if(mDuoxuanData != null)
			timuzongshu += mDuoxuanData.size();
		//判断题数目
		if(mPanDuanTiData != null)
			timuzongshu += mPanDuanTiData.size();

		//用来保存已选答案的数组
		yixuandaanArray = new SparseArray<String>(50);
		//用来保存正确答案
		zhengquedaanList = new ArrayList<Integer>(50);
	}

	/**
	 * SQL filters only by subject here. Cutting to quota happens later, in xuanzetiL.
	 */
	@Override
	protected void requestXuanzetiData() {
		// 查询出选择题数据
		XuDbQueryParams param = new XuDbQueryParams();
		param.setColumns(Xuanzeti_Columns);
		param.setSelection(" kemuleixing = 4 ");
		new XuSQLiteOpenHelper(getActivity()).query(new EXuanZeTi().getTableNames()[0], param, xuanzetiL);
	}

	@Override
	protected void requestPanDuanTiData() {
		//判断题
		XuDbQueryParams param2 = new XuDbQueryParams();
		param2.setColumns(Panduanti_Columns);
		param2.setSelection(" kemuleixing = 4 ");
		new XuSQLiteOpenHelper(getActivity()).query(new EPanDuanTi().getTableNames()[0], param2, panduantiL);
	}

	/**
	 * With 22 single and 6 multiple questions, positions 0 to 21 open MonitiDanxuanFrag. Position
	 * 25 opens MonitiDuoxuanFrag on multiple item 3. Position 28 or beyond returns null.
	 */
	@Override
	protected BaseKaoShiFrag createXuanZeTiFrag(int position) {
		Bundle bundle = null;
		BaseKaoShiFrag xuanZeTiFrag = null;

		if(position < mDanxuanData.size()) {
			//单选题
			bundle = createBundled(mDanxuanData.get(position), position);
			xuanZeTiFrag = (BaseKaoShiFrag) Fragment.instantiate(getActivity(), MonitiDanxuanFrag.class.getName(), bundle);
		}else if(position < (mDanxuanData.size() + mDuoxuanData.size())) {
			//多选题
			int tempposition = position - mDanxuanData.size();
			// The unshifted position is passed on, so the number shown on the page carries on from
			// the single-choice questions.
			bundle = createBundled(mDuoxuanData.get(tempposition), position);
			xuanZeTiFrag = (BaseKaoShiFrag) Fragment.instantiate(getActivity(), MonitiDuoxuanFrag.class.getName(), bundle);
		}

		return xuanZeTiFrag;
	}

	/**
	 * Options go in A to D order under "daan". The title is prefixed with the 1-based number, e.g.
	 * "3. " for position 2.
	 */
	private Bundle createBundled(EXuanZeTi tooltip, int position) {
		Bundle bundle = new Bundle(8);

		//答案每一项
		ArrayList<String> daanarray = new ArrayList<String>(4);
		daanarray.add(tooltip.getDaanA());
		daanarray.add(tooltip.getDaanB());
		daanarray.add(tooltip.getDaanC());
		daanarray.add(tooltip.getDaanD());
		bundle.putStringArrayList("daan", daanarray);

		//题目总数
		bundle.putInt("zongshu", timuzongshu);

		int timuhao = position + 1;
		//题号
		bundle.putInt("tihao", timuhao);
		//题目
		bundle.putString("timu", (new StringBuilder(String.valueOf(timuhao))).append(". ").append(tooltip.getTimu()).toString());
		//正确答案
		bundle.putString("zhengquedaan", tooltip.getZhengquedaan());
		//是否有图片
		bundle.putInt("youtupian", tooltip.getYoutupian());
		//题目id
		bundle.putString("id", tooltip.getId());
		return bundle;
	}

	/**
	 * A later answer for the same position replaces the earlier one. Only correct answers add the
	 * position to zhengquedaanList.
	 */
	@Override
	public void setOnListItemOnClick(int position, String daanxuhao, boolean zhengque) {
		yixuandaanArray.put(position, daanxuhao);

		if(zhengque)
			//记录答对的题号
			zhengquedaanList.add(position);
	}

	@Override
	protected int getKemuleixing() {
		return 4;
	}
}
