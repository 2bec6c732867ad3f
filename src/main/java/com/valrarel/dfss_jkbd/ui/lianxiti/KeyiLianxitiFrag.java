/*
 * Follows the same query flow as KesiLianxitiFrag but filters on kemuleixing = 1. EXuanZeTi and
 * EPanDuanTi rows are each queried from their entity's first table with their own column set from
 * BaseMonitiViewPagerFrag. Results go to the inherited listeners xuanzetiL and panduantiL.
 */
package com.valrarel.dfss_jkbd.ui.lianxiti;

import com.valrarel.dfss_jkbd.database.XuDbQueryParams;
import com.valrarel.dfss_jkbd.database.XuSQLiteOpenHelper;
import com.valrarel.dfss_jkbd.entity.EPanDuanTi;
import com.valrarel.dfss_jkbd.entity.EXuanZeTi;
import com.valrarel.dfss_jkbd.ui.monikaoshi.BaseMonitiViewPagerFrag;

public class KeyiLianxitiFrag extends LianxitiFrag {
	
	@Override
	protected void requestXuanzetiData() {
		XuDbQueryParams qp = new XuDbQueryParams();
        qp.setColumns(BaseMonitiViewPagerFrag.Xuanzeti_Columns);
        // select/update/delete语句中的where条件
        qp.setSelection(" kemuleixing = 1 ");
       
        new XuSQLiteOpenHelper(getActivity()).query(
        		new EXuanZeTi().getTableNames()[0],
            		qp, xuanzetiL);

	}

	@Override
	protected void requestPanDuanTiData() {
		XuDbQueryParams qp = new XuDbQueryParams();
        qp.setColumns(BaseMonitiViewPagerFrag.Panduanti_Columns);
        // select/update/delete语句中的where条件
        qp.setSelection(" kemuleixing = 1 ");
        new XuSQLiteOpenHelper(getActivity()).query(new EPanDuanTi().getTableNames()[0],
            		qp,panduantiL);

	}
}
