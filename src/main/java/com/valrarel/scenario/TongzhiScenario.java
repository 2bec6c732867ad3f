/*
 * Applies the same pass-through pattern to notice records backed by TongzhiDatabase. Its list
 * query wraps each TongzhiDB entity in a TongzhiLM, and the other calls go straight to the
 * database class.
 */
package com.valrarel.scenario;

import android.util.Log;

import com.prilevex.db.Entity;
import com.valrarel.dbmodel.TongzhiDB;
import com.valrarel.dbmodel.TongzhiDatabase;
import com.valrarel.logicmodel.TongzhiLM;

import java.util.ArrayList;

public class TongzhiScenario implements ScenarioInterface {


    public Entity chaxunEntityByqunID(String time){

        return TongzhiDatabase.chaxunEntity(time);
    }
    public ArrayList<Object> chaxunsuoyou (){
        ArrayList<Object> lists=new ArrayList<Object>();
        // Runs the full query once only to log its result under the tag "info", before the query
        // that is actually converted.
        Log.i("info","=====TongzhiScenario==="+TongzhiDatabase.chaxunsuoyouEntity());
        ArrayList<Entity>  listsEntity = TongzhiDatabase.chaxunsuoyouEntity();
        for (Entity item : listsEntity) {
            lists.add( new TongzhiLM((TongzhiDB) item));
        }
        return lists;

    }
    public void shanchusuoyou(){
        TongzhiDatabase.shanchusuoyou();
    }

    public ArrayList<Entity> chaxunsuoyouEntityByqunID(int qunid) {
        // Calls chaxunEntity with no argument, so the qunid value has no effect on the result.
        return TongzhiDatabase.chaxunEntity();
    }

    public void xiugaiEntityByDingdanhao(String dingdanhao) {
        TongzhiDatabase.xiugaiEntityByDingdanhao(dingdanhao);
    }

    public void xiugaidingdanhao(String dinghao, int banbenhao) {
        TongzhiDatabase.xiugaiDingdanhao(dinghao,banbenhao);
    }

    public void xiugaizhifushijian(String dingdanhao, String zhifushijian) {

    }

}
