package com.valrarel.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.prilevex.lib.L;
import com.prilevex.tools.ViewExtensions;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.valrarel.R;
import com.valrarel.state.AppStore;
import com.valrarel.tools.ShareUtil;

/*
 * 分享弹窗 at the bottom of the news detail: shares the current news to WeChat friends or moments
 * through ShareUtil, whose listener toasts how the share ended; 取消 closes it.
 */
public class FenxiangDialogView extends FrameLayout implements View.OnClickListener {

	public FenxiangDialogView(Context context) {
		super(context);
		ViewExtensions.loadLayout(this, R.layout.view_fenxiangdialog);
		findViewById(R.id.weixinimageView).setOnClickListener(this);
		findViewById(R.id.pengyouquanimageView).setOnClickListener(this);
		findViewById(R.id.quxiaoTextView).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		L.dialog.closeDialog();
		switch (v.getId()) {
		case R.id.weixinimageView:
			ShareUtil.shareweixin(AppStore.xinwenjianjie, AppStore.xinwentupian, AppStore.xinwenxiangqinglink);
			ShareUtil.mControler.postShare(getContext(), SHARE_MEDIA.WEIXIN, ShareUtil.snsListtener);
			break;
		case R.id.pengyouquanimageView:
			ShareUtil.sharepengyouquan(AppStore.xinwenjianjie, AppStore.xinwentupian, AppStore.xinwenxiangqinglink);
			ShareUtil.mControler.postShare(getContext(), SHARE_MEDIA.WEIXIN_CIRCLE, ShareUtil.snsListtener);
			break;
		default:
			break;
		}
	}
}
