/*
 * Carries tongzhiid and time between a TongzhiDB row and the rest of the app; the DB constructor
 * copies both fields, and toDB rebuilds a TongzhiDB from them.
 */
package com.valrarel.logicmodel;

import com.prilevex.db.Entity;
import com.valrarel.dbmodel.TongzhiDB;

public class TongzhiLM extends JichuLM {
	public String tongzhiid;
	public String time;
	
	
	public TongzhiLM(TongzhiDB db) {
		super();
		this.tongzhiid = db.tongzhiid;
		this.time = db.time;
	}

	public TongzhiLM() {
		super();
	}



	@Override
	public Entity toDB() {
		return new TongzhiDB(this);
	}
}
