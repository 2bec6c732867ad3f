package com.valrarel.dfss_jkbd.database;

import android.database.Cursor;

/**
 * Callback for query results delivered as a Cursor, plus a final found or not-found signal.
 */
public interface ICursorListener {
	/**
	 * @Description: 查询命令的返回值监听器
	 * @param cursor
	 */
	void getCursor(Cursor cursor);

	/**
	 * @param isHasData true:查询到了需要的数据 false：没有查询到需要的数据
	 * @Description: 在查询数据结束之后调用，
	 */
	void queryEndWithCursorIsHasData(boolean isHasData);
}
