package com.prilevex.model;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Remembers which model each view was last bound to, so controls can go from a tapped view to its
 * model and from a model to the view showing it. Views are held weakly.
 */
public class BindingManager {

	private static BindingManager instance = new BindingManager();

	private WeakHashMap<View, Object> models = new WeakHashMap<View, Object>();

	public static BindingManager getInstance() {
		return instance;
	}

	/**
	 * Records the pair, then hands the model to the view when it is an IView.
	 */
	public void bind(View view, Object model) {
		models.put(view, model);
		if (view instanceof IView) {
			((IView)view).bind(model);
		}
	}

	/**
	 * The model last bound to the view, or null.
	 */
	public Object getModel(View view) {
		return models.get(view);
	}

	/**
	 * The view currently bound to this same model instance, or null.
	 */
	public View getView(Object model) {
		if (model == null) {
			return null;
		}
		for (Map.Entry<View, Object> entry : models.entrySet()) {
			if (entry.getValue() == model) {
				return entry.getKey();
			}
		}
		return null;
	}

	/**
	 * Binds the view again to its model, for instance after the model changed.
	 */
	public void rebind(View view) {
		Object model = getModel(view);
		if (model != null) {
			bind(view, model);
		}
	}

	/**
	 * Binds the view showing this model again, if there is one.
	 */
	public void rebind(Object model) {
		View view = getView(model);
		if (view != null) {
			bind(view, model);
		}
	}
}
