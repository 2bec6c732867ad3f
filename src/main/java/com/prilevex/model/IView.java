package com.prilevex.model;

/**
 * A view that shows one model object; bind is called with the model each time the view is given
 * one.
 */
public interface IView {
	void bind(Object data);
}
