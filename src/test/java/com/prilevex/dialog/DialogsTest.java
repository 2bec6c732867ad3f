package com.prilevex.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.prilevex.AppContext;
import com.prilevex.Gestures;
import com.prilevex.controls.ListBox;
import com.prilevex.lib.DialogLib;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogsTest {
	private final DialogLib dialogs = new DialogLib();
	private final ArrayList<String> events = new ArrayList<String>();

	@Before
	public void startActivity() {
		AppContext.enter(Robolectric.buildActivity(Activity.class).setup().get());
	}

	private ContentDialogListener recorder(final String name) {
		return new ContentDialogListener() {
			@Override
			public void onConfirmed() {
				events.add(name + " confirmed");
			}

			@Override
			public void onCancelled() {
				events.add(name + " cancelled");
			}
		};
	}

	@Test
	public void contentDialogsShowOneAtATimeAndReportTheButton() {
		dialogs.popupContent("提示", "确定取消预约吗?", dialogs.OK_CANCEL, recorder("first"));
		dialogs.popupContent(null, "已提交", dialogs.OK, recorder("second"));
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(first.isShowing());
		assertEquals("确定取消预约吗?", shadowOf(first).getMessage().toString());
		assertEquals("取消", first.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

		first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Gestures.settle();
		assertFalse(first.isShowing());
		assertEquals(Arrays.asList("first confirmed"), events);
		AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(first, second);
		assertTrue(second.isShowing());
		assertEquals(View.GONE, second.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

		// Anything but the positive button, here back, cancels.
		second.onBackPressed();
		Gestures.settle();
		assertEquals(Arrays.asList("first confirmed", "second cancelled"), events);
	}

	@Test
	public void itemsDialogReportsTheTappedItemOrNothing() {
		ItemsDialogListener listener = new ItemsDialogListener() {
			@Override
			public void onItemSelected(Object item) {
				events.add("selected " + item);
			}

			@Override
			public void onNothingSelected() {
				events.add("nothing");
			}
		};
		dialogs.popupItems("选择班型", new ArrayList<String>(Arrays.asList("C1 手动挡", "C2 自动挡")), dialogs.CANCEL, listener);
		Gestures.settle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListBox listBox = (ListBox)shadowOf(dialog).getView();
		ListView listView = listBox.getListView();
		View row = listView.getChildAt(1);
		Gestures.tap(listBox, row.getWidth() / 2, row.getTop() + row.getHeight() / 2);
		Gestures.settle();
		assertFalse(dialog.isShowing());
		assertEquals(Arrays.asList("selected C2 自动挡"), events);

		dialogs.popupItems("选择班型", new ArrayList<String>(Arrays.asList("C1 手动挡")), dialogs.CANCEL, listener);
		Gestures.settle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Gestures.settle();
		assertEquals(Arrays.asList("selected C2 自动挡", "nothing"), events);
	}
}
