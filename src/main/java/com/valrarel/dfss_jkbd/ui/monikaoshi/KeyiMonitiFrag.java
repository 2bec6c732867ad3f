/*
 * Runs the timed subject-1 exam on top of BaseMonitiFrag. SQL groups by RANDOM() and caps rows
 * with LIMIT 60 for choice questions and 40 for true/false questions.
 */
package com.valrarel.dfss_jkbd.ui.monikaoshi;

import com.valrarel.dfss_jkbd.database.XuDbQueryParams;
import com.valrarel.dfss_jkbd.database.XuSQLiteOpenHelper;
import com.valrarel.dfss_jkbd.entity.EPanDuanTi;
import com.valrarel.dfss_jkbd.entity.EXuanZeTi;
import com.valrarel.dfss_jkbd.utils.ShijianGeshihua;

/**
 * <p>模拟考试，科目一Fragment</p>
 */
public class KeyiMonitiFrag extends BaseMonitiFrag {

	//考试时间
	private int ZongShijian = 3600;

	/*******************选择题（共60题）*************************/
	//选择题数目
	private final static int XUANZETI_SHUMU = 60;

	/******************判断题（共40题）*********************/
	private final static int PANDUANTI_SHUMU = 40;

	@Override
	protected void requestXuanzetiData() {
		// 查询出单选题数据
		XuDbQueryParams param = new XuDbQueryParams();
		param.setColumns(BaseMonitiViewPagerFrag.Xuanzeti_Columns);
		param.setSelection(" kemuleixing = 1 ");
		// No shifouduoxuan filter is applied, so both single-answer and multi-answer rows of
		// subject 1 can be returned.
		param.setGroupBy(" RANDOM() ");
		param.setLimit(String.valueOf(XUANZETI_SHUMU));
		new XuSQLiteOpenHelper(getActivity()).query(new EXuanZeTi().getTableNames()[0], param, xuanzetiL);
	}

	@Override
	protected void requestPanDuanTiData() {
		//判断题
		XuDbQueryParams param2 = new XuDbQueryParams();
		param2.setColumns(BaseMonitiViewPagerFrag.Panduanti_Columns);
		param2.setSelection(" kemuleixing = 1 ");
		param2.setGroupBy(" RANDOM() ");
		param2.setLimit(String.valueOf(PANDUANTI_SHUMU));
		new XuSQLiteOpenHelper(getActivity()).query(new EPanDuanTi().getTableNames()[0], param2, panduantiL);
	}

	@Override
	protected CharSequence getJishiText() {
		//倒计时
		StringBuilder text = new StringBuilder();
		// With 3600 to start, the first call shows 3599. At 0 the text reads 00：00 and
		// tijiaodajuan(1) is called.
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

	/**
	 * Fixed at 60 + 40 = 100, regardless of how many rows the queries return.
	 */
	@Override
	protected int getTiMuZongshu() {
		return XUANZETI_SHUMU + PANDUANTI_SHUMU;
	}

	@Override
	protected int getKemuleixing() {
		return 1;
	}
}
