package com.valrarel.dfss_jkbd.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of items. Subclasses create a row in newView and fill it in bindView;
 * a recycled row is only bound again.
 */
public abstract class ArrayAdapter<T> extends BaseAdapter {

	private final Context mContext;
	private final List<T> mData = new ArrayList<T>();

	public ArrayAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Replaces the items with a copy of data and redraws the list; null leaves it empty.
	 */
	public void updateData(List<T> data) {
		mData.clear();
		if (data != null) {
			mData.addAll(data);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		T item = getItem(position);
		View view = convertView;
		if (view == null) {
			view = newView(mContext, item, parent, getItemViewType(position));
		}
		bindView(view, position, item);
		return view;
	}

	public abstract View newView(Context context, T data, ViewGroup parent, int type);

	public abstract void bindView(View view, int position, T data);
}
