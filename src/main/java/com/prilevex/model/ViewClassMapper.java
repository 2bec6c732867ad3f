package com.prilevex.model;

/**
 * Resolves the view class that presents a model.
 */
public class ViewClassMapper {

	/**
	 * The class an IViewModel names, or null for any other object.
	 */
	public static Class<?> getViewClass(Object model) {
		return model instanceof IViewModel ? ((IViewModel)model).getViewClass() : null;
	}
}
