/*
 * Stored notification row with two String columns, copied by reference from TongzhiLM or left
 * null.
 */
package com.valrarel.dbmodel;

import com.prilevex.db.Entity;
import com.valrarel.logicmodel.TongzhiLM;

public class TongzhiDB extends com.prilevex.db.Entity
{

	public String tongzhiid;      //tongzhiid
	public String time;             //time

	// 由通知逻辑模型构造
	public TongzhiDB(TongzhiLM model)
	{
		this.tongzhiid = model.tongzhiid;
		this.time=model.time;
	}

	public TongzhiDB()
	{

	}
}
