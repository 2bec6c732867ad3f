/*
 * Loads the three record columns from the records table, higher _id first, when the fragment is
 * created, and gives that list to an AdapterZuotiJilu when the base class asks for the list
 * adapter. requestData hands the listener L to XuSQLiteOpenHelper.query; each getCursor call turns
 * the cursor's current row into an EZuotiJilu and appends it to mData. setAdapter shows rows only
 * if mData is already filled when it runs.
 */
package com.valrarel.dfss_jkbd.ui.zuotijilu;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valrarel.R;
import com.valrarel.dfss_jkbd.database.ICursorListener;
import com.valrarel.dfss_jkbd.database.XuDbQueryParams;
import com.valrarel.dfss_jkbd.database.XuSQLiteOpenHelper;
import com.valrarel.dfss_jkbd.entity.EZuotiJilu;
import com.valrarel.dfss_jkbd.ui.BaseListFrag;
import com.valrarel.dfss_jkbd.ui.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 作题记录页面
 */
public class ZuotiJiluFrag extends BaseListFrag {
	/**
	 * The order of this array fixes the column indexes below, so positions 0, 1 and 2 must stay in
	 * step with the COLUMN_ constants.
	 */
	public static final String ZuotiJilu_Columns[] = {
			"zuotileixing", "zuotishijian",
			"zuotidefen" };

	public static final int COLUMN_ZUOTI_LEIXING = 0;
	public static final int COLUMN_ZUOTI_SHIJIAN = 1;
	public static final int COLUMN_ZUOTI_DEFEN = 2;
	/**
	 * Stays null until the first cursor row arrives, then is sized from the cursor's row count.
	 */
	private List<EZuotiJilu> mData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestData();
	}

	@Override
	protected void setAdapter(LayoutInflater inflater, ListView listView,
			ViewGroup container) {
		AdapterZuotiJilu adapter = new AdapterZuotiJilu(getActivity());
		listView.setAdapter(adapter);
		if (mData != null) {
			adapter.updateData(mData); // 关联数据源
		}
	}

	private void requestData() {
		XuDbQueryParams params = new XuDbQueryParams();
		params.setColumns(ZuotiJilu_Columns); // 哪些列
		params.setOrderBy(" _id Desc ");
		XuSQLiteOpenHelper helper = new XuSQLiteOpenHelper(getActivity());
		// The table name is the first entry of a new EZuotiJilu's table list.
		helper.query(new EZuotiJilu().getTableNames()[0], params, L);
	}

	private ICursorListener L = new ICursorListener() {

		@Override
		public void queryEndWithCursorIsHasData(boolean isHasData) {

		}

		@Override
		public void getCursor(Cursor cursor) {
			// Reads only the cursor's current row; moving from row to row is up to whoever calls
			// getCursor.
			if (cursor != null) {
				EZuotiJilu zuotijilu = new EZuotiJilu();
				zuotijilu.setZuotileixing(cursor
						.getString(COLUMN_ZUOTI_LEIXING));
				zuotijilu.setZuotishijian(cursor
						.getString(COLUMN_ZUOTI_SHIJIAN));
				zuotijilu.setZuotidefen(cursor.getString(COLUMN_ZUOTI_DEFEN));
				// Created on the first row, so an empty result leaves mData null and setAdapter
				// skips updateData.
				if (mData == null) {
					mData = new ArrayList<EZuotiJilu>(cursor.getCount());
				}
				mData.add(zuotijilu);// 添加到数据源列表中
			}
		}
	};

	@Override
	protected void setTitleView(TitleView titleView) {
		titleView.setZuoBianImgResId(R.drawable.back);
		titleView.setZhongJianText(R.string.zuotijilu);
	}
}
