/*
 * Exercises the news list with its categories and paging, and the news detail page with its share
 * overlay. It also covers the FAQ list and the detail screens opened by JPush broadcasts, with and
 * without the app already running. Rows are found by title and tapped with synthetic touch events.
 * Titles are read from the list's item view models, so list checks do not depend on which cells
 * are laid out. Share checks read the content last set on ShareUtil.mControler.
 */
package com.valrarel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.prilevex.controls.ListBox;
import com.umeng.socialize.media.BaseShareContent;
import com.valrarel.AppTestCase;
import com.valrarel.R;
import com.valrarel.cellviewmodel.ChangJianWenTicellviewVM;
import com.valrarel.cellviewmodel.XinWenMoKuaicellviewVM;
import com.valrarel.state.AppStore;
import com.valrarel.tools.ShareUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** News and share, the FAQ and a pushed message: from the home screen or a JPush broadcast. */
public class NewsJobsTest extends AppTestCase {

	/**
	 * The ten titles of the school-news first page, the category the list opens on.
	 */
	private static final List<String> SCHOOL_PAGE_1 = Arrays.asList("驾校召开冬季安全会议", "新教练车到校", "学员服务中心搬迁",
			"夜间训练班开班", "模拟考场开放", "教练服务规范发布", "理论课堂增开场次", "学员满意度调查", "班车增加晚班", "驾校开放日");

	/** The detail's share flag is static and only cleared when a detail is destroyed. */
	@Before
	public void noShareButtonYet() {
		// Runs before each test, so a share flag left by an earlier detail cannot show a share
		// button.
		XinwenxiangqingActivity.isShare = false;
	}

	@Test
	public void newsTileListsSchoolNewsAndDetailSharesTheTappedItem() {
		ShouyeActivity home = start(ShouyeActivity.class);
		home.findViewById(R.id.xinwengongbao_relativelayout).performClick();
		XinWenMainActivity news = next(home, XinWenMainActivity.class);
		assertEquals(SCHOOL_PAGE_1, titles(news));
		// Only the first three titles are expected on screen; the rest may be outside the laid-out
		// cells.
		assertTrue(texts(news.getWindow().getDecorView()).containsAll(SCHOOL_PAGE_1.subList(0, 3)));

		tapRow(news, "新教练车到校");
		XinwenxiangqingActivity detail = next(news, XinwenxiangqingActivity.class);
		assertEquals("新闻详情", text(detail, R.id.zhongjianTextView));
		assertEquals(server.baseUrl() + "/static/news/102.html", loadedUrl(detail));

		shareTo(detail, R.id.weixinimageView);
		// Sharing fails in the test environment with code -1, but the share content has already
		// been set and can be checked.
		assertEquals("分享失败[-1] ", latestToast());
		BaseShareContent shared = ShareUtil.mControler.getShareMedia();
		assertEquals("新教练车到校", shared.getTitle());
		assertEquals("二十辆新教练车投入使用。", shared.getShareContent());
		assertEquals(server.baseUrl() + "/static/news/102.html", shared.getTargetUrl());
	}

	@Test
	public void eachShareCarriesItsOwnNews() {
		XinWenMainActivity news = start(XinWenMainActivity.class);
		tapRow(news, "驾校召开冬季安全会议");
		XinwenxiangqingActivity first = next(news, XinwenxiangqingActivity.class);
		shareTo(first, R.id.weixinimageView);
		// Back to the list, then switch category, so the second detail comes from different news.
		first.findViewById(R.id.zuobianLinearLayout).performClick();
		news.findViewById(R.id.jiaoguanjuxinxi).performClick();
		idle();
		tapRow(news, "考试预约改为网上办理");
		XinwenxiangqingActivity second = next(news, XinwenxiangqingActivity.class);
		shareTo(second, R.id.pengyouquanimageView);
		BaseShareContent shared = ShareUtil.mControler.getShareMedia();
		assertEquals("考试预约改为网上办理", shared.getTitle());
		assertEquals("学员可在网上预约考试。", shared.getShareContent());
		// The second share carries the second item's title, summary and link, not the first's.
		assertEquals(server.baseUrl() + "/static/news/132.html", shared.getTargetUrl());
	}

	@Test
	public void nextPageAndCategoriesShowOnlyTheirNews() {
		XinWenMainActivity news = start(XinWenMainActivity.class);
		news.findViewById(R.id.xinwenhuanyiye).performClick();
		idle();
		// School news has a second page holding two items.
		assertEquals(Arrays.asList("食堂新菜单", "年终表彰大会"), titles(news));
		news.findViewById(R.id.hangyedongtai).performClick();
		idle();
		assertEquals(Arrays.asList("驾培行业推行计时培训", "新能源教练车试点", "驾校服务评价上线"), titles(news));
		news.findViewById(R.id.jiaoguanjuxinxi).performClick();
		idle();
		assertEquals(Arrays.asList("科目三考试路线公布", "考试预约改为网上办理", "驾驶证到期换证提醒"), titles(news));
		news.findViewById(R.id.xiaoneixinwen).performClick();
		idle();
		assertEquals(SCHOOL_PAGE_1, titles(news));
		// Each category pages from its own first page.
		news.findViewById(R.id.xinwenhuanyiye).performClick();
		idle();
		// Returning to school news resets paging, so the next page is again the same two items.
		assertEquals(Arrays.asList("食堂新菜单", "年终表彰大会"), titles(news));
	}

	@Test
	public void homeHeadlineDetailGoesBackToTheNewsList() {
		ShouyeActivity home = start(ShouyeActivity.class);
		home.findViewById(R.id.biaotiTextView).performClick();
		XinwenxiangqingActivity detail = next(home, XinwenxiangqingActivity.class);
		assertEquals("新闻详情", text(detail, R.id.zhongjianTextView));
		// A detail opened from the home headline has an empty right button, so no share.
		assertEquals("", text(detail, R.id.youbianbutton));
		assertEquals(server.baseUrl() + "/static/news/11.html", loadedUrl(detail));

		detail.findViewById(R.id.zuobianLinearLayout).performClick();
		assertTrue(detail.isFinishing());
		// Back from that detail starts the news list.
		next(detail, XinWenMainActivity.class);
	}

	@Test
	public void faqListOpensItsPage() {
		XinWenMainActivity news = start(XinWenMainActivity.class);
		// The right button on the news list opens the FAQ.
		news.findViewById(R.id.youbianbutton).performClick();
		ChangJianActivity faq = next(news, ChangJianActivity.class);
		assertEquals(Arrays.asList("常见问题", "报名需要带什么材料？", "多久可以拿到驾照？", "约车后能取消吗？", "补考怎么收费？"),
				texts(faq.getWindow().getDecorView()));

		tapRow(faq, "约车后能取消吗？");
		XinwenxiangqingActivity page = next(faq, XinwenxiangqingActivity.class);
		assertEquals("常见问题", text(page, R.id.zhongjianTextView));
		assertEquals("", text(page, R.id.youbianbutton));
		// Tapping an FAQ row stores its title and summary in AppStore for the page.
		assertEquals("约车后能取消吗？", AppStore.xinwentitle);
		assertEquals("可以在已约车辆里取消。", AppStore.xinwenjianjie);
		assertEquals(server.baseUrl() + "/static/news/143.html", loadedUrl(page));
	}

	@Test
	public void notificationOpenedWhileTheAppIsNotRunningShowsTheLinkThenHome() {
		String url = server.baseUrl() + "/static/news/12.html";
		// No running task is set up here, so the app counts as not running and back leads home.
		XinwenxiangqingActivity detail = push("cn.jpush.android.intent.NOTIFICATION_OPENED", url);
		assertEquals("新闻详情", text(detail, R.id.zhongjianTextView));
		assertEquals(url, loadedUrl(detail));

		detail.findViewById(R.id.zuobianLinearLayout).performClick();
		assertTrue(detail.isFinishing());
		next(detail, ShouyeActivity.class);
	}

	@Test
	public void pushWhileTheAppRunsShowsTheLinkAndBackOnlyCloses() {
		ShouyeActivity home = start(ShouyeActivity.class);
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(home, ShouyeActivity.class);
		ActivityManager am = (ActivityManager)home.getSystemService(Context.ACTIVITY_SERVICE);
		// A task with home on top makes the receiver see the app as running.
		shadowOf(am).setTasks(Collections.singletonList(task));

		String url = server.baseUrl() + "/static/news/13.html";
		XinwenxiangqingActivity detail = push("cn.jpush.android.intent.NOTIFICATION_OPENED", url);
		assertEquals(url, loadedUrl(detail));
		detail.findViewById(R.id.zuobianLinearLayout).performClick();
		assertTrue(detail.isFinishing());
		// With the app running, back only closes the detail and starts nothing.
		assertNull(shadowOf(detail).getNextStartedActivity());

		url = server.baseUrl() + "/static/news/14.html";
		// A plain message broadcast also opens the detail at the link from its extra.
		assertEquals(url, loadedUrl(push("cn.jpush.android.intent.MESSAGE_RECEIVED", url)));
	}

	/** Sends the JPush broadcast with the link in its extra JSON, and opens the screen the receiver starts. */
	private XinwenxiangqingActivity push(String action, String url) {
		Intent push = new Intent(action);
		// The broadcast carries the app's package as its category.
		push.addCategory("com.valrarel");
		push.putExtra("cn.jpush.android.MESSAGE", "news");
		// The JSON is built by concatenation, so the URL must hold no quote or backslash.
		push.putExtra("cn.jpush.android.EXTRA", "{\"url\":\"" + url + "\"}");
		RuntimeEnvironment.getApplication().sendBroadcast(push);
		idle();
		// The receiver starts the screen through the application, so the intent is recorded on the
		// application's shadow.
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(XinwenxiangqingActivity.class.getName(), opened.getComponent().getClassName());
		// Builds the detail from that very intent, so it sees the broadcast's link in its extras.
		XinwenxiangqingActivity detail = Robolectric.buildActivity(XinwenxiangqingActivity.class, opened).setup().get();
		idle();
		return detail;
	}

	private static void shareTo(XinwenxiangqingActivity detail, int button) {
		// The right button reads 分享 only when sharing is offered for this detail.
		assertEquals("分享", text(detail, R.id.youbianbutton));
		detail.findViewById(R.id.youbianbutton).performClick();
		idle();
		Dialog overlay = ShadowDialog.getLatestDialog();
		assertTrue(overlay.isShowing());
		overlay.findViewById(button).performClick();
		idle();
		// Choosing a share target closes the overlay.
		assertFalse(overlay.isShowing());
	}

	private static String loadedUrl(Activity detail) {
		return shadowOf((WebView)detail.findViewById(R.id.xinwenxiangqingWebView)).getLastLoadedUrl();
	}

	private static ListBox listBox(Activity activity) {
		View box = activity.findViewById(R.id.xinwenmokuai_listbox);
		// Returns the news list if present, else the FAQ list; with neither the cast yields null.
		return (ListBox)(box != null ? box : activity.findViewById(R.id.changjian_listbox));
	}

	/** The titles of the list's rows (what each cell shows as its title). */
	private static List<String> titles(Activity activity) {
		List<String> result = new ArrayList<String>();
		for (Object item : listBox(activity).getItems())
			result.add(item instanceof XinWenMoKuaicellviewVM ? ((XinWenMoKuaicellviewVM)item).title
					: ((ChangJianWenTicellviewVM)item).changjianbiaoti);
		return result;
	}

	/** Taps the list's row that shows the title, as a finger would: down and up on the cell. */
	private static void tapRow(Activity activity, String title) {
		ListBox box = listBox(activity);
		for (Object item : box.getItems()) {
			// Items without a laid-out cell give null and are skipped, so only on-screen rows can
			// be tapped.
			View cell = box.getCellForItem(item);
			if (cell != null && texts(cell).contains(title)) {
				int[] at = new int[2], boxAt = new int[2];
				cell.getLocationInWindow(at);
				box.getLocationInWindow(boxAt);
				// Cell centre in the box's coordinates, e.g. cell at y=300, box at y=100, cell
				// height 120: y = 300 - 100 + 60 = 160.
				float x = at[0] - boxAt[0] + cell.getWidth() / 2f, y = at[1] - boxAt[1] + cell.getHeight() / 2f;
				long now = SystemClock.uptimeMillis();
				// Down and up share one timestamp, so the pair reads as a tap, not a long press.
				box.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
				box.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
				return;
			}
		}
		// No laid-out row showed the title, so the test fails here.
		throw new AssertionError("no row shows " + title);
	}
}
