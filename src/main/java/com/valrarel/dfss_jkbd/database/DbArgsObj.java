package com.valrarel.dfss_jkbd.database;

/**
 * The where clause of an update, sent as JSON and read back with Gson by
 * XuSQLiteOpenHelper.update, e.g. {"whereClause":"id = ?","whereArgs":["12"]}.
 */
public class DbArgsObj {

	private String whereClause;
	private String[] whereArgs;

	public String getWhereClause() {
		return whereClause;
	}

	public String[] getWhereArgs() {
		return whereArgs;
	}
}
