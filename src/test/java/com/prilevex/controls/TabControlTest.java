package com.prilevex.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.prilevex.AppContext;
import com.prilevex.ContentPresenter;
import com.prilevex.Gestures;
import com.prilevex.ItemsPresenter;
import com.prilevex.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TabControlTest {

	@Test
	public void headerTapsAndPageSwipesSwitchTheTab() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AppContext.enter(activity);
		TabControl tabControl = new TabControl(activity);
		tabControl.setHeaderLocation(TabControlHeaderLocation.Top);
		activity.setContentView(tabControl);
		final ArrayList<Integer> selections = new ArrayList<Integer>();
		tabControl.setOnItemSelectedListener(new TabControlOnItemSelectedListener() {
			@Override
			public void onItemSelect(int index) {
				selections.add(index);
			}
		});
		ArrayList<View> contents = new ArrayList<View>();
		for (String text : new String[] {"线路图", "实时位置", "附近站点"}) {
			TextView page = new TextView(activity);
			page.setText(text);
			contents.add(page);
		}
		tabControl.setHeaders(Arrays.asList("班车线路图", "班车实时位置", "附近站点"));
		tabControl.setContents(contents);
		Gestures.settle();

		ItemsPresenter headers = (ItemsPresenter)tabControl.findViewById(R.id.partItemsPresenter);
		PageScrollView pages = (PageScrollView)tabControl.findViewById(R.id.partPageScrollView);
		TabControlButton first = (TabControlButton)headers.getItemContainer(0);
		TabControlButton third = (TabControlButton)headers.getItemContainer(2);
		assertEquals(0, tabControl.getSelectedIndex());
		assertTrue(first.getIsSelected());
		assertEquals("班车线路图", ((TextView)((ContentPresenter)first.findViewById(R.id.partContentPresenter)).getView()).getText().toString());

		third.performClick();
		Gestures.settle();
		assertEquals(2, tabControl.getSelectedIndex());
		assertEquals(2, pages.getSelectedIndex());
		assertTrue(third.getIsSelected());
		assertFalse(first.getIsSelected());
		assertEquals(Arrays.asList(0, 2), selections);

		// Swiping a page to the left shows the next one, and the headers follow.
		first.performClick();
		Gestures.settle();
		Gestures.swipe(pages, pages.getHeight() / 2, 250, 235, 100);
		Gestures.settle();
		assertEquals(1, tabControl.getSelectedIndex());
		assertEquals(1, pages.getSelectedIndex());
		assertTrue(((TabControlButton)headers.getItemContainer(1)).getIsSelected());
		assertEquals(Arrays.asList(0, 2, 0, 1), selections);
	}
}
