/*
 * Shows one news item: its title, its text indented by eight spaces, and an image downloaded from
 * the item's URL. bind stores the view-model and publishes its link to
 * AppStore.xinwenxiangqinglink. A tap on the image, title or text sets
 * AppStore.tiaozhuanxinwenxiangqing to 1, stores the link again and opens XinwenxiangqingActivity.
 */
package com.valrarel.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilevex.controls.ImageBox;
import com.prilevex.filetransfer.InlineDownloadListener;
import com.prilevex.lib.L;
import com.prilevex.lib.UI;
import com.valrarel.R;
import com.valrarel.activity.XinwenxiangqingActivity;
import com.valrarel.state.AppStore;
import com.valrarel.uimodel.ZhuYeXinWenVM;

public class ZhuYeXinWen1UI extends FrameLayout implements View.OnClickListener {

	private TextView xinwenbiaotiTextView, xinwenneirongTextView;
	private ImageBox xinwentupianImageBox;
	private ZhuYeXinWenVM model;
	private ImageBox xinwen_oneimageBox;

	public ZhuYeXinWen1UI(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_zhuyexinwen1, this);
		initView();

	}

	private void initView() {

		xinwentupianImageBox = (ImageBox) findViewById(R.id.disangeImageBox);
		xinwenbiaotiTextView = (TextView) findViewById(R.id.biaotiTextView);
		xinwenneirongTextView = (TextView) findViewById(R.id.neirongTextView);
		xinwentupianImageBox.setOnClickListener(this);
		xinwenneirongTextView.setOnClickListener(this);
		xinwenbiaotiTextView.setOnClickListener(this);

	}

	public void bind(ZhuYeXinWenVM vm) {
		model = vm;
		// A null or empty URL skips the download, so the image box keeps whatever it showed
		// before.
		if (model.image_url != null && model.image_url.length() > 0) {
			xiazaitupian(model.image_url);
		}
		xinwenbiaotiTextView.setText(model.biaoti);
		xinwenneirongTextView.setText("        " + model.News);
		AppStore.xinwenxiangqinglink = model.newslink;

	}

	private void xiazaitupian(final String bannerURL) {

		L.file.download(bannerURL, null,
				new InlineDownloadListener() {

					@Override
					public void succeeded(String path) {// 返回圖片路徑

						Log.i("kou", bannerURL + "====下载成功图片" + path);

						// The bitmap is decoded from the downloaded file's path; a failed download
						// only logs and leaves the previous image in place.
						xinwentupianImageBox
								.setImageBitmap(BitmapFactory.decodeFile(path));
					}

					@Override
					public void failed() {
						Log.i("kou", bannerURL + "====下载图片失败");
					}

				});
	}

	@Override
	public void onClick(View v) {
		// model is null until the first bind, so taps before then do nothing.
		if (model != null) {
			AppStore.tiaozhuanxinwenxiangqing = 1;
			AppStore.xinwenxiangqinglink = model.newslink;
			UI.push(XinwenxiangqingActivity.class);
		}

	}

}
