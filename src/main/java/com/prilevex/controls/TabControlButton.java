/*
 * Header button for one tab: it wraps a ContentPresenter from its layout and keeps the selection
 * state. Each setter for content, colour, drawable or selection calls updateSelection, which
 * redraws the background and passes the state on to the presented view. select and deselect go
 * through setIsSelected, so any caller using ISelectable drives the same path.
 */
package com.prilevex.controls;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import com.prilevex.ContentPresenter;
import com.prilevex.IContentControl;
import com.prilevex.R;
import com.prilevex.tools.ViewExtensions;

/**
 * Header of one tab. It presents the header object and, while selected, shows the selected
 * drawable (or else the selected colour) behind it; a header view that is ISelectable is told too.
 */
public class TabControlButton extends FrameLayout implements IContentControl, ISelectable {
	private ContentPresenter contentPresenter;
	private int selectedColor;
	private Drawable selectedDrawable;
	private boolean isSelected;

	public TabControlButton(Context context) {
		super(context);
		ViewExtensions.loadLayout(this, R.layout.dandelion_controls_tab_control_button);
		// Must come after loadLayout, because the presenter is looked up among the inflated views.
		contentPresenter = (ContentPresenter)findViewById(R.id.partContentPresenter);
	}

	@Override
	public void setContent(Object content) {
		contentPresenter.setContent(content);
		// Runs again because setContent may create a new view, and that view must learn the
		// current selection.
		updateSelection();
	}

	@Override
	public Object getContent() {
		return contentPresenter.getContent();
	}

	public void setSelectedColor(int selectedColor) {
		this.selectedColor = selectedColor;
		updateSelection();
	}

	public void setSelectedDrawable(Drawable selectedDrawable) {
		this.selectedDrawable = selectedDrawable;
		updateSelection();
	}

	public boolean getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
		updateSelection();
	}

	@Override
	public void select() {
		setIsSelected(true);
	}

	@Override
	public void deselect() {
		setIsSelected(false);
	}

	private void updateSelection() {
		// The drawable wins over the colour; with no drawable set, the colour defaults to 0, which
		// gives a transparent ColorDrawable.
		setBackgroundDrawable(!isSelected ? null
				: selectedDrawable != null ? selectedDrawable : new ColorDrawable(selectedColor));
		// Sets the framework's selected state as well, so state-based drawables react.
		setSelected(isSelected);
		View view = contentPresenter.getView();
		if (view instanceof ISelectable) {
			if (isSelected) {
				((ISelectable)view).select();
			} else {
				((ISelectable)view).deselect();
			}
		}
	}
}
