/*
 * Holds the query arguments with plain getters and setters. Values are stored as given, with no
 * checks.
 */
package com.valrarel.dfss_jkbd.database;

/**
 * Arguments of one SQLiteDatabase.query call, read by TableHelper.query. A value left null is
 * passed on as null, so it adds no clause.
 */
public class XuDbQueryParams {

	private String[] columns;
	private String selection;
	/**
	 * Each ? in selection takes the next of these values in order, bound as a string.
	 */
	private String[] selectionArgs;
	private String groupBy;
	private String having;
	/**
	 * This is the ORDER BY body without the keywords, e.g. "id DESC".
	 */
	private String orderBy;
	/**
	 * This is the LIMIT text for SQLiteDatabase.query, e.g. "20", or "40,20" for 20 rows after
	 * skipping 40.
	 */
	private String limit;

	public String[] getColumns() {
		return columns;
	}

	public void setColumns(String[] columns) {
		this.columns = columns;
	}

	public String getSelection() {
		return selection;
	}

	public void setSelection(String selection) {
		this.selection = selection;
	}

	public String[] getSelectionArgs() {
		return selectionArgs;
	}

	public void setSelectionArgs(String[] selectionArgs) {
		this.selectionArgs = selectionArgs;
	}

	public String getGroupBy() {
		return groupBy;
	}

	public void setGroupBy(String groupBy) {
		this.groupBy = groupBy;
	}

	public String getHaving() {
		return having;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public String getLimit() {
		return limit;
	}

	public void setLimit(String limit) {
		this.limit = limit;
	}
}
