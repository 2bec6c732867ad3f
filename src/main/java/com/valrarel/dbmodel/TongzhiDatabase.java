/*
 * Static helpers that query and change TongzhiDB rows through the inherited dataAccess. Each SQL
 * string is built with String.format, and string values are quoted with doubled single quotes
 * first. The no-argument chaxunEntity returns only the newest row.
 */
package com.valrarel.dbmodel;

import com.prilevex.db.Database;
import com.prilevex.db.Entity;

import java.util.ArrayList;

public class TongzhiDatabase extends Database {

	// 转义单引号，避免拼接 SQL 时被注入
	private static String escape(String value) {
		// Example: a'b becomes a''b; null passes through and is formatted as the text "null".
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 根据通知id查询
	 */

	public static Entity chaxunEntity(String tongzhiid) {
		return dataAccess.selectOne(TongzhiDB.class, String.format(
				"SELECT * FROM TongzhiDB Where  tongzhiid = '%s' ", escape(tongzhiid)));
	}

	/**
	 * 查询所有的
	 * 
	 * @return ArrayList<Entity> 返回类型
	 */

	public static ArrayList<Entity> chaxunsuoyouEntity() {
		return dataAccess.selectAll(TongzhiDB.class);
	}

	/**
	 * 查询最新的一条
	 * 
	 * @return ArrayList<Entity> 返回类型
	 */

	public static ArrayList<Entity> chaxunEntity() {
		// Ordering autoID descending with limit 1 yields a list holding at most one entry, the
		// most recently inserted row.
		return dataAccess.select(TongzhiDB.class,
				"SELECT * FROM TongzhiDB order by autoID desc limit 1");
	}

	/**
	 * 根据id删除
	 */

	public static void shanchuEntityByhuatiID(int id) {
		// The int id is formatted directly into a quoted literal.
		dataAccess.execute(String.format(
				"delete From TongzhiDB Where id = '%s'", id));
	}

	/**
	 * 删除所有的
	 */

	public static void shanchusuoyou() {
		// Deletes every row in the table.
		dataAccess.execute(String.format("delete from TongzhiDB"));
	}

	/**
	 * 修改
	 */
	public static void xiugaiEntityByDingdanhao(String dingdanhao) {
		dataAccess.execute(String.format(
				"update  TongzhiDB set dingdanzhuangtai= '%s' where dingdanhao = '%s'",
				"支付成功", escape(dingdanhao)));
	}

	/**
	 * 修改 订单号
	 */
	public static void xiugaiDingdanhao(String dingdanhao, int id) {

		dataAccess.execute(String.format(
				"update  TongzhiDB set dingdanhao= '%s' where autoID = '%s'",
				escape(dingdanhao), id));
	}
}
