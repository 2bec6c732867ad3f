/*
 * Uses a ListView as the BaseFrag content. The list is inflated and given its adapter once, then
 * kept in mListView across view rebuilds.
 */
package com.valrarel.dfss_jkbd.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valrarel.R;

public abstract class BaseListFrag extends BaseFrag {
	protected ListView mListView ; 
	
	@Override
	protected View initContainerView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		//复用已创建的列表，先将其从原父布局中移除
		if(mListView != null){
			// When the view is rebuilt, the kept list is removed from its old parent first; adding
			// a view that still has a parent throws IllegalStateException.
			ViewGroup parent = (ViewGroup) mListView.getParent();
			if(parent != null){
				parent.removeView(mListView);
			}
		}else{
			// Inflated with no root, so the list is attached only by BaseFrag.
			mListView = (ListView)inflater.inflate(R.layout.listview, null);
			setAdapter(inflater, mListView, container);
		}	
		return mListView;
	}
	
	abstract protected void setAdapter(LayoutInflater inflater, ListView listView, ViewGroup container);

}
