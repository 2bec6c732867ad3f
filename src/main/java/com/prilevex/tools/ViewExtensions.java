package com.prilevex.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;

/**
 * Helpers for building views from layouts and classes.
 */
public class ViewExtensions {

	/**
	 * Inflates the layout into the view group, after any children it already has.
	 */
	public static void loadLayout(ViewGroup parent, int layoutId) {
		LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, true);
	}

	/**
	 * Removes every child, then inflates the layout in their place.
	 */
	public static void replaceLayout(ViewGroup parent, int layoutId) {
		parent.removeAllViews();
		loadLayout(parent, layoutId);
	}

	/**
	 * Creates a view through its (Context) constructor, which may be non-public. Returns null when
	 * the class is null or has no such constructor.
	 */
	public static View createView(Class<?> viewClass, Context context) {
		if (viewClass == null) {
			return null;
		}
		try {
			Constructor<?> constructor = viewClass.getDeclaredConstructor(Context.class);
			constructor.setAccessible(true);
			return (View)constructor.newInstance(context);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			return null;
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Cannot create " + viewClass.getName(), e.getCause() != null ? e.getCause() : e);
		}
	}

	/**
	 * The top-most ancestor of the view, or the view itself when it has no parent.
	 */
	public static View findRootView(View view) {
		return view.getRootView();
	}
}
