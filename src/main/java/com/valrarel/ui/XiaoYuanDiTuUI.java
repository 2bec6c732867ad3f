/*
 * A campus-map screen with a zoomable image, a grid of map-name tabs, and a customer-service phone
 * label. The constructor inflates the layout, binds the views, and requests the map list. On
 * success, with AppStore.errorCode at 0 and a non-empty list, the first map is loaded and marked
 * selected, and the grid adapter is attached. After a successful map request, a second request
 * fills the phone number. Tapping the label dials it through the activity set by setActivity.
 * Tapping a tab moves the selection, tracked in index, and loads that map's photo.
 */
package com.valrarel.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.prilevex.lib.UI;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.valrarel.R;
import com.valrarel.servicemodel.HuoquDituDataSM;
import com.valrarel.servicemodel.LianxiwomenSM;
import com.valrarel.servicemodel.T1Array;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.state.AppStore;
import com.valrarel.tools.ImageLoaderTool;
import com.valrarel.uimodel.XiaoYuanDiTuVM;
import com.valrarel.view.ZoomImageView;

import java.util.ArrayList;

public class XiaoYuanDiTuUI extends FrameLayout implements
		View.OnClickListener {

	private ZoomImageView xiaoyuandituImageBox;
	private Activity activity;
	private GridView gridView;
	/**
	 * Position of the selected tab; it starts at 0, matching the first item that initdituData
	 * marks as selected.
	 */
	private int index;
	public XiaoYuanDiTuVM model;
	private TextView zhaokefuTextView;
	private String kefudianhua;
	private ArrayList<HuoquDituDataSM> dataList = new ArrayList<HuoquDituDataSM>();
	public MyAdapter adapter;
	private Context context;

	public XiaoYuanDiTuUI(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_xiaoyuanditu, this);

		initView();
		initdituData();

	}

	private void initView() {
		adapter = new MyAdapter();
		zhaokefuTextView = (TextView) findViewById(R.id.zhaokefuTextView);
		zhaokefuTextView.setOnClickListener(this);
		xiaoyuandituImageBox = (ZoomImageView) findViewById(R.id.xiaoyuandituImageBox);
		gridView = (GridView) findViewById(R.id.gv_home);
	}

	public void bind(Object data) {
		model = (XiaoYuanDiTuVM) data;

	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.zhaokefuTextView:

			// Before the contact request fills kefudianhua, taps on the label do nothing.
			if (kefudianhua == null) {
				break;
			}
			Intent mIntentP = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + kefudianhua));
			// setActivity must have been called first. ACTION_CALL dials directly and on Android
			// needs the CALL_PHONE permission.
			activity.startActivity(mIntentP);
			break;

		default:
			break;
		}

	}

	private void initdituData() {
		ServiceShell.huoquxiaoyuanditu(new DataCallback<T1Array<HuoquDituDataSM>>() {

			@Override
			public void run(ServiceContext context,
					T1Array<HuoquDituDataSM> object) {
				if (context.isSucceeded()) {

						// The check reads the shared AppStore.errorCode, not a field of the
						// response.
						if (AppStore.errorCode == 0 && object != null
								&& object.size() > 0) {
							for (HuoquDituDataSM huoquDituDataSM : object) {
								dataList.add(huoquDituDataSM);
							}
							ImageLoaderTool.loadImageViewSuofang(dataList.get(0).fchrPhotoPath, xiaoyuandituImageBox);
							dataList.get(0).isXuanzhong = true;
							gridView.setAdapter(adapter);
							adapter.notifyDataSetChanged();
						} else {
							UI.showToast("加载地图失败");
						}

					// Runs only when the map request succeeded, whether or not any maps were
					// returned.
					initdata();
				}

			}
		});
	}

	private void initdata() {

		ServiceShell.Lianxiwomen(AppStore.fchrOrgCode,
				new DataCallback<ArrayList<LianxiwomenSM>>() {

					@Override
					public void run(ServiceContext context,
							final ArrayList<LianxiwomenSM> items) {

						if (context.isSucceeded()) {
							// Only the first contact entry is used; its fchrHJ becomes the number
							// dialed.
							if (items != null && items.size() > 0) {
								LianxiwomenSM sm = items.get(0);

								Log.i("info", "===dizhi===="+sm.fchrContent);
								kefudianhua = sm.fchrHJ;
								zhaokefuTextView.setText("找不到？找客服" + kefudianhua);

							}
						}
					}
				});
	}

	/**
	 * Adapter that shows dataList as tabs in the grid; an item's isXuanzhong flag picks the
	 * highlighted background.
	 */
	public class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder vh;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = View.inflate(context, R.layout.mygrideview, null);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			// The TextView is looked up again on every call, whether the row view is new or
			// recycled.
			vh.tv = (TextView) convertView.findViewById(R.id.shanchang_tv);
			if (dataList.get(position).isXuanzhong) {

				vh.tv.setBackgroundResource(R.drawable.tihuantab);
			} else {
				vh.tv.setBackgroundResource(R.drawable.dibutab);
			}
			vh.tv.setText(dataList.get(position).fchrSchoolMapName);
			vh.tv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// Example: with index 0 selected, tapping position 2 clears item 0, sets item
					// 2, stores 2 in index, and notifyDataSetChanged redraws both backgrounds.
					dataList.get(index).isXuanzhong = false;
					dataList.get(position).isXuanzhong = true;
					index = position;
					// setSourceData is called only when both x and y differ from -1; otherwise the
					// new image loads without it.
					if (xiaoyuandituImageBox.x != -1
							&& xiaoyuandituImageBox.y != -1) {
						xiaoyuandituImageBox.setSourceData();
					}
					ImageLoaderTool.loadImageViewSuofang(dataList.get(position).fchrPhotoPath, xiaoyuandituImageBox);
					notifyDataSetChanged();
				}
			});

			return convertView;
		}

	}

	private class ViewHolder {
		TextView tv;
	}

}
