/*
 * Static helpers that read assets as a UTF-8 string or a stream, pick random list elements and
 * swap fragments. Both asset methods use mApplication, so setApplication must run before them.
 */
package com.valrarel.dfss_jkbd.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.valrarel.tools.MyApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;

public class CommonTools {
	public static MyApplication mApplication;
	
	public static void setApplication(MyApplication ctx) {
		mApplication = ctx;
	}

	private static final String ENCODING = "UTF-8";

	public static String getAssetsForString(String filename) {
		// Returned unchanged when opening or reading fails, so the caller gets an empty string
		// instead of an exception.
		String str = "";
		InputStream in = null;
		try {
			in = mApplication.getResources().getAssets().open(filename);
			// The buffer is sized from available(), and one read fills it.
			byte[] buffer = new byte[in.available()];
			in.read(buffer);
			str = EncodingUtils.getString(buffer, ENCODING);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return str;
	}
	
	public static InputStream getAssetsForInputStream(String fileName) throws IOException{
		return mApplication.getResources().getAssets().open(fileName);
	}

	public static <T> List<T> randomNumbersByParams(List<T> allData,int size) {
		List<T> childData = new ArrayList<T>(size);
		int total = allData.size();
		for (int i = 0; i < size; i++) {
			// Math.random() is in [0,1), so pos runs from 0 to total-1. Picks are with
			// replacement: asking for 3 items from a 2-item list gives 3 entries with repeats. An
			// empty allData throws when size is above 0.
			int pos = (int) (Math.random() * total);
			childData.add(allData.get(pos));
		}
		return childData;
	}
	
	public static void replaceFragmentById(FragmentActivity atc,Fragment frag,int id){
		FragmentTransaction ft = atc.getSupportFragmentManager().beginTransaction();
		ft.replace(id, frag);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		// commit only schedules the replace; it runs later on the main thread, not before this
		// method returns.
		ft.commit();
	}

}
