/*
 * Abstract base whose subclasses convert themselves into a db Entity through toDB; save persists
 * that entity and then logs.
 */
package com.valrarel.logicmodel;

import android.util.Log;

import com.prilevex.db.Entity;

public abstract class JichuLM {
	public int key;		//主键

	/**
	 * 转化为数据库的model
	 * @return
	 */
	public abstract Entity toDB();
	/**
	 * 保存数据库
	 */
	public void save(){
		this.toDB().save();
		Log.i("kkk","数据库保存成功");
	}
}
