/*
 * Runs the timed subject-4 exam on top of BaseMonitiFrag. Instead of trimming in Java, each query
 * passes RANDOM() as the GROUP BY term and the quota as LIMIT, so the database returns at most 22
 * single-choice, 6 multiple-choice and 22 true/false rows. Only the multiple-choice listener is
 * declared here; it appends rows to mDuoxuanData and does nothing when the query ends.
 */
package com.valrarel.dfss_jkbd.ui.monikaoshi;

import android.database.Cursor;

import com.valrarel.dfss_jkbd.database.ICursorListener;
import com.valrarel.dfss_jkbd.database.XuDbQueryParams;
import com.valrarel.dfss_jkbd.database.XuSQLiteOpenHelper;
import com.valrarel.dfss_jkbd.entity.EPanDuanTi;
import com.valrarel.dfss_jkbd.entity.EXuanZeTi;
import com.valrarel.dfss_jkbd.utils.ShijianGeshihua;

import java.util.ArrayList;

/**
 * <p>模拟考试，科目四Fragment</p>
 */
public class KesiMonitiFrag extends BaseMonitiFrag {
	private int ZongShijian = 2700;

	/*******************单选题（共22题）************************/
	private final static int DANXUAN_SHUMU = 22;

	/*************************多选题（共6题）*****************/
	private final static int DUOXUAN_SHUMU = 6;

	private ICursorListener duoxuantiL = new ICursorListener() {
		@Override
		public void queryEndWithCursorIsHasData(boolean hasData) {}
		@Override
		public void getCursor(Cursor cursor) {
			// Rows are read at indexes 0 to 7 in Xuanzeti_Columns order. Every row goes to
			// mDuoxuanData because the SQL already filtered on shifouduoxuan.
			if(cursor != null) {
				EXuanZeTi xuanzeti = new EXuanZeTi();
				xuanzeti.setId(cursor.getString(0));
				xuanzeti.setTimu(cursor.getString(1));
				xuanzeti.setDaanA(cursor.getString(2));
				xuanzeti.setDaanB(cursor.getString(3));
				xuanzeti.setDaanC(cursor.getString(4));
				xuanzeti.setDaanD(cursor.getString(5));
				xuanzeti.setYoutupian(cursor.getInt(6));
				String zhengquedaan = cursor.getString(7);
				xuanzeti.setZhengquedaan(zhengquedaan);

				if(mDuoxuanData == null)
					mDuoxuanData = new ArrayList<EXuanZeTi>();
				mDuoxuanData.add(xuanzeti);
			}
		}
	};

	/*************************判断题（共22题）*****************/
	private final static int PANDUTI_SHUMU = 22;

	/**
	 * The total is the fixed 22 + 6 + 22 = 50, whatever the queries actually return.
	 */
	@Override
	protected int getTiMuZongshu() {
		return DANXUAN_SHUMU + DUOXUAN_SHUMU + PANDUTI_SHUMU;
	}

	@Override
	protected void requestDuoXuantiData() {
		XuDbQueryParams duoxuanparam = new XuDbQueryParams();
		duoxuanparam.setColumns(BaseMonitiViewPagerFrag.Xuanzeti_Columns);
		// The single-choice and multiple-choice queries differ only in the bound argument, "true"
		// or "false", which is compared as a string against shifouduoxuan.
		duoxuanparam.setSelection(" kemuleixing = 4 AND shifouduoxuan = ? ");
		duoxuanparam.setSelectionArgs(new String[]{"true"});
		duoxuanparam.setGroupBy(" RANDOM() ");
		// The LIMIT is passed as the text "6".
		duoxuanparam.setLimit(String.valueOf(DUOXUAN_SHUMU));
		new XuSQLiteOpenHelper(getActivity()).query(new EXuanZeTi().getTableNames()[0], duoxuanparam, duoxuantiL);
	}

	@Override
	protected void requestXuanzetiData() {
		// 查询出单选题数据
		XuDbQueryParams danxuanparam = new XuDbQueryParams();
		danxuanparam.setColumns(BaseMonitiViewPagerFrag.Xuanzeti_Columns);
		danxuanparam.setSelection(" kemuleixing = 4 AND shifouduoxuan = ? ");
		danxuanparam.setSelectionArgs(new String[]{"false"});
		danxuanparam.setGroupBy(" RANDOM() ");
		danxuanparam.setLimit(String.valueOf(DANXUAN_SHUMU));
		new XuSQLiteOpenHelper(getActivity()).query(new EXuanZeTi().getTableNames()[0], danxuanparam, xuanzetiL);
	}

	@Override
	protected void requestPanDuanTiData() {
		//判断题
		XuDbQueryParams panduantiparam = new XuDbQueryParams();
		panduantiparam.setColumns(BaseMonitiViewPagerFrag.Panduanti_Columns);
		// No shifouduoxuan filter applies here. The true/false table is limited to 22 rows.
		panduantiparam.setSelection(" kemuleixing = 4 ");
		panduantiparam.setGroupBy(" RANDOM() ");
		panduantiparam.setLimit(String.valueOf(PANDUTI_SHUMU));
		new XuSQLiteOpenHelper(getActivity()).query(new EPanDuanTi().getTableNames()[0], panduantiparam, panduantiL);
	}

	@Override
	protected CharSequence getJishiText() {
		//倒计时
		StringBuilder text = new StringBuilder();
		// The count starts at 2700 and drops before it is checked. At 0 the text becomes 00：00 and
		// tijiaodajuan(4) is called.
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
	protected int getKemuleixing() {
		return 4;
	}
}
