/*
 * Exercises ListBox and ItemsBox inside a started app screen, using the app's own bus-line cell
 * view and view model rather than plain strings. Each test builds a control, makes it the
 * activity's content view and hands it items. It then calls Gestures.settle() so layout and cell
 * creation finish before children are counted or inspected. The first test checks how each row is
 * bound, that a tap is reported, that a drag is not a tap, and that a later setItems replaces the
 * rows. The second checks that a section's header and items are laid out.
 */
package com.prilevex.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.prilevex.Gestures;
import com.prilevex.itemsbox.IItemsBoxSectionDataSource;
import com.prilevex.itemsbox.ItemsBox;
import com.prilevex.itemsbox.StackLayout;
import com.valrarel.AppTestCase;
import com.valrarel.activity.JichuActivity;
import com.valrarel.cellview.XianLuLieBiaocellview;
import com.valrarel.cellviewmodel.XianLuLieBiaocellviewVM;
import com.valrarel.servicemodel.HuoqubanchexianluSM;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ListBoxTest extends AppTestCase {

	/**
	 * Sets only the line name and stop fields on the service record. Later checks compare a cell's
	 * texts with the view model's two fields, and after the reload with the raw name and stops. So
	 * the cell shows exactly those two values, in that order.
	 */
	private static XianLuLieBiaocellviewVM line(String name, String stops) {
		HuoqubanchexianluSM sm = new HuoqubanchexianluSM();
		sm.fchrBusLineName = name;
		sm.fchrLineStops = stops;
		return new XianLuLieBiaocellviewVM(sm);
	}

	@Test
	public void bindsTheAppsCellViewModelsAndReportsTheTappedOne() {
		Activity activity = start(JichuActivity.class);
		ListBox listBox = new ListBox(activity);
		activity.setContentView(listBox);
		// A one-slot array, so the anonymous listener can store the tapped item in a local the
		// test reads back; it stays null until a tap is reported.
		final Object[] tapped = new Object[1];
		// As the bus screen binds its line list.
		listBox.setCellViewTypes(XianLuLieBiaocellview.class);
		listBox.removeLine();
		listBox.setOnItemClickListener(new OnListBoxItemClickListener() {
			@Override
			public void onItemClick(ListBox box, Object item) {
				tapped[0] = item;
			}
		});
		ArrayList<XianLuLieBiaocellviewVM> lines = new ArrayList<XianLuLieBiaocellviewVM>(Arrays.asList(
				line("1号线", "南山站—训练场"), line("2号线", "西丽站—训练场"), line("3号线", "宝安站—训练场")));
		listBox.setItems(lines);
		// Without settling, the ListView may have no child rows yet and the count below would not
		// hold.
		Gestures.settle();

		ListView listView = listBox.getListView();
		// All three items fit on screen, so each gets a child row and child i shows item i.
		assertEquals(3, listView.getChildCount());
		for (int i = 0; i < 3; i++) {
			View cell = listView.getChildAt(i);
			assertTrue(cell instanceof XianLuLieBiaocellview);
			assertEquals(Arrays.asList(lines.get(i).xianluliebiao_biaoti, lines.get(i).xianluliebiao_xiangxi), texts(cell));
			// getCellForItem must return the very view instance shown for that item, checked by
			// identity.
			assertSame(cell, listBox.getCellForItem(lines.get(i)));
		}

		View second = listView.getChildAt(1);
		// Taps the middle of the second row in ListBox coordinates: half its width across, its top
		// plus half its height down; the listener must receive lines.get(1) itself.
		Gestures.tap(listBox, second.getWidth() / 2, second.getTop() + second.getHeight() / 2);
		assertSame(lines.get(1), tapped[0]);

		// A finger that moves away before lifting is a drag, not a tap.
		tapped[0] = null;
		// Starts on the middle of the same row and moves across the given horizontal positions
		// before lifting, so no item may be reported.
		Gestures.swipe(listBox, second.getTop() + second.getHeight() / 2, 50, 120);
		assertNull(tapped[0]);

		// A reload hands over a new list, which replaces the rows.
		listBox.setItems(new ArrayList<XianLuLieBiaocellviewVM>(Arrays.asList(line("5号线", "龙华站—训练场"))));
		Gestures.settle();
		// One new item leaves exactly one child row, and it shows the new name then the stops.
		assertEquals(1, listView.getChildCount());
		assertEquals(Arrays.asList("5号线", "龙华站—训练场"), texts(listView.getChildAt(0)));
	}

	@Test
	public void itemsBoxShowsASectionWithAHeaderAndNoFooter() {
		Activity activity = start(JichuActivity.class);
		ItemsBox box = new ItemsBox(activity);
		// The box gets its StackLayout before it is shown or given items.
		box.setLayout(new StackLayout(activity));
		activity.setContentView(box);
		ArrayList<Object> sections = new ArrayList<Object>();
		sections.add(new IItemsBoxSectionDataSource() {
			@Override
			public Object getHeader() {
				return "南山总校";
			}

			@Override
			public Object getFooter() {
				return null;
			}

			@Override
			public List getItems() {
				return Arrays.asList("一号线", "二号线");
			}
		});
		// The single element implements the section data source, so the box reads a header, two
		// items and a null footer from it.
		box.setItems(sections);
		Gestures.settle();
		// Only the presence of the three texts is checked, not their order or the absence of
		// others.
		assertTrue(texts(box).containsAll(Arrays.asList("南山总校", "一号线", "二号线")));
	}
}
