package com.prilevex.model;

/**
 * A model that names the view class presenting it. The class needs a public (Context)
 * constructor and implements IView.
 */
public interface IViewModel {
	Class<?> getViewClass();
}
