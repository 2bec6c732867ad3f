package com.prilevex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilevex.model.BindingManager;
import com.prilevex.model.ViewClassMapper;
import com.prilevex.tools.ViewExtensions;

/**
 * Shows one content object: a View as it is, a String through the string view class (or a plain
 * TextView), and a view model through the view class it names, bound to the model. The view is
 * reused while the class stays the same.
 */
public class ContentPresenter extends FrameLayout implements IContentControl {

	private Object content;
	private View view;
	private Class<?> stringViewClass;
	// False while the view is a View given as content, which must not be reused for other content.
	private boolean isCreatedView;

	public ContentPresenter(Context context) {
		super(context);
	}

	public ContentPresenter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setStringViewClass(Class<?> stringViewClass) {
		this.stringViewClass = stringViewClass;
	}

	public Object getContent() {
		return content;
	}

	/**
	 * The view presenting the content, or null when there is none.
	 */
	public View getView() {
		return view;
	}

	public void setContent(Object content) {
		this.content = content;
		if (content == null) {
			setView(null);
			isCreatedView = false;
		} else if (content instanceof View) {
			View v = (View)content;
			if (v != view && v.getParent() instanceof ViewGroup) {
				((ViewGroup)v.getParent()).removeView(v);
			}
			setView(v);
			isCreatedView = false;
		} else {
			Class<?> viewClass = content instanceof String ? stringViewClass : ViewClassMapper.getViewClass(content);
			if (viewClass == null) {
				if (!isCreatedView || view.getClass() != TextView.class) {
					setView(new TextView(getContext()));
					isCreatedView = true;
				}
				((TextView)view).setText(content.toString());
			} else {
				if (!isCreatedView || view.getClass() != viewClass) {
					setView(ViewExtensions.createView(viewClass, getContext()));
					isCreatedView = view != null;
				}
				if (view != null) {
					BindingManager.getInstance().bind(view, content);
				}
			}
		}
	}

	private void setView(View v) {
		if (v == view) {
			return;
		}
		removeAllViews();
		view = v;
		if (v != null) {
			addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
	}
}
