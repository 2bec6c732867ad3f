/*
 * Drives training bookings as student S0001 through the UI against the test server: booking and
 * cancelling slots, slot states and hour counts, and the training and exam record lists. logIn,
 * open and cell are package-level so that StaffJobsTest can reuse them. Each test first calls
 * logIn, because open starts every other screen from the personal centre it returns. slot, state
 * and tap address the booking grid by day row and session column. After each change, tests reopen
 * the screen to check that the server's data changed, not just the tapped view.
 */
package com.valrarel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.prilevex.controls.ListBox;
import com.valrarel.AppTestCase;
import com.valrarel.R;
import com.valrarel.state.AppStore;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Training bookings, cancelling them, training and exam records (student S0001). */
public class TrainingJobsTest extends AppTestCase {

	/** Home → 个人中心, which asks for the login first; logging in as S0001 opens the personal centre. */
	static GeRenZhongXinActivity logIn(int homeEntry) {
		// Starts a new home screen on every call. Both 个人中心 and 员工测评 lead to the login and then to
		// the personal centre.
		ShouyeActivity home = start(ShouyeActivity.class);
		home.findViewById(homeEntry).performClick();
		DengLuActivity login = next(home, DengLuActivity.class);
		((EditText)login.findViewById(R.id.denglu_zhanghao)).setText("S0001");
		((EditText)login.findViewById(R.id.denglu_mima)).setText("123456");
		// idle lets the login request finish before the next screen is looked up.
		login.findViewById(R.id.dengluqueding_textview).performClick();
		idle();
		return next(login, GeRenZhongXinActivity.class);
	}

	/**
	 * Clicks a personal-centre entry and returns the new screen of the given class. Each call
	 * makes a new instance, which loads its data again.
	 */
	static <T extends android.app.Activity> T open(GeRenZhongXinActivity centre, int entry, Class<T> screen) {
		centre.findViewById(entry).performClick();
		return next(centre, screen);
	}

	/** The cell a list box shows for its item at index. */
	static View cell(android.app.Activity screen, int listBox, int index) {
		// Looks the item up by index in the box's item list and then asks for its cell, so the
		// index counts items, not child views.
		ListBox box = (ListBox)screen.findViewById(listBox);
		return box.getCellForItem(box.getItems().get(index));
	}

	/** Time and state of a slot: day 0 is tomorrow, session 0 is T1 (08:00-10:00). */
	private static View slot(YuyuexunlianActivity screen, int day, int session) {
		// Each day is one list row whose GridLayout holds one child per session. For example, day
		// 1, session 2 is the third child of the second row.
		return ((ViewGroup)cell(screen, R.id.keyuyue_listbox, day).findViewById(R.id.GridLayout)).getChildAt(session);
	}

	private static String state(YuyuexunlianActivity screen, int day, int session) {
		// Index 1 of the slot's texts is its state; index 0 is its time, such as 10:00-12:00.
		return texts(slot(screen, day, session)).get(1);
	}

	private static void tap(YuyuexunlianActivity screen, int day, int session) {
		// The click goes to the slot's inner layout. idle lets the booking request finish so its
		// toast can be read.
		slot(screen, day, session).findViewById(R.id.yuyuexunlianlinear).performClick();
		idle();
	}

	@Test
	public void bookingAFreeSlotShowsItBookedAndInTheBookings() {
		GeRenZhongXinActivity centre = logIn(R.id.gerenzhongxinTextView);
		YuyuexunlianActivity slots = open(centre, R.id.gerenzhongxin_kehuduanyueche, YuyuexunlianActivity.class);
		// Tomorrow's T2 starts free. After booking, the reopened grid shows it booked and the
		// booked count goes from 1 to 2.
		assertEquals("可以预约", state(slots, 0, 1));
		tap(slots, 0, 1);
		assertEquals("约车成功", latestToast());

		slots = open(centre, R.id.gerenzhongxin_kehuduanyueche, YuyuexunlianActivity.class);
		assertEquals(Arrays.asList("10:00-12:00", "已经预约"), texts(slot(slots, 0, 1)));
		assertEquals("已约课时:   2", text(slots, R.id.yiyuekeshiTextView));
		YiYuYueActivity bookings = open(centre, R.id.gerenzhongxin_yiyuecheliangxinxi, YiYuYueActivity.class);
		// The bookings list then holds the earlier booking first and the new 10:00-12:00 one
		// second.
		assertEquals(2, ((ListBox)bookings.findViewById(R.id.yiyuyue_listbox)).getItems().size());
		assertTrue(texts(cell(bookings, R.id.yiyuyue_listbox, 1)).get(1).contains("10:00-12:00"));
	}

	@Test
	public void slotStatesFollowTheServersPlacesAndTheStudentsBookings() {
		GeRenZhongXinActivity centre = logIn(R.id.gerenzhongxinTextView);
		YuyuexunlianActivity slots = open(centre, R.id.gerenzhongxin_kehuduanyueche, YuyuexunlianActivity.class);
		assertEquals("当前阶段:  科目二", text(slots, R.id.kemuTextView));
		// 科目二 has 16 hours and S0001 one booking (科目一's row, 12 hours, must not be taken)
		assertEquals("已约课时:   1", text(slots, R.id.yiyuekeshiTextView));
		// Remaining hours are the subject's total minus the booked count: 16 - 1 = 15.
		assertEquals("剩余课时:   15", text(slots, R.id.shengyukeshiTextView));
		// Tomorrow's T1 is S0001's own booking; the day after, T3 is full and T1 is free.
		assertEquals("已经预约", state(slots, 0, 0));
		assertEquals("已约满", state(slots, 1, 2));
		assertEquals("可以预约", state(slots, 1, 0));

		// Tapping a full or already-booked slot only shows a toast naming its state.
		tap(slots, 1, 2);
		assertEquals("已约满", latestToast());
		tap(slots, 0, 0);
		assertEquals("已预约", latestToast());
		// T3 takes one student: booked by S0001 it is full, and full wins over booked
		tap(slots, 0, 2);
		slots = open(centre, R.id.gerenzhongxin_kehuduanyueche, YuyuexunlianActivity.class);
		assertEquals("已约满", state(slots, 0, 2));
		// Booking T3 raises the booked count to 2, so remaining hours drop to 16 - 2 = 14.
		assertEquals("剩余课时:   14", text(slots, R.id.shengyukeshiTextView));
	}

	@Test
	public void aRefusedOrFailedSlotListShowsNoSlots() {
		// Skips the UI login by setting the stored account directly, with a password that differs
		// from the one logIn uses.
		AppStore.fchrOrgCode = "MY01";
		AppStore.fchrStudentID = "S0001";
		AppStore.fchrPassWord = "changed";
		YuyuexunlianActivity slots = start(YuyuexunlianActivity.class);
		// The refused request gives a toast and a tip dialog, and the slot area stays hidden.
		assertEquals("未提供已约车信息", latestToast());
		View tip = ShadowDialog.getLatestDialog().findViewById(R.id.neirongTextView);
		assertEquals("无可约车辆数据", ((TextView)tip).getText().toString());
		assertEquals(View.GONE, slots.findViewById(R.id.linearlayout).getVisibility());
		// The tip's button closes the dialog before the second start.
		ShadowDialog.getLatestDialog().findViewById(R.id.haodezhongjianTextView).performClick();

		// With the server stopped, the request fails outright and a different toast appears.
		server.stop();
		start(YuyuexunlianActivity.class);
		assertEquals("网络请求失败!", latestToast());
	}

	@Test
	public void cancellingABookingFreesItsSlot() {
		GeRenZhongXinActivity centre = logIn(R.id.gerenzhongxinTextView);
		YiYuYueActivity bookings = open(centre, R.id.gerenzhongxin_yiyuecheliangxinxi, YiYuYueActivity.class);
		// Booking 0 holds the subject, booking kind, car, coach and field. Cancelling it frees
		// tomorrow's T1 slot.
		View booking = cell(bookings, R.id.yiyuyue_listbox, 0);
		assertTrue(texts(booking).containsAll(Arrays.asList("科目二", "客户端约车", "粤B1234学", "陈建国", "一号训练场")));
		TextView cancel = (TextView)booking.findViewById(R.id.yiyuyue_btn);
		// After the cancel reply, the button reads 已取消 and no longer takes clicks.
		cancel.performClick();
		idle();
		assertEquals("已取消", cancel.getText().toString());
		assertFalse(cancel.isClickable());

		// Reopened with no bookings left, the list screen shows the same toast as a refused slot
		// request.
		open(centre, R.id.gerenzhongxin_yiyuecheliangxinxi, YiYuYueActivity.class);
		assertEquals("未提供已约车信息", latestToast());
		// The freed slot can be booked again, and the booked count is back to 0.
		YuyuexunlianActivity slots = open(centre, R.id.gerenzhongxin_kehuduanyueche, YuyuexunlianActivity.class);
		assertEquals("可以预约", state(slots, 0, 0));
		assertEquals("已约课时:   0", text(slots, R.id.yiyuekeshiTextView));
	}

	@Test
	public void trainingRecordsShowEachLessonsHours() {
		GeRenZhongXinActivity centre = logIn(R.id.gerenzhongxinTextView);
		XunLianJiLuActivity records = open(centre, R.id.gerenzhongxin_xunlianjilu, XunLianJiLuActivity.class);
		// lesson, total, booked, trained
		assertEquals(Arrays.asList("科目二", "16", "1", "6"), texts(cell(records, R.id.xunlianjilulistbox, 1)));
	}

	@Test
	public void examRecordsShowTheStudentsExams() {
		GeRenZhongXinActivity centre = logIn(R.id.gerenzhongxinTextView);
		// S0001 has exactly one exam record, shown as subject, time and result.
		KaoShiJiLuActivityOld exams = open(centre, R.id.gerenzhongxin_kaoshijilu, KaoShiJiLuActivityOld.class);
		List<?> items = ((ListBox)exams.findViewById(R.id.kaoshijilulistbox)).getItems();
		assertEquals(1, items.size());
		assertEquals(Arrays.asList("科目一", "2026-10-20 09:30:00", "合格"), texts(cell(exams, R.id.kaoshijilulistbox, 0)));
	}
}
