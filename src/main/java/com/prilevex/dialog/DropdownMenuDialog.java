/*
 * Draws a dropdown list as a full-size overlay view inside the current activity's content
 * container. show computes where the list fits next to the anchor view, adds this view and its
 * ListBox, and keeps the geometry for onMeasure, onLayout and drawing. The shade, fill and border
 * come from the app's dropdown options. Picking an item or touching outside the list removes the
 * overlay and tells the DialogQueue to advance.
 */
package com.prilevex.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.prilevex.AppContext;
import com.prilevex.ContentPresenter;
import com.prilevex.controls.ListBox;
import com.prilevex.controls.ListBoxTextCell;
import com.prilevex.controls.OnListBoxItemClickListener;

import java.util.ArrayList;

public class DropdownMenuDialog extends ViewGroup {
	private ViewGroup rootContainer;
	private ListBox listBox;
	private Point viewContainerLocation;
	private Point listBoxLocation;
	private int listBoxWidth;
	private int listBoxHeight;
	private ItemsDialogListener listener;
	private Object selectedItem;

	public DropdownMenuDialog(Context context) {
		super(context);
		this.setBackgroundColor(AppContext.options().getMaskColor());
	}

	public void show(View anchorView, ArrayList<?> items, Object selectedItem, ItemsDialogListener listener) {
		Activity activity = AppContext.getCurrentActivity();
		// Positions are kept relative to the content container, because this view is added to it
		// as a child.
		rootContainer = (ViewGroup)activity.getWindow().getDecorView().findViewById(android.R.id.content);
		viewContainerLocation = getLocationInWindow(rootContainer);
		this.listener = listener;
		Point point = getLocationInWindow(anchorView);
		int x = point.x - viewContainerLocation.x;
		int y = point.y - viewContainerLocation.y;
		// Uses the anchor's width, so the list is as wide as the anchor.
		int itemsHeight = getItemsHeight(items, anchorView.getWidth());
		int margin = 5;
		int listBoxHeight, listBoxTop;
		// Example: container height 1000, anchor at y 800 with height 50 gives 1000 - 800 - 50 - 5
		// = 145 pixels below, so the list opens downward at y 850 with a height of at most 145.
		int spaceDownwards = rootContainer.getHeight() - y - anchorView.getHeight() - margin;
		int spaceUpwards = y - margin;
		int minDropdownHeight = 120;
		if (spaceDownwards >= minDropdownHeight) {
			listBoxHeight = Math.min(itemsHeight, spaceDownwards);
			listBoxTop = y + anchorView.getHeight();
		} else if (spaceUpwards >= minDropdownHeight) {
			listBoxHeight = Math.min(itemsHeight, spaceUpwards);
			listBoxTop = y - listBoxHeight;
		} else {
			// If neither side has 120 pixels, the list starts at the anchor's top and covers it,
			// clipped 5 pixels above the container bottom.
			listBoxHeight = Math.min(itemsHeight, rootContainer.getHeight() - y - margin);
			listBoxTop = y;
		}
		this.listBoxLocation = new Point(x, listBoxTop);
		this.listBoxWidth = anchorView.getWidth();
		this.listBoxHeight = listBoxHeight;

		listBox = new ListBox(AppContext.getContext());
		listBox.setItems(items);
		listBox.setOnItemClickListener(new OnListBoxItemClickListener() {
			@Override
			public void onItemClick(ListBox listBox, Object data) {
				if (DropdownMenuDialog.this.listener != null) { DropdownMenuDialog.this.listener.onItemSelected(data); }
				close();
			}
		});
		rootContainer.addView(this);
		addView(listBox);

		// Stored after the views are added; onLayout reads it when the list is first laid out.
		this.selectedItem = selectedItem;
	}

	public void close() {
		rootContainer.removeView(this);
		// Every close, whether by item pick or by dismiss, advances the queue once.
		DialogQueue.getInstance().removeDialog();
	}

	public void dismiss() {
		if (listener != null) {
			listener.onNothingSelected();
		}
		close();
	}

	private static int getItemsHeight(ArrayList<?> items, int width) {
		// The 5-pixel base plus the first row's height times the count assumes all rows match the
		// first; 4 rows of 40 give 165.
		int height = 5;
		if (items.size() > 0) {
			ContentPresenter cp = new ContentPresenter(AppContext.getContext());
			cp.setStringViewClass(ListBoxTextCell.class);
			cp.setContent(items.get(0));
			// ORing EXACTLY with a non-negative width builds the same spec as
			// MeasureSpec.makeMeasureSpec; passing 0 for the height means UNSPECIFIED, so the row
			// takes its natural height.
			int widthMeasureSpec = MeasureSpec.EXACTLY | width;
			cp.measure(widthMeasureSpec, 0);
			height += cp.getMeasuredHeight() * items.size();
		}
		return height;
	}

	private static Point getLocationInWindow(View view) {
		int[] location = new int[2];
		view.getLocationInWindow(location);
		return new Point(location[0], location[1]);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The list is forced to the computed box, while this overlay takes whatever size its
		// parent offers.
		listBox.measure(MeasureSpec.EXACTLY | listBoxWidth, MeasureSpec.EXACTLY | listBoxHeight);
		setMeasuredDimension(
				MeasureSpec.getSize(widthMeasureSpec),
				MeasureSpec.getSize(heightMeasureSpec)
		);
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		listBox.layout(listBoxLocation.x, listBoxLocation.y, listBoxLocation.x + listBoxWidth, listBoxLocation.y + listBoxHeight);
		if (selectedItem != null) {
			// Deferred to the next message, because scrolling needs the list's children laid out;
			// clearing selectedItem stops later layouts from scrolling back.
			post(new Runnable() {
				@Override
				public void run() {
					listBox.scrollToItem(selectedItem);
					selectedItem = null;
				}
			});
		}
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		// Shade and fill are drawn under the list and the border over it, so list rows never hide
		// the border.
		drawShade(canvas);
		drawItemsBackground(canvas);
		super.dispatchDraw(canvas);
		drawBorder(canvas);
	}

	private void drawShade(Canvas canvas) {
		int shadeOffset = AppContext.options().dropdownMenu().getShadeOffset();
		// An offset of 0 turns the shade off; a positive offset moves it right and down.
		if (shadeOffset != 0) {
			int roundedRadius = AppContext.options().dropdownMenu().getRoundedRadius();
			Paint paint = AppContext.options().dropdownMenu().getShadePaint();
			int left = listBoxLocation.x + shadeOffset;
			int top = listBoxLocation.y + shadeOffset;
			RectF rect = new RectF(left, top, left + listBoxWidth, top + listBoxHeight);
			if (roundedRadius > 0) {
				canvas.drawRoundRect(rect, roundedRadius, roundedRadius, paint);
			} else {
				canvas.drawRect(rect, paint);
			}
		}
	}

	private void drawItemsBackground(Canvas canvas) {
		int roundedRadius = AppContext.options().dropdownMenu().getRoundedRadius();
		Paint fillPaint = AppContext.options().dropdownMenu().getBackgroundPaint();
		RectF rect = new RectF(listBoxLocation.x, listBoxLocation.y, listBoxLocation.x + listBoxWidth, listBoxLocation.y + listBoxHeight);
		if (roundedRadius > 0) {
			canvas.drawRoundRect(rect, roundedRadius, roundedRadius, fillPaint);
		} else {
			canvas.drawRect(rect, fillPaint);
		}
	}

	private void drawBorder(Canvas canvas) {
		int roundedRadius = AppContext.options().dropdownMenu().getRoundedRadius();
		Paint borderPaint = AppContext.options().dropdownMenu().getBorderPaint();
		RectF rect = new RectF(listBoxLocation.x, listBoxLocation.y, listBoxLocation.x + listBoxWidth, listBoxLocation.y + listBoxHeight);
		if (roundedRadius > 0) {
			canvas.drawRoundRect(rect, roundedRadius, roundedRadius, borderPaint);
		} else {
			canvas.drawRect(rect, borderPaint);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int x = (int)event.getX();
			int y = (int)event.getY();
			boolean isOnContainerHit =
					(x >= listBoxLocation.x && x <= listBoxLocation.x + listBoxWidth) &&
							(y >= listBoxLocation.y && y <= listBoxLocation.y + listBoxHeight);
			if (!isOnContainerHit) {
				// A press outside the list box, edges included as inside, dismisses the menu and
				// reports that nothing was selected.
				dismiss();
			}
		}
		// Never intercepts, so presses inside still reach the ListBox and its item clicks.
		return false;
	}
}
