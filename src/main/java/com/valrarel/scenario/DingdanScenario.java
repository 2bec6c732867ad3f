/*
 * Adapts the static DingdanDatabase calls to ScenarioInterface for order records. Lookups, deletes
 * and updates are passed straight through, while the list query wraps each stored DingdanDB entity
 * in a DingdanLM so callers receive logic-model objects. The class keeps no state of its own.
 */
package com.valrarel.scenario;

import com.prilevex.db.Entity;
import com.valrarel.dbmodel.DingdanDB;
import com.valrarel.dbmodel.DingdanDatabase;
import com.valrarel.logicmodel.DingdanLM;

import java.util.ArrayList;

/**
 * 生成订单相关
 */

public class DingdanScenario implements ScenarioInterface {

    public Entity chaxunEntityByqunID(String dingdanhao){

        return DingdanDatabase.chaxunEntity(dingdanhao);
    }
    public ArrayList<Object> chaxunsuoyou (){
        // The result keeps the order that the database query returns, and an empty table gives an
        // empty list.
        ArrayList<Object> lists=new ArrayList<Object>();
        ArrayList<Entity> listsEntity = DingdanDatabase.chaxunsuoyouEntity();
        for (Entity item : listsEntity) {
            // Each Entity is cast to DingdanDB, so an entity of another type would throw
            // ClassCastException here.
            lists.add( new DingdanLM((DingdanDB)item));
        }
        return lists;

    }
    public void shanchusuoyou(){
        DingdanDatabase.shanchusuoyou();
    }

    public ArrayList<Entity> chaxunsuoyouEntityByqunID(int qunid) {
        return null;
    }

    public void xiugaiEntityByDingdanhao(String dingdanhao) {
       DingdanDatabase.xiugaiEntityByDingdanhao(dingdanhao);
    }

    public void xiugaidingdanhao(String dinghao, int banbenhao) {
        DingdanDatabase.xiugaiDingdanhao(dinghao,banbenhao);
    }

    public void xiugaizhifushijian(String dingdanhao, String zhifushijian) {

       DingdanDatabase.gengxinzhifushijian( dingdanhao, zhifushijian);

    }

}
