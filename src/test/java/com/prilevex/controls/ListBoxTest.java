package com.prilevex.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prilevex.AppContext;
import com.prilevex.Gestures;
import com.prilevex.R;
import com.prilevex.model.IViewModel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListBoxTest {

	static class Row implements IViewModel {
		final String text;

		Row(String text) {
			this.text = text;
		}

		@Override
		public Class<?> getViewClass() {
			return ListBoxTextCell.class;
		}

		@Override
		public String toString() {
			return text;
		}
	}

	@Test
	public void bindsEachViewModelToACellAndReportsTheTappedOne() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AppContext.enter(activity);
		ListBox listBox = new ListBox(activity);
		activity.setContentView(listBox);
		final Object[] tapped = new Object[1];
		listBox.setOnItemClickListener(new OnListBoxItemClickListener() {
			@Override
			public void onItemClick(ListBox box, Object item) {
				tapped[0] = item;
			}
		});
		listBox.setCellViewTypes(ListBoxTextCell.class);
		ArrayList<Row> rows = new ArrayList<Row>();
		rows.add(new Row("C1 手动挡"));
		rows.add(new Row("C2 自动挡"));
		rows.add(new Row("B2 大货车"));
		listBox.setItems(rows);
		Gestures.settle();

		ListView listView = listBox.getListView();
		assertEquals(3, listView.getChildCount());
		for (int i = 0; i < 3; i++) {
			View cell = listView.getChildAt(i);
			assertTrue(cell instanceof ListBoxTextCell);
			assertEquals(rows.get(i).text, ((TextView)cell.findViewById(R.id.textView)).getText().toString());
			assertSame(cell, listBox.getCellForItem(rows.get(i)));
		}

		View second = listView.getChildAt(1);
		Gestures.tap(listBox, second.getWidth() / 2, second.getTop() + second.getHeight() / 2);
		assertSame(rows.get(1), tapped[0]);

		// A finger that moves away before lifting is a drag, not a tap.
		tapped[0] = null;
		Gestures.swipe(listBox, second.getTop() + second.getHeight() / 2, 50, 120);
		assertNull(tapped[0]);
	}
}
