/*
 * Drives a PageBox of three text pages with horizontal swipes and records each selection change as
 * "old>new". After every swipe the test settles, then finds the page laid out at the box's left
 * edge. This checks both the reported indices and which page is really in place, including a swipe
 * back past the first page.
 */
package com.prilevex.controls;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.prilevex.ContentPresenter;
import com.prilevex.Gestures;
import com.valrarel.AppTestCase;
import com.valrarel.activity.JichuActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class PageBoxTest extends AppTestCase {

	/** The text of the page laid out at the box's left edge. */
	private static String pageAtLeftEdge(PageBox pageBox) {
		// Returns the first child laid out at x 0 with a nonzero width. Each child is cast to a
		// ContentPresenter wrapping a TextView; null means no page sits at the edge.
		for (int i = 0; i < pageBox.getChildCount(); i++) {
			View cell = pageBox.getChildAt(i);
			if (cell.getLeft() == 0 && cell.getWidth() > 0) {
				return ((TextView)((ContentPresenter)cell).getView()).getText().toString();
			}
		}
		return null;
	}

	@Test
	public void swipesPageForwardAndBackAndStopsAtTheEnds() {
		Activity activity = start(JichuActivity.class);
		PageBox pageBox = new PageBox(activity);
		activity.setContentView(pageBox);
		final ArrayList<String> changes = new ArrayList<String>();
		pageBox.setOnSelectionChangedListener(new OnPageBoxSelectionChangedListener() {
			@Override
			public void onSelectionChanged(PageBox box, int oldIndex, int newIndex) {
				changes.add(oldIndex + ">" + newIndex);
			}
		});
		pageBox.setItems(new ArrayList<String>(Arrays.asList("第一页", "第二页", "第三页")));
		Gestures.settle();
		assertEquals("第一页", pageAtLeftEdge(pageBox));

		float y = pageBox.getHeight() / 2;
		// A leftward move through the given x positions (250, 235, 150) advances from page 0 to
		// page 1.
		Gestures.swipe(pageBox, y, 250, 235, 150);
		Gestures.settle();
		assertEquals(Arrays.asList("0>1"), changes);
		assertEquals("第二页", pageAtLeftEdge(pageBox));

		// The reverse move through 100, 115, 200 goes back from page 1 to page 0.
		Gestures.swipe(pageBox, y, 100, 115, 200);
		Gestures.settle();
		assertEquals(Arrays.asList("0>1", "1>0"), changes);
		assertEquals("第一页", pageAtLeftEdge(pageBox));

		// The first page has nothing before it: the drag is held at 0 and the page snaps back.
		Gestures.swipe(pageBox, y, 100, 115, 250);
		Gestures.settle();
		// The listener still fires when the index does not change, so the last entry is 0>0 rather
		// than no new entry.
		assertEquals("0>0", changes.get(changes.size() - 1));
		assertEquals("第一页", pageAtLeftEdge(pageBox));
	}
}
