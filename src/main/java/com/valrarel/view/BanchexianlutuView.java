/*
 * Loads one image into an ImagePreview and counts taps on it. huoquxianlutu takes fchrImg of the
 * first Huoqubanchexianlutu item and hands it to xiazaitupian, which passes it to L.file.download.
 * The path given to succeeded becomes the preview source's file path. onClick flips num for each
 * pair of taps within 300 ms.
 */
package com.valrarel.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.prilevex.controls.ImagePreview;
import com.prilevex.filetransfer.InlineDownloadListener;
import com.prilevex.lib.L;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.prilevex.tools.ViewExtensions;
import com.valrarel.R;
import com.valrarel.servicemodel.BanchexinlutuSM;
import com.valrarel.serviceshell.ServiceShell;

import java.util.ArrayList;

public class BanchexianlutuView extends FrameLayout implements View.OnClickListener {
	private ImagePreview tupianImageBox;

	public BanchexianlutuView(Context context) {
		super(context);
		ViewExtensions.loadLayout(this, R.layout.view_banchexianlutu);
		tupianImageBox = ((ImagePreview) findViewById(R.id.tupianImageBox));

		tupianImageBox.setOnClickListener(this);
	}

	/**
	 * Starts false and is flipped by each detected pair of taps.
	 */
	public boolean num;
	private int count = 0;// 点击次数
	private long firstClick;// 第一次点击时间
	private long lastClick;// 第二次点击时间

	// 获取班车线路图
	public void huoquxianlutu() {
		ServiceShell.Huoqubanchexianlutu(new DataCallback<ArrayList<BanchexinlutuSM>>() {

			@Override
			public void run(ServiceContext context,
					ArrayList<BanchexinlutuSM> data) {
				// Only the first element is used; a failure, a null list or an empty list leaves
				// the preview unchanged.
				if (context.isSucceeded() && data != null && data.size() > 0) {
					Log.i("info", "获取到班车线路图的url" + data.get(0).fchrImg);
					// 将URL图片显示在大图页
					xiazaitupian(data.get(0).fchrImg);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		Log.i("info", "---->执行点击事件");
		// A firstClick of 0 means no tap yet. Otherwise the count resets once more than 300 ms
		// pass since the sequence's first tap. Example: taps at 1000 and 1200 ms reach count 2
		// with a 200 ms gap and flip num. A tap at 1250 only raises count to 3, and a tap at 1400
		// resets and starts a new pair.
		if (firstClick != 0
				&& System.currentTimeMillis() - firstClick > 300) {
			count = 0;
		}

		count++;
		if (count == 1) {
			firstClick = System.currentTimeMillis();
			Log.i("info", "=====执行第一次点击===" + count);
		} else if (count == 2) {
			lastClick = System.currentTimeMillis();
			// 两次点击小于300ms 也就是连续点击
			if (lastClick - firstClick < 300) {
				// 双击事件
				if (num) {
					Log.i("info", "--->第一次双击");
					num = false;
				} else {
					Log.i("info", "--->第二次双击");
					num = true;
				}
			}
		}

	}

	// 下载图片
	private void xiazaitupian(final String bannerURL) {
		Log.i("info", "班车线路图开始下载");
		// The second argument is null. On failure only a log line is written, and the preview
		// keeps its previous source.
		L.file.download(bannerURL, null,
				new InlineDownloadListener() {

					@Override
					public void succeeded(String path) {

						Log.i("kou", bannerURL + "====下载成功图片" + path);
						tupianImageBox.getSource().setFilePath(path);
					}

					@Override
					public void failed() {

						Log.i("kou", bannerURL + "====下载图片失败");
					}
				});
	}
}
