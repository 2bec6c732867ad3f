/*
 * Tests the question-bank screens through the UI: practice, timed mock exams, the result grid with
 * its review of a wrong answer, and the history list, plus the older mock-test screens. Before
 * each test, waitForQuestionBank waits until the bank is filled. It then copies every question's
 * right answer into keyi (kemuleixing 1) or kesi (any other value), so tests can answer each shown
 * question right or wrong on purpose. question, option and ticked read and drive the shown
 * question, and answerAll walks a whole exam while checking the draw. runDbService runs the
 * service starts the screens queued, so stored records are checked only after it.
 */
package com.valrarel.dfss_jkbd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.valrarel.AppTestCase;
import com.valrarel.R;
import com.valrarel.activity.DaTiJieShuActivity;
import com.valrarel.activity.KaoShiJieGuoActivity;
import com.valrarel.activity.KaoShiTiMuActivity;
import com.valrarel.activity.MoNiKaoShiActivity;
import com.valrarel.activity.ShouyeActivity;
import com.valrarel.activity.ZuoTiJiLuActivity;
import com.valrarel.dfss_jkbd.database.DbIntentService;
import com.valrarel.dfss_jkbd.database.XuSQLiteOpenHelper;
import com.valrarel.dfss_jkbd.ui.chakancuoti.ChakanCuotiAct;
import com.valrarel.dfss_jkbd.ui.kaoshijieguo.KaoshiJieguoAct;
import com.valrarel.dfss_jkbd.ui.lianxiti.LianxitiAct;
import com.valrarel.dfss_jkbd.ui.monikaoshi.MonitikaoshiAct;
import com.valrarel.dfss_jkbd.ui.moniti.MonitiRukouAct;
import com.valrarel.dfss_jkbd.ui.zuotijilu.ZuotiJiluAct;
import com.valrarel.state.AppStore;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * The question bank (practice, mock exam, result and review, history) from the home tile
 * 模拟考试, and the older mock-test screens. Right answers come from the bank MyApplication fills.
 * The screen is a phone's (360 x 640 dp), where a question's four options show below its picture.
 */
@Config(qualifiers = "w360dp-h640dp")
public class ExamPracticeJobsTest extends AppTestCase {

	/** Question text → right answer ("2", "1,3"; true/false 1 = 正确, 2 = 错误), by subject. */
	private final Map<String, String> keyi = new HashMap<String, String>(), kesi = new HashMap<String, String>();

	@Before
	public void waitForQuestionBank() {
		// MyApplication's first run fills the bank on a thread of its own: 64 + 32 choice, 44 + 24 true/false.
		waitFor("the question bank", () -> count("EXuanZeTi") == 96 && count("EPanDuanTi") == 68);
		// Reads both tables in one query, and column 2 sends each row to keyi or kesi. If a
		// question text appears twice, only the last answer is kept.
		SQLiteDatabase db = new XuSQLiteOpenHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
		Cursor c = db.rawQuery("SELECT timu, zhengquedaan, kemuleixing FROM EXuanZeTi UNION ALL "
				+ "SELECT timu, zhengquedaan, kemuleixing FROM EPanDuanTi", null);
		while (c.moveToNext())
			(c.getInt(2) == 1 ? keyi : kesi).put(c.getString(0), c.getString(1));
		// Every helper opens and closes its own database, so no handle is shared between steps or
		// tests.
		c.close();
		db.close();
	}

	@Test
	public void practiceShowsEachQuestionOnceAndMarksTheRightOption() {
		// Starts 科目四 practice from the entry screen's practice tile.
		MonitiRukouAct rukou = openFromHome();
		rukou.findViewById(R.id.kemusilianxitiView).findViewById(R.id.kaishiTv).performClick();
		LianxitiAct practice = next(rukou, LianxitiAct.class);
		assertEquals("科目四练习", text(practice, R.id.zhongjian_tv_headerview));

		Set<String> seen = new HashSet<String>();
		// Walks every 科目四 question in order. The texts must all differ, and at the end they must
		// equal the bank's keys, so each question appears exactly once.
		for (int n = 1; n <= kesi.size(); n++) {
			String right = kesi.get(question(practice, n));
			assertNotNull(right);
			assertTrue("question " + n + " came twice", seen.add(question(practice, n)));
			// For a multi-choice answer such as "1,3": moving on with nothing chosen warns. After
			// option 1 is picked, it asks to show the answer, and that button then ticks the right
			// options.
			if (right.contains(",")) {
				practice.findViewById(R.id.xiayiti).performClick();
				assertEquals("请选择答案", latestToast());
				option(practice, 1).performClick();
				practice.findViewById(R.id.xiayiti).performClick();
				assertEquals("点击显示答案", latestToast());
				practice.findViewById(R.id.xianshidaan).performClick();
			} else {
				// For single or true/false questions it taps a wrong option: option 2 when the
				// answer is 1, otherwise option 1. The right option must still show ✓ afterwards.
				option(practice, right.equals("1") ? 2 : 1).performClick();
			}
			assertEquals(right, ticked(practice));
			// On the last question, next is hidden, so there is no move.
			if (n < kesi.size())
				go(practice, R.id.xiayiti);
		}
		assertEquals(kesi.keySet(), seen);
		assertEquals(View.INVISIBLE, practice.findViewById(R.id.xiayiti).getVisibility());
		// Previous from the last question must show question kesi.size() - 1, and question asserts
		// that number.
		go(practice, R.id.shangyiti);
		question(practice, kesi.size() - 1);
	}

	@Test
	public void practiceOpensWithoutChoiceQuestionsAndWithAnEmptyBank() {
		// With the choice table emptied, practice still opens and its first question is
		// true/false, with answer 1 or 2.
		SQLiteDatabase db = new XuSQLiteOpenHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		db.delete("EXuanZeTi", null, null);
		MonitiRukouAct rukou = openFromHome();
		rukou.findViewById(R.id.kemusilianxitiView).findViewById(R.id.kaishiTv).performClick();
		String right = kesi.get(question(next(rukou, LianxitiAct.class), 1));
		assertTrue(right, right.equals("1") || right.equals("2"));

		// With both tables empty, practice still opens with its title.
		db.delete("EPanDuanTi", null, null);
		db.close();
		rukou.findViewById(R.id.kemusilianxitiView).findViewById(R.id.kaishiTv).performClick();
		assertEquals("科目四练习", text(next(rukou, LianxitiAct.class), R.id.zhongjian_tv_headerview));
	}

	@Test
	public void subjectOneMockExamScoresAPointARightAnswerStoresTheRecordAndReviewsAWrongOne() {
		MonitiRukouAct rukou = openFromHome();
		rukou.findViewById(R.id.kemuyimonitiView).findViewById(R.id.kaishiTv).performClick();
		MonitikaoshiAct exam = next(rukou, MonitikaoshiAct.class);
		// The 科目一 clock starts at 59:59, and one second of main-looper time takes it to 59:58.
		assertEquals("科目一模拟考试", text(exam, R.id.zhongjian_tv_headerview));
		assertEquals("倒计时59：59 ", text(exam, R.id.jishitv));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("倒计时59：58 ", text(exam, R.id.jishitv));
		// Pressing next with nothing chosen warns.
		exam.findViewById(R.id.xiayiti).performClick();
		assertEquals("请选择答案", latestToast());

		// The exam has 100 questions: 60 single choice, no multi, then 40 true/false. Questions 3
		// and 70 are answered wrong, and the text of 70 is kept for the review.
		String wrongTrueFalse = answerAll(exam, keyi, 100, 60, 0, 3, 70);
		submit(exam);
		KaoshiJieguoAct result = next(exam, KaoshiJieguoAct.class);
		assertTrue(exam.isFinishing());
		// Each right answer scores one point: 100 - 2 = 98.
		assertEquals("98分", text(result, R.id.fenzhiTv));
		GridView grid = (GridView)result.findViewById(R.id.kaotixuhaogv);
		assertEquals(100, grid.getAdapter().getCount());
		// Each grid cell shows its number, and only the wrong ones, at indexes 2 and 69, have a
		// background.
		for (int i = 0; i < 100; i++) {
			View cell = grid.getAdapter().getView(i, null, grid).findViewById(R.id.kaotijieguotv);
			assertEquals(String.valueOf(i + 1), text(cell));
			assertEquals("question " + (i + 1), i == 2 || i == 69, cell.getBackground() != null);
		}
		// The score is stored by DbIntentService, so its queued start must run before the table is
		// read.
		runDbService();
		assertEquals(Arrays.asList("科目一模拟考试 98分"), records());

		// Cell 69 is question 70. Its review shows the question text and the right option: A for
		// answer 1, otherwise B.
		grid.getAdapter().getView(69, null, grid).findViewById(R.id.kaotijieguotv).performClick();
		ChakanCuotiAct review = next(result, ChakanCuotiAct.class);
		assertEquals("70. " + wrongTrueFalse, text(review, R.id.shitishuomingTv));
		assertEquals(keyi.get(wrongTrueFalse).equals("1") ? "正确：A" : "正确：B", text(review, R.id.zhengquedaanTv));
	}

	@Test
	public void subjectFourMockExamDraws22Single6MultiAnd22TrueFalseAndScoresTwoPointsForExactAnswers() {
		MonitiRukouAct rukou = openFromHome();
		rukou.findViewById(R.id.kemusimonitiView).findViewById(R.id.kaishiTv).performClick();
		MonitikaoshiAct exam = next(rukou, MonitikaoshiAct.class);
		// The 科目四 clock starts at 44:59, which is 2699 seconds.
		assertEquals("倒计时44：59 ", text(exam, R.id.jishitv));

		// Multi 23: only one of its right options; 24: the right ones and one more; 25: right ones tapped
		// in reverse order, with an extra one tapped twice; single 5: a wrong option.
		answerAll(exam, kesi, 50, 22, 6, 5, 23, 24);
		// There are 50 questions worth two points each. Questions 5, 23 and 24 lose their points,
		// but 25 keeps them, so the score is 100 - 3 × 2 = 94. A multi answer scores only when
		// exactly the right options end up chosen, whatever the tap order or repeated taps.
		submit(exam);
		KaoshiJieguoAct result = next(exam, KaoshiJieguoAct.class);
		assertEquals("94分", text(result, R.id.fenzhiTv));
		runDbService();
		assertEquals(Arrays.asList("科目四模拟考试 94分"), records());
	}

	@Test
	public void historyListsTheStoredRecordsNewestFirstAndTimeOutSubmits() {
		// A 科目一 exam with only question 1 answered right is submitted and stored, scoring 1 point.
		MonitiRukouAct rukou = openFromHome();
		rukou.findViewById(R.id.kemuyimonitiView).findViewById(R.id.kaishiTv).performClick();
		MonitikaoshiAct exam = next(rukou, MonitikaoshiAct.class);
		option(exam, Integer.parseInt(keyi.get(question(exam, 1)))).performClick();
		submit(exam);
		next(exam, KaoshiJieguoAct.class);
		runDbService();

		rukou.findViewById(R.id.kemusimonitiView).findViewById(R.id.kaishiTv).performClick();
		exam = next(rukou, MonitikaoshiAct.class);
		// A 科目四 exam with one wrong answer is left to run out. After 2698 of its 2699 seconds, no
		// result screen has started.
		option(exam, kesi.get(question(exam, 1)).equals("1") ? 2 : 1).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2698));
		assertNull(shadowOf(exam).getNextStartedActivity());
		// One more second reaches 00:00 and submits by itself, scoring 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("倒计时00：00", text(exam, R.id.jishitv));
		assertEquals("0分", text(next(exam, KaoshiJieguoAct.class), R.id.fenzhiTv));
		runDbService();

		((ViewGroup)rukou.findViewById(R.id.youbian_llayout_headerview)).getChildAt(0).performClick();
		ZuotiJiluAct history = next(rukou, ZuotiJiluAct.class);
		// Holds all the screen's texts: the title, then three per record (name, time, score),
		// newest first.
		List<String> shown = texts(history.findViewById(android.R.id.content));
		assertEquals("做题记录", shown.remove(0));
		assertEquals(6, shown.size());
		assertEquals(Arrays.asList("科目四模拟考试", "0分", "科目一模拟考试", "1分"),
				Arrays.asList(shown.get(0), shown.get(2), shown.get(3), shown.get(5)));
		assertTrue(shown.get(1).matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));
	}

	@Test
	public void olderMockTestScreensOpenAndGoWhereTheirCodeSays() {
		// The older screens are started directly, not from home.
		MoNiKaoShiActivity entry = start(MoNiKaoShiActivity.class);
		entry.findViewById(R.id.youbianbutton).performClick();
		ZuoTiJiLuActivity records = next(entry, ZuoTiJiLuActivity.class);
		// There are 15 texts, three per record, so five records; only the last one's texts are
		// checked.
		List<String> rows = texts(records.findViewById(R.id.zuotijilu_listbox));
		assertEquals(15, rows.size());
		assertEquals(Arrays.asList("科目一模拟考试", "2014-04-16   18:00:00", "98分"), rows.subList(12, 15));
		records.findViewById(R.id.zuobianLinearLayout).performClick();
		assertTrue(records.isFinishing());

		// The practice tile stores "01" in AppStore.kaoti before the question screen opens.
		entry.findViewById(R.id.monikaoshi_lianxiyidianji).performClick();
		assertEquals("01", AppStore.kaoti);
		KaoShiTiMuActivity question = next(entry, KaoShiTiMuActivity.class);
		// The question screen's right button opens a result screen whose own right button reads
		// 下一题. The question screen's submit button opens the end screen.
		question.findViewById(R.id.youbianbutton).performClick();
		KaoShiJieGuoActivity result = next(question, KaoShiJieGuoActivity.class);
		assertEquals("下一题", text(result, R.id.youbianbutton));
		result.findViewById(R.id.zuobianLinearLayout).performClick();
		assertTrue(result.isFinishing());
		question.findViewById(R.id.kaoshitimu_tijiao_textview).performClick();
		assertEquals("结束", text(next(question, DaTiJieShuActivity.class), R.id.youbianbutton));
	}

	/**
	 * Starts a new home screen on every call and clicks its 模拟考试 tile.
	 */
	private static MonitiRukouAct openFromHome() {
		ShouyeActivity home = start(ShouyeActivity.class);
		home.findViewById(R.id.monikaoshi_relativelayout).performClick();
		return next(home, MonitiRukouAct.class);
	}

	/**
	 * Answers every question of a mock exam right except the given numbers, checking the draw: all from the
	 * subject, none twice, single choice first, then multi, then true/false. Returns the last wrong one.
	 */
	private String answerAll(Activity exam, Map<String, String> bank, int total, int single, int multi, int... wrong) {
		Set<String> seen = new HashSet<String>();
		String wrongOne = null;
		for (int n = 1; n <= total; n++) {
			String timu = question(exam, n), right = bank.get(timu);
			assertNotNull(right);
			assertTrue(seen.add(timu));
			// Questions are numbered from 1, singles first. With single 22 and multi 6, questions
			// 1-22 are single, 23-28 multi and 29-50 true/false, and the label reads, for example,
			// 多选题23/50.
			String type = n <= single ? "单选题" : n <= single + multi ? "多选题" : "判断题";
			assertEquals(type + n + "/" + total, text(exam, R.id.shitileixingTv));
			// Only multi-choice answers contain a comma.
			assertEquals(type.equals("多选题"), right.contains(","));
			// binarySearch needs wrong sorted in ascending order. A negative result means n is not
			// listed, so it is answered right.
			boolean getsRight = Arrays.binarySearch(wrong, n) < 0;
			if (!getsRight)
				wrongOne = timu;
			if (!type.equals("多选题")) {
				// Taps the right option, or when answering wrong, option 2 if the answer is 1 and
				// option 1 otherwise.
				option(exam, getsRight ? Integer.parseInt(right) : right.equals("1") ? 2 : 1).performClick();
			} else {
				String[] parts = right.split(",");
				// extra is the lowest option number not in the answer; for example, "1,2,4" gives
				// 3.
				int extra = 1;
				while (right.contains(String.valueOf(extra)))
					extra++;
				// On the third multi, extra is tapped twice before the right options, so it should
				// end up unchosen.
				if (n == single + 3) {
					option(exam, extra).performClick();
					option(exam, extra).performClick();
				}
				// Taps the right options from last to first. On the first multi, only the last one
				// is tapped, leaving the answer incomplete.
				for (int k = parts.length - 1; k >= (n == single + 1 ? parts.length - 1 : 0); k--)
					option(exam, Integer.parseInt(parts[k])).performClick();
				// On the second multi, extra is tapped after the right options, one too many.
				// These patterns ignore wrong, so callers list those numbers themselves.
				if (n == single + 2)
					option(exam, extra).performClick();
			}
			if (n < total)
				go(exam, R.id.xiayiti);
		}
		// After the last question, next must be hidden.
		assertEquals(View.INVISIBLE, exam.findViewById(R.id.xiayiti).getVisibility());
		return wrongOne;
	}

	/**
	 * Submit is the first child of the right-hand header. Its text is checked so that a layout
	 * change fails here instead of clicking something else.
	 */
	private static void submit(Activity exam) {
		View tijiao = ((ViewGroup)exam.findViewById(R.id.youbian_llayout_headerview)).getChildAt(0);
		assertEquals("提交", text(tijiao));
		tijiao.performClick();
	}

	/** The question shown, checking its number; returns its text without the number. */
	private static String question(Activity screen, int n) {
		// The shown text starts with the number, such as "70. ", followed by the question.
		String shown = text(screen, R.id.shitishuomingTv);
		assertTrue(shown, shown.startsWith(n + ". "));
		return shown.substring((n + ". ").length());
	}

	/** Option row n (1 = A) of the question shown. */
	private static View option(Activity screen, int n) {
		// Header rows come first in the list, so option n is child header count + n - 1, where 1
		// is A.
		ListView list = (ListView)screen.findViewById(R.id.listview);
		return list.getChildAt(list.getHeaderViewsCount() + n - 1);
	}

	/** The options that show ✓, as "1,3". */
	private static String ticked(Activity screen) {
		ListView list = (ListView)screen.findViewById(R.id.listview);
		StringBuilder sb = new StringBuilder();
		// Collects the 1-based numbers of options whose ✓ is visible, joined by commas. For
		// example, options 1 and 3 give "1,3", the bank's own form.
		for (int i = list.getHeaderViewsCount(); i < list.getChildCount(); i++) {
			if (list.getChildAt(i).findViewById(R.id.duigoutv_item_kaishidati).getVisibility() == View.VISIBLE)
				sb.append(sb.length() > 0 ? "," : "").append(i - list.getHeaderViewsCount() + 1);
		}
		return sb.toString();
	}

	/**
	 * Checks that the button is visible before clicking, so moving past either end of the exam
	 * fails.
	 */
	private static void go(Activity screen, int button) {
		assertEquals(View.VISIBLE, screen.findViewById(button).getVisibility());
		screen.findViewById(button).performClick();
		idle();
	}

	private static String text(View view) {
		return ((TextView)view).getText().toString();
	}

	/**
	 * Runs the DbIntentService commands the app started as Android would: the service is created, handles
	 * the command on its worker thread, stops itself and is destroyed.
	 */
	private static void runDbService() {
		// Runs each queued start in turn, with start ids 1, 2 and so on, until none remain. Each
		// service must stop itself before it is destroyed.
		Intent intent;
		for (int id = 1; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; id++) {
			assertEquals(DbIntentService.class.getName(), intent.getComponent().getClassName());
			final ServiceController<DbIntentService> service = Robolectric.buildService(DbIntentService.class, intent)
					.create().startCommand(0, id);
			waitFor("DbIntentService to stop", () -> shadowOf(service.get()).isStoppedBySelf());
			service.destroy();
		}
	}

	/** The stored EZuotiJilu records, oldest first. */
	private static List<String> records() {
		SQLiteDatabase db = new XuSQLiteOpenHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
		// Rows come back as "type score", such as "科目一模拟考试 98分", ordered by _id.
		Cursor c = db.rawQuery("SELECT zuotileixing || ' ' || zuotidefen FROM EZuotiJilu ORDER BY _id", null);
		List<String> result = new ArrayList<String>();
		while (c.moveToNext())
			result.add(c.getString(0));
		c.close();
		db.close();
		return result;
	}

	/**
	 * Returns -1 when the count query throws, such as before a table exists, so waitFor keeps
	 * polling.
	 */
	private static long count(String table) {
		SQLiteDatabase db = new XuSQLiteOpenHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
		try {
			return DatabaseUtils.queryNumEntries(db, table);
		} catch (RuntimeException e) {
			return -1;
		} finally {
			db.close();
		}
	}
}
