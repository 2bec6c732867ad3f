/*
 * Shows a list of stops whose screen title comes from AppStore.xianluName, and shows the chosen
 * item's pictures as swipeable pages. XianludianjiUI loads the list data and reports choices back
 * to this activity. xianshitupian reveals the picture layout and, for a
 * DianJiXianLuListBoxcellviewVM, rebuilds pageScrollView with one XuechechexingView page per
 * non-empty picture URL. xuanze(String) hides that layout again. The left title-bar button pops
 * the screen through UI.pop.
 */
package com.valrarel.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.prilevex.controls.PageScrollView;
import com.prilevex.lib.UI;
import com.valrarel.R;
import com.valrarel.cellviewmodel.DianJiXianLuListBoxcellviewVM;
import com.valrarel.listener.KaoShiListener;
import com.valrarel.listener.TitlebarListener;
import com.valrarel.listener.zhandiantupianListener;
import com.valrarel.state.AppStore;
import com.valrarel.ui.TitleBarUI;
import com.valrarel.ui.XianludianjiUI;
import com.valrarel.view.XuechechexingView;
import com.valrarel.viewmodel.XuechechexingVM;

import java.util.ArrayList;

public class XianludianjiActiivty extends JichuActivity implements TitlebarListener, zhandiantupianListener, KaoShiListener {

    private LinearLayout pageLinearLayout;
    private PageScrollView pageScrollView;
    private XianludianjiUI xianludianjiUI;
    private TitleBarUI titleBarUI;
    /**
     * The item most recently passed to xianshitupian. jiazaitupina reads its three picture fields,
     * so it must be set before that method runs.
     */
    private DianJiXianLuListBoxcellviewVM model;
    /**
     * Holds the URLs for the current item only, because it is cleared at the start of every
     * rebuild.
     */
    ArrayList<String> vmlist = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UI.enter(this);
        setContentView(R.layout.activity_xianludianji);
        initTitleBar();

    }


    // 初始化自定义标题栏,包括标题栏数据的加载
    private void initTitleBar() {
        pageLinearLayout = (LinearLayout) findViewById(R.id.pageLinearlayout);
        pageScrollView = (PageScrollView) findViewById(R.id.pageScrollView);
        pageScrollView.setCanScrollBack(true);
        titleBarUI = (TitleBarUI) findViewById(R.id.xianludianji_titlebar);
        titleBarUI.setTitle(AppStore.xianluName);
        titleBarUI.setLeftButtonImage(R.drawable.fanhui_selector);
        xianludianjiUI = (XianludianjiUI) findViewById(R.id.xianludianjiUI);
        xianludianjiUI.setLisenter(this);
        // The listener is attached first, so any callback raised while the list data loads already
        // has this activity as its target.
        xianludianjiUI.initListBoxData();
        // The title bar reports presses through this anonymous listener, where index 1 (the left
        // button) pops the screen.
        titleBarUI.setListener(new TitlebarListener() {

            @Override
            public void xuanze(int index) {
                if (index == 1) {
                    UI.pop();
                }

            }
        });
    }

    @Override
    public void xuanze(int index) {
        if (index == 1) {
            UI.pop();
        }
    }


    @Override
    public void xianshitupian(Object obj) {
        // The layout is made visible for any object, but only a DianJiXianLuListBoxcellviewVM
        // causes the pages to be rebuilt.
        pageLinearLayout.setVisibility(View.VISIBLE);
        if (obj instanceof DianJiXianLuListBoxcellviewVM) {
            model = (DianJiXianLuListBoxcellviewVM) obj;
            jiazaitupina();

        }
    }

    @Override
    public void xuanze(String name) {
        // Hides the whole picture area and leaves the existing pages in place until the next
        // rebuild.
        pageLinearLayout.setVisibility(View.GONE);

    }

    public void jiazaitupina() {
        // Clears the pages first so that pictures from a previously chosen item do not stay in the
        // scroller.
        pageScrollView.clearPages();

        vmlist.clear();
        // If all three fields are empty, the scroller is hidden and a toast is shown. Otherwise
        // the non-empty URLs are kept in field order. For example, pic1 "a", pic2 "" and pic3 "c"
        // give vmlist [a, c] and two pages.
        if (!TextUtils.isEmpty(model.fchrStopPic1)
                || !TextUtils.isEmpty(model.fchrStopPic2)
                || !TextUtils.isEmpty(model.fchrStopPic3)) {

            if (!TextUtils.isEmpty(model.fchrStopPic1)) {
                vmlist.add(model.fchrStopPic1);
            }

            if (!TextUtils.isEmpty(model.fchrStopPic2)) {
                vmlist.add(model.fchrStopPic2);
            }

            if (!TextUtils.isEmpty(model.fchrStopPic3)) {
                vmlist.add(model.fchrStopPic3);
            }

            Log.i("info", "====vmlist" + vmlist);

            if (vmlist.size() > 0) {

                pageScrollView.setVisibility(View.VISIBLE);
                for (int i = 0; i < vmlist.size(); i++) { // 循环添加每一页
                    XuechechexingVM tupianVM = new XuechechexingVM();
                    tupianVM.tupianUrl = vmlist.get(i);
                    XuechechexingView view = new XuechechexingView(
                            getApplicationContext());
                    // Sets this shared flag to 1 for each page built.
                    // XueCheZhiNanActivity.onResume turns a 1 into 2.
                    AppStore.dianjichexingtupian = 1;
                    view.setListener(this);
                    pageScrollView.addView(view);
                    view.bind(tupianVM);
                }
            }
        }else{
            pageScrollView.setVisibility(View.GONE);
            UI.showToast("暂无图片！");
        }
    }

}
