/*
 * Shows up to three news items side by side, each a text and a downloaded image in its own
 * clickable column. bind keeps a copy of the list, fills columns 1 to 3 from list positions 0 to
 * 2, and starts one download per filled column. Each download is tagged with its column number so
 * the callback picks the right ImageBox. A column tap stores the matching item's link in
 * AppStore.xinwenxiangqinglink and opens XinwenxiangqingActivity.
 */
package com.valrarel.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilevex.controls.ImageBox;
import com.prilevex.filetransfer.InlineDownloadListener;
import com.prilevex.lib.L;
import com.prilevex.lib.UI;
import com.valrarel.R;
import com.valrarel.activity.XinwenxiangqingActivity;
import com.valrarel.state.AppStore;
import com.valrarel.uimodel.ZhuYeXinWenVM;

import java.util.ArrayList;

public class ZhuYeXinWenUI extends FrameLayout implements View.OnClickListener {

	private TextView neirong_oneTextView, neirong_twoTextView,
			neirong_threeTextView;

	private ImageBox xinwen_oneimageBox, xinwen_twoimageBox,
			xinwen_threeimageBox;

	private LinearLayout xinwen_zuo_linearLayout, xinwen_zhong_linearLayout,
			xinwen_you_linearLayout;

	/**
	 * Copy of the last bound list. onClick reads it by column, so indexes 0, 1 and 2 match the
	 * left, middle and right columns.
	 */
	private ArrayList<ZhuYeXinWenVM> zhuyexinwenList = new ArrayList<ZhuYeXinWenVM>();
	public ZhuYeXinWenVM model;

	public ZhuYeXinWenUI(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_zhuyexinwen, this);
		initView();

	}

	private void initView() {

		neirong_oneTextView = (TextView) findViewById(R.id.neirongone);
		neirong_twoTextView = (TextView) findViewById(R.id.neirongtwo);
		neirong_threeTextView = (TextView) findViewById(R.id.neirongthree);

		xinwen_oneimageBox = (ImageBox) findViewById(R.id.diyigeImageBox);
		xinwen_twoimageBox = (ImageBox) findViewById(R.id.diergeImageBox);
		xinwen_threeimageBox = (ImageBox) findViewById(R.id.disangeImageBox);

		xinwen_zuo_linearLayout = (LinearLayout) findViewById(R.id.xinwen_zuo_linearlayout);
		xinwen_zhong_linearLayout = (LinearLayout) findViewById(R.id.xinwen_zhong_linearlayout);
		xinwen_you_linearLayout = (LinearLayout) findViewById(R.id.xinwen_you_linearlayout);

		xinwen_zuo_linearLayout.setOnClickListener(this);
		xinwen_zhong_linearLayout.setOnClickListener(this);
		xinwen_you_linearLayout.setOnClickListener(this);

	}

	public void bind(ArrayList<ZhuYeXinWenVM> ZhuYeXinWenVMlist) {

		zhuyexinwenList.clear();
		Log.i("info", "===主页下新闻===" + ZhuYeXinWenVMlist.size());
		// With fewer than three items every column is hidden first, and only the filled ones are
		// shown again below. Example: two items hide all three, then left and middle become
		// visible and right stays GONE. With three or more items nothing is hidden here, and all
		// three are made visible below.
		if(ZhuYeXinWenVMlist.size()<3){
			xinwen_zuo_linearLayout.setVisibility(View.GONE);
			xinwen_zhong_linearLayout.setVisibility(View.GONE);
			xinwen_you_linearLayout.setVisibility(View.GONE);
		}
		
		if (ZhuYeXinWenVMlist != null && ZhuYeXinWenVMlist.size() > 0) {

			// Every item is copied, including any beyond the third, though only the first three
			// are displayed.
			for (ZhuYeXinWenVM model : ZhuYeXinWenVMlist) {
				zhuyexinwenList.add(model);
			}

		}
		// ===第一个新闻
		if (ZhuYeXinWenVMlist.size() >= 1) {
			neirong_oneTextView.setText(ZhuYeXinWenVMlist.get(0).News);
			xiazaitupian(ZhuYeXinWenVMlist.get(0).image_url, 1);
			xinwen_zuo_linearLayout.setVisibility(View.VISIBLE);
		}
		// ===第二个新闻
		if (ZhuYeXinWenVMlist.size() >= 2) {
			neirong_twoTextView.setText(ZhuYeXinWenVMlist.get(1).News);
			xiazaitupian(ZhuYeXinWenVMlist.get(1).image_url, 2);
			xinwen_zhong_linearLayout.setVisibility(View.VISIBLE);
		}
		// ===第三个新闻
		if (ZhuYeXinWenVMlist.size() >= 3) {
			neirong_threeTextView.setText(ZhuYeXinWenVMlist.get(2).News);
			xiazaitupian(ZhuYeXinWenVMlist.get(2).image_url, 3);
			xinwen_you_linearLayout.setVisibility(View.VISIBLE);
		}

	}

	// ==============================================
	private void xiazaitupian(final String bannerURL, final int index) {

		L.file.download(bannerURL, null,
				new InlineDownloadListener() {

					@Override
					public void succeeded(String path) {// 返回圖片路徑

						Log.i("kou", bannerURL + "====下载成功图片" + path);

						switch (index) {
						case 1:
							xinwen_oneimageBox.setImageBitmap(BitmapFactory
									.decodeFile(path));
							break;
						case 2:
							xinwen_twoimageBox.setImageBitmap(BitmapFactory
									.decodeFile(path));
							break;
						case 3:
							xinwen_threeimageBox.setImageBitmap(BitmapFactory
									.decodeFile(path));
							break;

						default:
							break;
						}

					}

					@Override
					public void failed() {
						// On failure the column shows the bundled banner drawable instead of its
						// downloaded image.
						switch (index) {
						case 1:
							xinwen_oneimageBox
									.setImageResource(R.drawable.banner);
							break;
						case 2:
							xinwen_twoimageBox
									.setImageResource(R.drawable.banner);
							break;
						case 3:
							xinwen_threeimageBox.setImageResource(R.drawable.banner);
							break;

						default:
							break;
						}
						Log.i("kou", bannerURL + "====下载图片失败");

					}

				});
	}

	@Override
	public void onClick(View v) {
		// A GONE column receives no clicks, so get(1) and get(2) are reached only when bind showed
		// those columns, that is, when the list had at least two or three items.
		if (zhuyexinwenList != null && zhuyexinwenList.size() > 0) {
			switch (v.getId()) {
			case R.id.xinwen_zuo_linearlayout:
				AppStore.xinwenxiangqinglink = zhuyexinwenList.get(0).newslink;
				UI.push(XinwenxiangqingActivity.class);
				break;
			case R.id.xinwen_zhong_linearlayout:
				AppStore.xinwenxiangqinglink = zhuyexinwenList.get(1).newslink;
				UI.push(XinwenxiangqingActivity.class);
				break;
			case R.id.xinwen_you_linearlayout:
				AppStore.xinwenxiangqinglink = zhuyexinwenList.get(2).newslink;
				UI.push(XinwenxiangqingActivity.class);
				break;

			default:
				break;
			}
		}

		// Logged on every tap, so with an empty list it shows whatever link an earlier view
		// stored.
		Log.i("info", "==首页新闻链接===" + AppStore.xinwenxiangqinglink);

	}
}
