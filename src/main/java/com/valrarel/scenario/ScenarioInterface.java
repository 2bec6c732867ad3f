/*
 * A common contract that lets callers query, list, clear and update stored records through any
 * implementation, such as the order and notice scenarios.
 */
package com.valrarel.scenario;

import com.prilevex.db.Entity;

import java.util.ArrayList;

public interface ScenarioInterface {

	Entity chaxunEntityByqunID(String id);
	ArrayList<Object> chaxunsuoyou ();
	ArrayList<Entity> chaxunsuoyouEntityByqunID(int qunid);
	void shanchusuoyou();
    void xiugaiEntityByDingdanhao(String dingdanhao);
	void xiugaidingdanhao(String dinghao, int banbenhao);
	void xiugaizhifushijian(String dingdanhao, String zhifushijian);

}
