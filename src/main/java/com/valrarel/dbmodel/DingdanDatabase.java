/*
 * Static helpers that read and change DingdanDB rows through the inherited dataAccess, building
 * each SQL statement with String.format. String arguments pass through escape before they are
 * inserted into quotes. int arguments are inserted directly.
 */
package com.valrarel.dbmodel;

import android.util.Log;

import com.prilevex.db.Database;
import com.prilevex.db.Entity;

import java.util.ArrayList;

public class DingdanDatabase extends Database {

	// 转义单引号，避免拼接 SQL 时被注入
	private static String escape(String value) {
		// Doubling quotes keeps a value inside its SQL literal: O'Neil becomes O''Neil; null stays
		// null and String.format then writes the text "null".
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 根据订单号查询
	 */

	public static Entity chaxunEntity(String dingdanhao) {
		return dataAccess.selectOne(DingdanDB.class, String.format(
				"SELECT * FROM DingdanDB Where  dingdanhao = '%s' ", escape(dingdanhao)));
	}

	/**
	 * 查询所有的
	 * 
	 * @return ArrayList<Entity>    返回类型 
	 */

	public static ArrayList<Entity> chaxunsuoyouEntity() {
		return dataAccess.selectAll(DingdanDB.class);
	}

	/**
	 * 根据id删除
	 */

	public static void shanchuEntityByhuatiID(int id) {
		// The int is formatted into a quoted literal, so id 5 is compared as '5'.
		dataAccess.execute(
				String.format("delete From DingdanDB Where id = '%s'",
						id));
	}

	/**
	 * 删除所有的
	 */

	public static void shanchusuoyou() {
		dataAccess.execute(String.format("delete from DingdanDB"));
	}

	/**
	 * 修改
	 */
	public static void xiugaiEntityByDingdanhao(String dingdanhao) {
		dataAccess.execute(String.format(
				"update  DingdanDB set dingdanzhuangtai= '%s'  where dingdanhao = '%s'",
				"支付成功", escape(dingdanhao)));
	}

	/**
	 * 修改 修改支付时间
	 */
	public static void gengxinzhifushijian(String dingdanhao, String zhifushijian) {
		Log.i("info", "修改订单支付时间" + zhifushijian + "---->"
				+ dingdanhao);
		// This log line shows the unescaped values, so it can differ from the executed statement
		// when an argument contains a quote.
		Log.i("test",
				String.format(
						"update  DingdanDB set zhifushijian= '%s' ,dingdanzhuangtai= '%s' where dingdanhao = '%s'",
						zhifushijian, "支付成功", dingdanhao));
		dataAccess
				.execute(String
						.format("update  DingdanDB set zhifushijian= '%s' ,dingdanzhuangtai= '%s' where dingdanhao = '%s'",
								escape(zhifushijian), "支付成功", escape(dingdanhao)));
	}

	/**
	 * 修改 订单号
	 */
	public static void xiugaiDingdanhao(String dingdanhao, int id) {
		// Rows are matched on autoID here, not on the id column used by the delete method.
		dataAccess.execute(String.format(
				"update  DingdanDB set dingdanhao= '%s' where autoID = '%s'",
				escape(dingdanhao), id));
	}
}
