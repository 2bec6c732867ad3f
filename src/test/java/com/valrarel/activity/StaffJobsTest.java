/*
 * Drives the staff-rating screens as student S0001 through the UI, reusing the login and list-cell
 * helpers of TrainingJobsTest. staffScreen logs in only on its first call and keeps the home
 * screen it reached in a field, so later calls just click 员工测评 again and get a fresh staff screen
 * that reloads its list. Tests reopen that screen to check that a rating or a picked search result
 * is still there. search and tapRow drive the search screen, and background reads which drawable
 * resource a view's background was created from, so star and like states are compared as
 * R.drawable ids.
 */
package com.valrarel.activity;

import static com.valrarel.activity.TrainingJobsTest.cell;
import static com.valrarel.activity.TrainingJobsTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.prilevex.controls.ListBox;
import com.valrarel.AppTestCase;
import com.valrarel.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Rating the student's coach, searching, liking and complaining about staff (student S0001). */
public class StaffJobsTest extends AppTestCase {

	/**
	 * Home screen reached after the first login. It is null until staffScreen first runs, and
	 * JUnit makes a new instance for each test, so every test logs in once.
	 */
	private ShouyeActivity home;

	/** Home → 员工测评 asks for the login; once logged in, the centre's home icon and 员工测评 again. */
	private YouXiuJiaoLianActivity staffScreen() {
		// Only the first call goes through the login. Later calls reuse the stored home, so the
		// rating test's second call skips the login and opens a new staff screen.
		if (home == null) {
			GeRenZhongXinActivity centre = logIn(R.id.yuangongcepingtextView);
			centre.findViewById(R.id.shouyetubiao).performClick();
			home = next(centre, ShouyeActivity.class);
		}
		home.findViewById(R.id.yuangongcepingtextView).performClick();
		return next(home, YouXiuJiaoLianActivity.class);
	}

	/**
	 * Uses Robolectric's shadow to get the resource id the drawable came from, so tests compare
	 * ids rather than drawable objects.
	 */
	private static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** Search bar → staff search with the keyword. */
	private static YuangongcepingActivity search(YouXiuJiaoLianActivity staff, String keyword) {
		// Clicks the search bar, types the keyword and presses search. idle lets the posted search
		// finish before the caller reads the list. An empty keyword is passed unchanged, so
		// callers can check the empty-keyword toast.
		staff.findViewById(R.id.sousuoRelativilayout).performClick();
		YuangongcepingActivity search = next(staff, YuangongcepingActivity.class);
		((EditText)search.findViewById(R.id.sousuoEditText)).setText(keyword);
		search.findViewById(R.id.sousuoTextView).performClick();
		idle();
		return search;
	}

	/** A finger's tap on a list box row, as the list box sees it. */
	private static void tapRow(Activity screen, int listBox, int index) {
		// Touch coordinates are relative to the list box, so the row's offset inside it is the
		// row's screen position minus the box's. For example, a row at screen y 300 in a box at y
		// 200, with height 60, gives y = 100 + 30 = 130; x sits 10 px in from the row's left edge.
		View box = screen.findViewById(listBox), row = cell(screen, listBox, index);
		int[] b = new int[2], r = new int[2];
		box.getLocationOnScreen(b);
		row.getLocationOnScreen(r);
		float x = r[0] - b[0] + 10, y = r[1] - b[1] + row.getHeight() / 2f;
		// Both events share the down time t, and the up event comes 50 ms later, making one short
		// tap. The tap goes to the list box itself, not the row, so the box's own touch handling
		// decides which item was hit.
		long t = SystemClock.uptimeMillis();
		box.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		box.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	@Test
	public void ratingTheCoachShowsOnTheCoachAfterwards() {
		View coach = cell(staffScreen(), R.id.jiaolian_listbox, 0);
		assertTrue(texts(coach).containsAll(Arrays.asList("陈建国", "科目二")));
		// the third star is level 2 (满意): three stars filled
		coach.findViewById(R.id.disange_xingxing).performClick();
		// The star click marks the good-rating label at once, before the dialog is confirmed.
		assertEquals(R.drawable.tihuanjiaolian_pingjia, background(coach.findViewById(R.id.jiaolian_good_textview)));
		// The star click opens a comment dialog, and the latest dialog is taken to be it.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText)dialog.findViewById(R.id.pingjiamsgEdittext)).setText("耐心细致");
		// Confirming sends the rating. idle lets the reply arrive before the toast and the updated
		// row are checked.
		dialog.findViewById(R.id.shitextView).performClick();
		idle();
		assertEquals("评价成功", latestToast());
		assertTrue(texts(coach).contains("耐心细致"));

		// Reopening reloads the list, so the comment, three filled stars with an empty fourth, and
		// the good label must come from stored data.
		coach = cell(staffScreen(), R.id.jiaolian_listbox, 0);
		assertTrue(texts(coach).containsAll(Arrays.asList("陈建国", "耐心细致")));
		assertEquals(R.drawable.manxingxing, background(coach.findViewById(R.id.disange_xingxing)));
		assertEquals(R.drawable.kongxingxing, background(coach.findViewById(R.id.disige_xingxing)));
		assertEquals(R.drawable.tihuanjiaolian_pingjia, background(coach.findViewById(R.id.jiaolian_good_textview)));
	}

	@Test
	public void searchLikeAndPickAStaffMember() {
		YouXiuJiaoLianActivity staff = staffScreen();
		// An empty keyword is refused with a toast. The list box fetched next is reused for both
		// later searches.
		YuangongcepingActivity search = search(staff, "");
		assertEquals("关键字不能为空", latestToast());
		ListBox results = (ListBox)search.findViewById(R.id.yuangong_listbox);
		((EditText)search.findViewById(R.id.sousuoEditText)).setText("E00");
		search.findViewById(R.id.sousuoTextView).performClick();
		idle();
		// The keyword E00 matches three staff members.
		assertEquals(3, results.getItems().size());
		// A second search lists only its own matches.
		((EditText)search.findViewById(R.id.sousuoEditText)).setText("刘");
		search.findViewById(R.id.sousuoTextView).performClick();
		idle();
		assertEquals(1, results.getItems().size());
		View result = cell(search, R.id.yuangong_listbox, 0);
		// The cell shows the number, the name, then the like and complain labels, in that order.
		assertEquals(Arrays.asList("员工编号  :  E002", "员工姓名  : 刘志强", "赞", "投诉"), texts(result));

		// Liking switches the thumb image's background to the zan drawable.
		result.findViewById(R.id.zanLinearLayout).performClick();
		idle();
		assertEquals(R.drawable.zan, background(result.findViewById(R.id.zanImageView)));

		// Picking a row finishes the search screen. The staff list then shows the picked member
		// first and the coach second.
		tapRow(search, R.id.yuangong_listbox, 0);
		assertTrue(search.isFinishing());
		assertTrue(texts(cell(staff, R.id.jiaolian_listbox, 0)).containsAll(Arrays.asList("刘志强", "E002")));
		assertTrue(texts(cell(staff, R.id.jiaolian_listbox, 1)).contains("陈建国"));
	}

	@Test
	public void aComplaintNeedsTextAndIsSent() {
		// Opens the complaint screen from the first match for 赵丽. Confirming with no content only
		// shows a toast. Once content is entered, it is sent and the screen finishes on success.
		YuangongcepingActivity search = search(staffScreen(), "赵丽");
		cell(search, R.id.yuangong_listbox, 0).findViewById(R.id.tousuLinearLayout).performClick();
		TousuActivity complaint = next(search, TousuActivity.class);
		complaint.findViewById(R.id.quedingtextView).performClick();
		assertEquals("请输入投诉内容", latestToast());
		((EditText)complaint.findViewById(R.id.tousuneirongeditText)).setText("态度差");
		complaint.findViewById(R.id.quedingtextView).performClick();
		idle();
		assertEquals("提交成功", latestToast());
		assertTrue(complaint.isFinishing());
	}
}
