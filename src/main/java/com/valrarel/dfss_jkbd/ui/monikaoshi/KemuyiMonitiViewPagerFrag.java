/*
 * Runs the timed mock exam for subject value 1, with choice and true/false questions. onCreate
 * queries both question tables. Each listener builds an entity per cursor row, appends it to its
 * list, and cuts the list to its quota when the query ends. createXuanZeTiFrag turns a pager
 * position into a single-choice page whose arguments carry the options, answer key and numbering.
 * Picked answers come back through setOnListItemOnClick into yixuandaanArray and zhengquedaanList.
 */
package com.valrarel.dfss_jkbd.ui.monikaoshi;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
 * <p>模拟考试，科目一Fragment</p>
 */
public class KemuyiMonitiViewPagerFrag extends BaseMonitiViewPagerFrag {

	//考试时间
	private int ZongShijian = 3600;

	/*******************选择题（共60题）*************************/
	//选择题数目
	private final static int XUANZETI_SHUMU = 60;

	/**
	 * Every choice row goes into mDanxuanData, with no check of how many answers its key holds.
	 */
	private ICursorListener xuanzetiL = new ICursorListener() {
		@Override
		public void queryEndWithCursorIsHasData(boolean hasData) {
			if(hasData) {
				int xuanzetisize = mDanxuanData.size();
				// Only more than 60 rows causes a replacement, with a copy of what
				// randomNumbersByParams returns. For example, 300 rows become 60, while 45 rows
				// stay 45.
				if(xuanzetisize > XUANZETI_SHUMU) {
					//随机XUANZETI_SHUMU数目
					List<EXuanZeTi> danxuanlist = CommonTools.randomNumbersByParams(mDanxuanData, XUANZETI_SHUMU);
					if(mDanxuanData != null)
						mDanxuanData = null;
					mDanxuanData = new ArrayList<EXuanZeTi>(danxuanlist);
				}
			}
		}
		@Override
		public void getCursor(Cursor cursor) {
			// Columns 0 to 7 must come in the order that Xuanzeti_Columns gives them: id, text,
			// options A to D, picture flag, answer key.
			if(cursor != null) {
				EXuanZeTi xuanzeti = new EXuanZeTi();
				xuanzeti.setId(cursor.getString(0));
				xuanzeti.setTimu(cursor.getString(1));
				xuanzeti.setDaanA(cursor.getString(2));
				xuanzeti.setDaanB(cursor.getString(3));
				xuanzeti.setDaanC(cursor.getString(4));
				xuanzeti.setDaanD(cursor.getString(5));
				xuanzeti.setYoutupian(cursor.getInt(6));
				xuanzeti.setZhengquedaan(cursor.getString(7));

				// The list is created on the first row and sized to the cursor's full row count.
				if(mDanxuanData == null) {
					mDanxuanData = new ArrayList<EXuanZeTi>(cursor.getCount());
				}
				mDanxuanData.add(xuanzeti);
			}
		}
	};

	/******************判断题（共40题）*********************/
	private final static int PANDUANTI_SHUMU = 40;

	private ICursorListener panduantiL = new ICursorListener() {
		@Override
		public void queryEndWithCursorIsHasData(boolean hasData) {
			if(hasData) {
				int panduantiSize = mPanDuanTiData.size();
				// Same rule with a quota of 40: 120 rows become 40, and 30 rows stay 30.
				if(panduantiSize > PANDUANTI_SHUMU) {
					//随机PANDUANTI_SHUMU数目
					List<EPanDuanTi> panduantilist = CommonTools.randomNumbersByParams(mPanDuanTiData, PANDUANTI_SHUMU);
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
					mPanDuanTiData = new ArrayList<EPanDuanTi>(cursor.getCount());
				}
				mPanDuanTiData.add(panduanti);
			}
		}
	};

	@Override
	protected CharSequence getJishiText() {
		//倒计时
		StringBuilder text = new StringBuilder();
		// Decrementing first means the first call shows 3599 and the 3600th reaches 0. After that
		// the text is 00：00 and tijiaodajuan(1) is called.
		--ZongShijian;
		String shijian = "00：00";
		if(ZongShijian > 0) {
			shijian = ShijianGeshihua.jisuanshijian(ZongShijian);
		}else {
			//考试时间已到
			tijiaodajuan(1);
		}
		text.append("倒计时").append(shijian);
		return text.toString();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Each table is queried only when its list is null or empty. timuzongshu adds the sizes
		// the lists hold right after the requests, skipping any list that is still null.
		super.onCreate(savedInstanceState);
		if(mDanxuanData == null || mDanxuanData.isEmpty()) {
			requestXuanzetiData();
		}
		if(mPanDuanTiData == null || mPanDuanTiData.isEmpty()) {
			requestPanDuanTiData();
		}
		//附加单选题数目
		if(mDanxuanData != null)
			timuzongshu += mDanxuanData.size();
		//判断题数目
		if(mPanDuanTiData != null)
			timuzongshu += mPanDuanTiData.size();

		//用来保存已选答案的数组
		yixuandaanArray = new SparseArray<String>(100);
		//用来保存正确答案
		zhengquedaanList = new ArrayList<Integer>(100);
	}

	@Override
	protected void requestXuanzetiData() {
		// 查询出单选题数据
		XuDbQueryParams param = new XuDbQueryParams();
		param.setColumns(Xuanzeti_Columns);
		// Selects all subject-1 rows. The listener does the trimming, not SQL.
		param.setSelection(" kemuleixing = 1 ");
		new XuSQLiteOpenHelper(getActivity()).query(new EXuanZeTi().getTableNames()[0], param, xuanzetiL);
	}

	@Override
	protected void requestPanDuanTiData() {
		//判断题
		XuDbQueryParams param2 = new XuDbQueryParams();
		param2.setColumns(Panduanti_Columns);
		param2.setSelection(" kemuleixing = 1 ");
		new XuSQLiteOpenHelper(getActivity()).query(new EPanDuanTi().getTableNames()[0], param2, panduantiL);
	}

	@Override
	protected BaseKaoShiFrag createXuanZeTiFrag(int position) {
		// Position indexes mDanxuanData directly, so it must be below that list's size. Position 0
		// becomes question 1, titled "1. " plus the text.
		Bundle bundle = new Bundle(8);

		//答案每一项
		ArrayList<String> daanarray = new ArrayList<String>(4);

		//获取当前题目
		EXuanZeTi tooltip = mDanxuanData.get(position);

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
		bundle.putString("timu", (new StringBuilder(String.valueOf((position + 1)))).append(". ").append(tooltip.getTimu()).toString());
		//正确答案
		bundle.putString("zhengquedaan", tooltip.getZhengquedaan());
		//是否有图片
		bundle.putInt("youtupian", tooltip.getYoutupian());
		//题目id
		bundle.putString("id", tooltip.getId());

		// The arguments are attached after instantiate, so the page receives them before it is
		// shown.
		BaseKaoShiFrag xuanZeTiFrag = (BaseKaoShiFrag) Fragment.instantiate(getActivity(), MonitiDanxuanFrag.class.getName());
		xuanZeTiFrag.setArguments(bundle);
		return xuanZeTiFrag;
	}

	@Override
	public void setOnListItemOnClick(int position, String daanxuhao, boolean zhengque) {
		// A repeat answer for a position replaces the old one. Only correct answers append the
		// position.
		yixuandaanArray.put(position, daanxuhao);

		if(zhengque)
			//记录答对的题号
			zhengquedaanList.add(position);
	}

	@Override
	protected int getKemuleixing() {
		return 1;
	}
}
