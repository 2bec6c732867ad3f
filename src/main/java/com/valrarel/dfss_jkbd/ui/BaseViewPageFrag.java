/*
 * Uses an inflated layout as the BaseFrag content. The layout holds a text view and a ViewPager.
 * It is built once and reused across view rebuilds, with the pager's adapter taken from getAdapter
 * a single time. On reuse, the kept view is detached from its old parent so BaseFrag can add it
 * again.
 */
package com.valrarel.dfss_jkbd.ui;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrarel.R;

public abstract class BaseViewPageFrag extends BaseFrag{
	protected TextView mJishiTv;
	protected View mView;
	
	@Override
	protected View initContainerView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		if(mView != null){
			ViewGroup parent = (ViewGroup) mView.getParent();
			if(parent != null){
				parent.removeView(mView);
			}
		}else{
			// attachToRoot is false because BaseFrag's onCreateView adds the view to its own
			// layout.
			mView = inflater.inflate(R.layout.jishiviewpager, container,false);
			mJishiTv = (TextView) mView.findViewById(R.id.jishitv);
    		setJishiTextViewVisible(mJishiTv);
			ViewPager viewpager = (ViewPager)mView.findViewById(R.id.viewpager);
			viewpager.setAdapter(getAdapter());  
		}	
		return  mView;
	}
	/**
	 * Hook called once on first inflation; it does nothing by default, so subclasses override it
	 * to show or hide the text view.
	 */
	protected void setJishiTextViewVisible(View view){
		
	}
	protected abstract PagerAdapter getAdapter();
}
