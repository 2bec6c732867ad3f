package com.valrarel.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilevex.lib.UI;
import com.prilevex.tools.ViewExtensions;
import com.valrarel.R;
import com.valrarel.activity.XinwenxiangqingActivity;
import com.valrarel.state.AppStore;
import com.valrarel.uimodel.ShouyebannerVM;

/**
 * 首页轮播图的一页: the banner picture with its title. A tap opens the banner's link in the news
 * detail page, marked as coming from the home carousel.
 */
public class GuanggaoView extends FrameLayout implements View.OnClickListener {

	private ImageView beijingtuImageView;
	private TextView wenziTextView;
	private ShouyebannerVM model;

	public GuanggaoView(Context context) {
		super(context);
		ViewExtensions.loadLayout(this, R.layout.view_zhuyeluntitu);
		beijingtuImageView = (ImageView) findViewById(R.id.shouye_1_beijingtu);
		wenziTextView = (TextView) findViewById(R.id.shouye_1_shang_wenzi);
		setOnClickListener(this);
	}

	/**
	 * index is 0 for the first round of pages and 1 for the copies the carousel adds after it; it
	 * is only logged.
	 */
	public void bind(ShouyebannerVM banner, int index) {
		model = banner;
		Log.i("info", "====轮播图" + index + "====" + banner.bannerURL);
		wenziTextView.setText(banner.titleshang);
		// A picture that can't be loaded leaves the default banner in its place.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.banner).showImageOnFail(R.drawable.banner)
				.showImageForEmptyUri(R.drawable.banner).cacheInMemory(true).cacheOnDisk(true).build();
		ImageLoader.getInstance().displayImage(banner.bannerURL, beijingtuImageView, options);
	}

	@Override
	public void onClick(View v) {
		if (model != null) {
			// 1: reached from the home carousel, so back from the detail opens the news list.
			AppStore.tiaozhuanxinwenxiangqing = 1;
			AppStore.xinwenxiangqinglink = model.link;
			UI.push(XinwenxiangqingActivity.class);
		}
	}
}
