/*
 * Loads the bus screen's layout, finds its TabControl, and fills it with the app's tab cell views
 * as headers and plain text views as contents. The first test shows that tapping a header's
 * container moves the page scroll view and the selected header background together. It also shows
 * that swipes are ignored while dragging is off and switch tabs once it is on, and which indices
 * the selection listener receives. The second test puts the headers on the right and checks that
 * the selected content is shown to their left.
 */
package com.prilevex.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.prilevex.Gestures;
import com.prilevex.ItemsPresenter;
import com.valrarel.AppTestCase;
import com.valrarel.R;
import com.valrarel.activity.JichuActivity;
import com.valrarel.view.tabcellview;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class TabControlTest extends AppTestCase {

	/** Which of the app's tab cells show the selected background. */
	private static String selectedTabs(ArrayList<View> headers) {
		String result = "";
		for (View header : headers)
			result += shadowOf(header.findViewById(R.id.banche_tab).getBackground()).getCreatedFromResId() == R.drawable.tihuantab ? "X" : "-";
		return result;
	}

	@Test
	public void headerTapsSwitchTabsAndSelectTheAppsTabCellsAndSwipesOnlyWhenDraggingIsOn() {
		Activity activity = start(JichuActivity.class);
		// The bus screen's layout and set-up: its own tab cells as headers, dragging off.
		activity.setContentView(R.layout.activity_banchechaxun);
		TabControl tabControl = (TabControl)activity.findViewById(R.id.tabControl);
		tabControl.setIsDraggingEnabled(false);
		final ArrayList<Integer> selections = new ArrayList<Integer>();
		tabControl.setOnItemSelectedListener(new TabControlOnItemSelectedListener() {
			@Override
			public void onItemSelect(int index) {
				selections.add(index);
			}
		});
		ArrayList<View> headers = new ArrayList<View>();
		ArrayList<View> contents = new ArrayList<View>();
		for (String name : new String[] {"班车线路图", "班车实时位置", "班车线路列表"}) {
			headers.add(new tabcellview(activity, name));
			TextView page = new TextView(activity);
			page.setText(name);
			contents.add(page);
		}
		tabControl.setHeaders(headers);
		tabControl.setContents(contents);
		tabControl.setSelectedIndex(0);
		Gestures.settle();
		assertEquals("X--", selectedTabs(headers));

		// The inner parts are found by the framework's own ids (com.prilevex.R), not the app's.
		ItemsPresenter buttons = (ItemsPresenter)tabControl.findViewById(com.prilevex.R.id.partItemsPresenter);
		PageScrollView pages = (PageScrollView)tabControl.findViewById(com.prilevex.R.id.partPageScrollView);
		((View)buttons.getItemContainer(1)).performClick();
		Gestures.settle();
		assertEquals(1, pages.getSelectedIndex());
		assertEquals("-X-", selectedTabs(headers));
		// The listener has received 0 twice before the tap's 1. So the set-up calls alone report
		// index 0 twice, and the tap adds exactly one entry.
		assertEquals(Arrays.asList(0, 0, 1), selections);

		// With dragging off, this leftward swipe over the pages must leave the selection at 1.
		Gestures.swipe(pages, pages.getHeight() / 2, 250, 235, 100);
		Gestures.settle();
		assertEquals(1, tabControl.getSelectedIndex());

		// With dragging on (the control's default), a swipe to the left shows the next page, and the headers follow.
		tabControl.setIsDraggingEnabled(true);
		// The same swipe now moves to index 2; the listener gains exactly one entry and the header
		// backgrounds follow.
		Gestures.swipe(pages, pages.getHeight() / 2, 250, 235, 100);
		Gestures.settle();
		assertEquals(2, tabControl.getSelectedIndex());
		assertEquals("--X", selectedTabs(headers));
		assertEquals(Arrays.asList(0, 0, 1, 2), selections);
	}

	@Test
	public void headersPlacedRightStandBesideTheSelectedContent() {
		Activity activity = start(JichuActivity.class);
		activity.setContentView(R.layout.activity_banchechaxun);
		TabControl tabControl = (TabControl)activity.findViewById(R.id.tabControl);
		tabControl.setHeaderLocation(TabControlHeaderLocation.Right);
		ArrayList<View> headers = new ArrayList<View>();
		ArrayList<View> contents = new ArrayList<View>();
		for (String name : new String[] {"班车线路图", "班车实时位置"}) {
			headers.add(new tabcellview(activity, name));
			contents.add(new TextView(activity));
		}
		tabControl.setHeaders(headers);
		tabControl.setContents(contents);
		tabControl.setSelectedIndex(1);
		Gestures.settle();
		// The control wraps each content view, so its parent is the element whose visibility and
		// position are measured.
		View content = (View)contents.get(1).getParent();
		assertTrue(content.isShown());
		// The selected content's right edge is at or left of the header scroll container's left
		// edge.
		assertTrue(content.getRight() <= tabControl.findViewById(com.prilevex.R.id.containerScrollView).getLeft());
	}
}
