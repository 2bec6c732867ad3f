/*
 * Covers the home screen and what it opens. It checks the branch chosen from the location fix, the
 * banner pager that pages on a timer and reloads on refresh, the headline link, and each tile's
 * target screen with and without a login. It also checks the paused-feature dialog, the
 * back-to-exit toast, the once-a-day update prompt, the branch switch that clears the login,
 * settings and terms, and the contact rows. Tests share state through AppStore static fields and
 * through the process-wide dialog queue and banner timer; the @After method resets the latter two.
 * opened reads the launch intent without building the next screen, so many tiles can be checked in
 * one loop.
 */
package com.valrarel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.prilevex.Gestures;
import com.prilevex.controls.ListBox;
import com.prilevex.lib.L;
import com.valrarel.AppTestCase;
import com.valrarel.R;
import com.valrarel.dfss_jkbd.ui.moniti.MonitiRukouAct;
import com.valrarel.state.AppStore;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Home, branch switch, settings and terms, contact us; the branch choice and the update prompt. */
public class HomeJobsTest extends AppTestCase {

	/** The dialog queue and the banner timer are process-wide: a dialog left open would hold back the next. */
	@After
	public void closeDialogsAndTimer() {
		L.dialog.drainDialogs();
		L.timer.stop("timer");
	}

	/** The screen that `from` started last, by class name, without building it. */
	private static String opened(Activity from) {
		// getNextStartedActivity removes the intent it returns, so each call sees only what was
		// started since the last one; with none it gives null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	private static List<String> dialogTexts() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Fails the test if the latest dialog has already been closed.
		assertTrue(dialog.isShowing());
		return texts(dialog.getWindow().getDecorView());
	}

	@Test
	public void homeShowsBranchBannersAndHeadlineAndItsTilesOpenTheirScreens() {
		final ShouyeActivity home = start(ShouyeActivity.class);
		assertEquals("南山总校", text(home, R.id.zuobianText));
		// With no location set, home falls back to the main branch and stores its code in
		// AppStore.
		assertEquals("MY01", AppStore.fchrOrgCode);
		final ViewPager pager = (ViewPager)home.findViewById(R.id.shouye_scrollview);
		assertEquals("[冬季报名开始, 新训练场启用]", texts(pager).toString());
		// Waits until the timer moves the pager to item 1, which shows the timer is running.
		waitFor("the banner to advance", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return pager.getCurrentItem() == 1;
			}
		});
		// After the move, a further banner's text is among the pager's children.
		assertTrue(texts(pager).contains("班车线路调整"));
		assertEquals("科目二合格率创新高", text(home, R.id.biaotiTextView));

		home.findViewById(R.id.biaotiTextView).performClick();
		next(home, XinwenxiangqingActivity.class);
		// The headline tap stores its news link in AppStore for the detail screen.
		assertEquals(server.baseUrl() + "/static/news/11.html", AppStore.xinwenxiangqinglink);

		// tiles and screens are parallel arrays: tile i must open screens[i].
		int[] tiles = {R.id.banchechaxun_relativelayout, R.id.xuechezhinai_relativelayout, R.id.xiaoyuanditu_relativelayout,
				R.id.monikaoshi_relativelayout, R.id.xinwengongbao_relativelayout, R.id.gerenzhongxinTextView,
				R.id.lianxiwomenTextView, R.id.shezhitextView, R.id.yuangongcepingtextView};
		Class<?>[] screens = {BanCheChaXunActivity.class, XueCheZhiNanActivity.class, XiaoYuanDiTuActivity.class,
				MonitiRukouAct.class, XinWenMainActivity.class, DengLuActivity.class, LianXiWoMenActivity.class,
				SheZhiActivity.class, DengLuActivity.class};
		for (int i = 0; i < tiles.length; i++) {
			home.findViewById(tiles[i]).performClick();
			// Because opened removes the intent, each loop pass checks only its own tile's launch.
			assertEquals(screens[i].getName(), opened(home));
		}
		home.findViewById(R.id.zaixianbaomingLinearLayout).performClick();
		assertEquals("[此功能暂停使用，为您带来不便，敬请谅解！, 确定]", dialogTexts().toString());
		// Closes the dialog so the queue does not hold back later ones.
		L.dialog.closeDialog();

		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再次返回退出程序", latestToast());
		// The first back press only warns; the activity keeps running.
		assertFalse(home.isFinishing());
	}

	@Test
	public void loggedInTheProfileAndStaffRatingTilesOpenTheirScreens() {
		// Credentials set before start make home treat the user as logged in, so these tiles skip
		// the login screen.
		AppStore.fchrStudentID = "S0001";
		AppStore.fchrPassWord = "123456";
		ShouyeActivity home = start(ShouyeActivity.class);
		home.findViewById(R.id.gerenzhongxinTextView).performClick();
		assertEquals(GeRenZhongXinActivity.class.getName(), opened(home));
		home.findViewById(R.id.yuangongcepingtextView).performClick();
		assertEquals(YouXiuJiaoLianActivity.class.getName(), opened(home));
	}

	@Test
	public void theFixPicksTheFirstBranchWithin200kmElseTheMainOne() {
		// A fix near the Zhanjiang branch selects it (code MY02), while the API address stays the
		// test server's.
		setLocation(21.28, 110.36);
		ShouyeActivity home = start(ShouyeActivity.class);
		assertEquals("湛江分校", text(home, R.id.zuobianText));
		assertEquals("MY02", AppStore.fchrOrgCode);
		assertEquals(server.baseUrl() + "/api", AppStore.fchrApiUrl);
		assertTrue(texts(home.findViewById(R.id.shouye_scrollview)).contains("湛江分校开学"));

		// A fix far from every branch falls back to the main branch.
		setLocation(39.90, 116.40);
		home = start(ShouyeActivity.class);
		assertEquals("南山总校", text(home, R.id.zuobianText));
		assertEquals("MY01", AppStore.fchrOrgCode);
		assertTrue(texts(home.findViewById(R.id.shouye_scrollview)).contains("冬季报名开始"));
	}

	@Test
	public void refreshReloadsTheBanners() {
		ShouyeActivity home = start(ShouyeActivity.class);
		ViewPager pager = (ViewPager)home.findViewById(R.id.shouye_scrollview);
		// The first child is kept so the refresh can be shown to replace the views, not just reuse
		// them.
		View first = pager.getChildAt(0);
		home.findViewById(R.id.youbianbutton).performClick();
		idle();
		Gestures.settle();
		// A different view object at position 0 means the pager was rebuilt.
		assertTrue(pager.getChildAt(0) != first);
		assertEquals("[冬季报名开始, 新训练场启用]", texts(pager).toString());

		// A refresh that gets no banners leaves the pager empty, and no banner tick pages through nothing.
		server.stop();
		home.findViewById(R.id.youbianbutton).performClick();
		idle();
		// 6000 ms from now; waiting until the clock passes it gives the banner timer room to tick
		// over the empty pager.
		final long afterATick = System.currentTimeMillis() + 6000;
		waitFor("the banner timer's next tick", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return System.currentTimeMillis() > afterATick;
			}
		});
		assertEquals("[]", texts(pager).toString());
	}

	@Test
	public void theUpdatePromptShowsOnceADay() {
		// The server now reports version 2.0 for branch MY01, newer than the app's, so starting
		// home prompts.
		server.setCurrentVersion("MY01", "2.0");
		start(ShouyeActivity.class);
		assertEquals("[发现新版本 V2.0，请到应用市场更新, 取消, 确定]", dialogTexts().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.quxiaoTextView).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The number of dialogs shown so far, to check that the second start adds none.
		int shown = ShadowDialog.getShownDialogs().size();

		start(ShouyeActivity.class);
		// Same day, so the second start shows no new prompt.
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void switchingBranchLogsOutAndHomeShowsTheNewBranch() {
		AppStore.fchrStudentID = "S0001";
		AppStore.fchrPassWord = "123456";
		// A controller is used so the test can pause and resume this same home around the branch
		// switch.
		ActivityController<ShouyeActivity> controller = Robolectric.buildActivity(ShouyeActivity.class).setup();
		idle();
		ShouyeActivity home = controller.get();
		home.findViewById(R.id.zuobianLinearLayout).performClick();
		// Paused as when the list screen covers it, so the later resume is a real return.
		controller.pause();
		QieHuanXiaoQuActivity list = next(home, QieHuanXiaoQuActivity.class);
		ListBox listBox = (ListBox)list.findViewById(R.id.xiaoqu_listbox);
		Gestures.settle();
		assertEquals("[明远驾驶培训学校南山总校, 明远驾驶培训学校湛江分校]", texts(listBox).toString());
		View second = listBox.getCellForItem(listBox.getItems().get(1));
		// Taps the centre of the second cell; getTop is relative to the list, so x and y are in
		// the list's coordinates.
		Gestures.tap(listBox, second.getWidth() / 2, second.getTop() + second.getHeight() / 2);
		assertTrue(list.isFinishing());
		// Switching branch logs out by clearing both credentials to empty strings.
		assertEquals("", AppStore.fchrStudentID);
		assertEquals("", AppStore.fchrPassWord);

		// Resuming home makes it show the newly chosen branch and its banners.
		controller.resume();
		idle();
		assertEquals("湛江分校", text(home, R.id.zuobianText));
		assertTrue(texts(home.findViewById(R.id.shouye_scrollview)).contains("湛江分校开学"));
	}

	@Test
	public void settingsShowTheVersionPromptTermsAndContact() {
		server.setCurrentVersion("MY01", "2.0");
		ShouyeActivity home = start(ShouyeActivity.class);
		// Closes the start-up update prompt so the one from settings is the latest dialog.
		L.dialog.closeDialog();
		home.findViewById(R.id.shezhitextView).performClick();
		SheZhiActivity settings = next(home, SheZhiActivity.class);
		assertEquals("V 1.0", text(settings, R.id.shezhi_dangqianbanbenhao));
		settings.findViewById(R.id.shezhi_banben).performClick();
		assertEquals("[发现新版本 V2.0，请到应用市场更新, 取消, 确定]", dialogTexts().toString());
		// Confirms the prompt through its update button.
		ShadowDialog.getLatestDialog().findViewById(R.id.gengxinTextView).performClick();

		settings.findViewById(R.id.shezhi_shiyongtiaokuan).performClick();
		ShiYongTiaoKuanActivity terms = next(settings, ShiYongTiaoKuanActivity.class);
		// The terms screen shows the string resource's text in one of its views.
		assertTrue(texts(terms.getWindow().getDecorView()).contains(terms.getString(R.string.tiaokuanneirong1)));
		settings.findViewById(R.id.shezhi_lianxiwomen).performClick();
		assertEquals(LianXiWoMenActivity.class.getName(), opened(settings));
	}

	@Test
	public void contactUsShowsTheBranchContactsAndDialsARow() {
		ShouyeActivity home = start(ShouyeActivity.class);
		home.findViewById(R.id.lianxiwomenTextView).performClick();
		LianXiWoMenActivity contact = next(home, LianXiWoMenActivity.class);
		// Texts in view order; the third hotline is empty, so its row adds nothing to this list.
		assertEquals("[联系我们, 报名热线, 0755-86001001, 报名热线, 0755-86001002, 服务热线, 400-800-6001, 邮编, 518052, 地址, 深圳市南山区学府路88号]",
				texts(contact.getWindow().getDecorView()).toString());
		contact.findViewById(R.id.baomingrexian1Linearlayout2).performClick();
		Intent call = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The second hotline row dials its own number.
		assertEquals("tel:0755-86001002", call.getDataString());
		// The third line is empty: its row stays hidden, and a tap on it only tells so.
		contact.findViewById(R.id.baomingrexian1Linearlayout3).performClick();
		assertEquals("暂无电话！", latestToast());
	}
}
