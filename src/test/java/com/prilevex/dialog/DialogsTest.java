/*
 * Checks the framework's dialog queue through L.dialog and UI: a dialog queued while another is
 * open appears only after that one closes. Each close reports how it happened. The tests cover an
 * overlay prompt followed by two messages, an item list that reports a tapped row or a cancel, a
 * progress dialog with its own view, and a file dialog whose overlay activity is recreated before
 * confirming. The events list collects callback names in firing order, so each test asserts both
 * which callbacks ran and in what sequence.
 */
package com.prilevex.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prilevex.Gestures;
import com.prilevex.controls.ListBox;
import com.prilevex.impl.DefaultSelectFileDialog;
import com.prilevex.impl.SelectFileDialogOverlay;
import com.prilevex.info.FolderInfo;
import com.prilevex.lib.L;
import com.prilevex.lib.UI;
import com.valrarel.AppTestCase;
import com.valrarel.R;
import com.valrarel.activity.JichuActivity;
import com.valrarel.listener.TishiListener;
import com.valrarel.state.AppStore;
import com.valrarel.view.TishiView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class DialogsTest extends AppTestCase {
	/**
	 * Filled by listeners in firing order. JUnit creates a new instance for each test method, so
	 * entries never carry over between tests.
	 */
	private final ArrayList<String> events = new ArrayList<String>();

	/**
	 * The alert dialog Robolectric recorded last; after each close it yields the next dialog the
	 * queue has shown.
	 */
	private static AlertDialog latest() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void dialogsShowOneAtATimeAndReportHowTheyClosed() {
		Activity activity = start(JichuActivity.class);
		// The sign-up screens' prompt: its listener closes the dialog and so does the prompt itself.
		AppStore.tishisuoyin = 5;
		TishiView prompt = new TishiView(activity);
		prompt.setListener(new TishiListener() {
			@Override
			public void haodezhongjian(View source) {
			}

			@Override
			public void haode(View source) {
			}

			@Override
			public void quxiao(View source) {
				events.add("cancel");
				// Closes the overlay from inside its own cancel callback; the assertions show the
				// queue then moves on to the next dialog.
				L.dialog.closeDialog();
			}
		});
		// Queued first, so it is the one showing while the message and the error wait behind it.
		L.dialog.overlayContent(prompt, -1, -1, 0, null);
		UI.showMessage("请先安装百度地图", new Runnable() {
			@Override
			public void run() {
				events.add("message closed");
			}
		});
		L.dialog.showMessage("网络访问错误");
		Dialog overlay = ShadowDialog.getLatestDialog();
		assertTrue(overlay.isShowing());

		// Cancel runs the prompt's listener, which records "cancel" and closes the overlay; only
		// then does the first message appear.
		prompt.findViewById(R.id.quxiaoTextView).performClick();
		Gestures.settle();
		assertFalse(overlay.isShowing());
		AlertDialog message = latest();
		assertTrue(message.isShowing());
		assertEquals("请先安装百度地图", shadowOf(message).getMessage().toString());
		// A plain message has only a positive button; the negative one is hidden.
		assertEquals(View.GONE, message.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

		message.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Gestures.settle();
		assertFalse(message.isShowing());
		// The message's runnable runs when it closes, after the prompt's cancel.
		assertEquals(Arrays.asList("cancel", "message closed"), events);
		AlertDialog error = latest();
		assertEquals("网络访问错误", shadowOf(error).getMessage().toString());

		// Back closes a message too, and the queue is free for the next dialog.
		error.onBackPressed();
		Gestures.settle();
		assertFalse(error.isShowing());
		L.dialog.showMessage("已提交");
		assertTrue(latest().isShowing());
		// Closes the last message so no dialog is left open.
		latest().onBackPressed();
		Gestures.settle();
	}

	@Test
	public void itemsDialogReportsTheTappedItemOrNothing() {
		start(JichuActivity.class);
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
		// The third argument asks for a cancel button. Tapping a row must both close the dialog
		// and report that row's item.
		L.dialog.popupItems("选择班型", new ArrayList<String>(Arrays.asList("C1 手动挡", "C2 自动挡")), L.dialog.CANCEL, listener);
		Gestures.settle();
		AlertDialog dialog = latest();
		// The dialog's view is a ListBox, so the row tap goes through the same gesture path as in
		// a list screen.
		ListBox listBox = (ListBox)shadowOf(dialog).getView();
		ListView rows = listBox.getListView();
		View row = rows.getChildAt(1);
		Gestures.tap(listBox, row.getWidth() / 2, row.getTop() + row.getHeight() / 2);
		Gestures.settle();
		assertFalse(dialog.isShowing());
		assertEquals(Arrays.asList("selected C2 自动挡"), events);

		L.dialog.popupItems("选择班型", new ArrayList<String>(Arrays.asList("C1 手动挡")), L.dialog.CANCEL, listener);
		Gestures.settle();
		// Cancelling without a tap reports onNothingSelected instead of an item.
		latest().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Gestures.settle();
		assertEquals(Arrays.asList("selected C2 自动挡", "nothing"), events);
	}

	@Test
	public void progressDialogShowsItsViewBesideTheSpinner() {
		Activity activity = start(JichuActivity.class);
		TextView content = new TextView(activity);
		// No title and no listener; only the check that the given view is shown matters here, and
		// Back then closes the dialog.
		L.dialog.popupProgress(null, content, L.dialog.CANCEL, null);
		Gestures.settle();
		assertTrue(content.isShown());
		ShadowDialog.getLatestDialog().onBackPressed();
		Gestures.settle();
	}

	@Test
	public void fileDialogOutlivesARotationAndReportsTheConfirmation() {
		start(JichuActivity.class);
		new DefaultSelectFileDialog().show(new ArrayList<FolderInfo>(), null, new Runnable() {
			@Override
			public void run() {
				events.add("confirmed");
			}
		});
		// The file dialog runs as its own activity. Building it here and then recreating it
		// imitates a rotation. The confirm click afterwards must still reach the runnable passed
		// to show.
		ActivityController<SelectFileDialogOverlay> overlay = Robolectric.buildActivity(SelectFileDialogOverlay.class).setup();
		overlay.recreate();
		overlay.get().findViewById(com.prilevex.R.id.confirmButton).performClick();
		// Takes the overlay through the rest of its life cycle after confirming.
		overlay.pause().stop().destroy();
		assertEquals(Arrays.asList("confirmed"), events);
	}
}
