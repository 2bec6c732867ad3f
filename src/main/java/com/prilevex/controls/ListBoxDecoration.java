package com.prilevex.controls;

import android.graphics.Canvas;
import android.widget.ListView;

/**
 * Extra drawing for a ListBox: below and above the whole box, and below and above the rows of
 * its list view.
 */
public abstract class ListBoxDecoration {

	public abstract void drawDecorationAboveListBox(ListBox listBox, Canvas canvas);

	public abstract void drawDecorationBelowListBox(ListBox listBox, Canvas canvas);

	public abstract void drawDecorationAboveListView(ListView listView, Canvas canvas);

	public abstract void drawDecorationBelowListView(ListView listView, Canvas canvas);
}
