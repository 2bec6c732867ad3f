/*
 * Starts a server request on creation and shows its result count through the title bar.
 * initListBoxData reads stored entities for group 1 through TongzhiScenario and takes the time of
 * the first one, or an empty string when there are none. It builds a signature string from a key,
 * the AppStore org code and student ID, and a random RN, then calls ServiceShell.Huoqutongzhi. The
 * callback passes the size of the returned list to titleBarUI.settuisong. The tongzhi callback
 * resets that count to 0 before pushing TongZhiActivity.
 */
package com.valrarel.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.prilevex.db.Entity;
import com.prilevex.lib.UI;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.valrarel.R;
import com.valrarel.dbmodel.TongzhiDB;
import com.valrarel.listener.TongzhiListener;
import com.valrarel.scenario.TongzhiScenario;
import com.valrarel.servicemodel.HuoqutongzhiSM;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;
import com.valrarel.tools.StringTools;
import com.valrarel.ui.TongzhiTitleBarUI;

import java.util.ArrayList;

public class GeRenZhongXinActivity extends JichuActivity implements
        TongzhiListener, View.OnClickListener {
    /**
     * Static and reassigned on every onCreate, so the service callback and other classes reach the
     * bar of the latest created instance.
     */
    public static TongzhiTitleBarUI titleBarUI;
    private TextView zhuxiaoTextView;

    private String shangcichakanshijian;
    ArrayList<Entity> tongzhilist = new ArrayList<>();
    private int tuisongtongzhi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UI.enter(this);
        setContentView(R.layout.activity_gerenzhongxin);
        initTitBar();
        init();
        initListBoxData();
    }

    private void init() {
        zhuxiaoTextView = (TextView) findViewById(R.id.gerendibu);
        zhuxiaoTextView.setOnClickListener(this);
    }

    private void initTitBar() {
        titleBarUI = (TongzhiTitleBarUI) findViewById(R.id.gerenzhongxin_titlebar);
        titleBarUI.setListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While AppStore.isexit is set, this screen pops itself as soon as it comes back to the
        // front.
        if (AppStore.isexit) {
            UI.pop();
        }
        UI.enter(this);
    }


    @Override
    public void tongzhi() {
        titleBarUI.settuisong(0);
        UI.push(TongZhiActivity.class);
    }

    @Override
    public void zhuye() {
        UI.push(ShouyeActivity.class);
        // finish() after the push removes this activity from the back stack, so going back from
        // ShouyeActivity does not return here.
        finish();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gerendibu:
                // Clearing the student ID and password means later requests built from AppStore
                // carry empty values until they are set again.
                AppStore.fchrStudentID = "";
                AppStore.fchrPassWord = "";
                UI.push(ShouyeActivity.class);
                finish();
                break;

            default:
                break;
        }
    }

    // 初始化通知栏数据
    private void initListBoxData() {
        tongzhilist = new TongzhiScenario().chaxunsuoyouEntityByqunID(1);
        if (tongzhilist != null && tongzhilist.size() > 0) {
            // Only the first entity's time is used, so which time is sent depends on the order
            // that chaxunsuoyouEntityByqunID returns.
            TongzhiDB db = (TongzhiDB) tongzhilist.get(0);
            shangcichakanshijian = db.time;
        } else {
            shangcichakanshijian = "";
        }
        String RN = StringTools.getRandom();
        String Signatrue;
        // Joins the key, org code, student ID and RN with & in that order. The same RN is also
        // passed to Huoqutongzhi as its own argument.
        Signatrue = "SecurityKey=YOUR_SECURITY_KEY" + "&fchrOrgCode="
                + AppStore.fchrOrgCode + "&fchrStudentID="
                + AppStore.fchrStudentID + "&RN=" + RN;

        ServiceShell.Huoqutongzhi(AppStore.fchrOrgCode,
                AppStore.fchrStudentID, shangcichakanshijian, Signatrue,
                AppStore.fchrPassWord, RN,
                new DataCallback<ArrayList<HuoqutongzhiSM>>() {
                    @Override
                    public void run(ServiceContext serviceContext,
                                    ArrayList<HuoqutongzhiSM> items) {
                        Log.i("info", "===个人中心掉通知接口===="
                                + serviceContext.isSucceeded());
                        // A null response leaves the previous count on the title bar; a non-null
                        // empty list sets it to 0.
                        if (items != null) {
                            Log.i("info",
                                    "=====通知个数" + items.size() + "数据库个数"
                                            + tongzhilist.size());
                            tuisongtongzhi = items.size();
                            titleBarUI.settuisong(tuisongtongzhi);
                        }
                    }
                });
    }

}
