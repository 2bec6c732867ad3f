/*
 * Runs the account screens end to end against the in-process school server: login and logout, the
 * personal centre with its notice badge and list, the student's info, changing the mobile number
 * with an SMS code, and changing the password. Each test opens a first screen with start() and
 * follows every screen it opens with next(), idling until server calls finish. Standard output is
 * copied into a buffer before each test. lastRequest parses the server's log lines from that
 * buffer, so tests can check what a screen sent. After each test the log must contain no signature
 * mismatch.
 */
package com.valrarel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prilevex.Gestures;
import com.prilevex.controls.ListBox;
import com.prilevex.lib.L;
import com.prilevex.tools.MD5;
import com.valrarel.AppTestCase;
import com.valrarel.R;
import com.valrarel.dbmodel.TongzhiDB;
import com.valrarel.dbmodel.TongzhiDatabase;
import com.valrarel.logicmodel.TongzhiLM;
import com.valrarel.state.AppStore;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Log in and out, the personal centre and notices, my info, change mobile, change password. */
public class AccountJobsTest extends AppTestCase {

	/**
	 * Everything printed during one test. Writes and reads lock on the buffer because printing may
	 * come from threads other than the test's.
	 */
	private final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
	/**
	 * The real System.out, put back after each test.
	 */
	private PrintStream stdout;

	/** Keeps what the server logs (each request's fields, a signature mismatch) while still printing it. */
	@Before
	public void keepServerLog() {
		stdout = System.out;
		final PrintStream out = stdout;
		// Each byte goes to the real output and into the buffer; autoflush is on.
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				out.write(b);
				synchronized (serverLog) {
					serverLog.write(b);
				}
			}
		}, true));
	}

	/** Every signed request of a job carries the MD5 the server rebuilds from the signature's plaintext. */
	@After
	public void noSignatureMismatch() {
		System.setOut(stdout);
		// The whole log is the failure message, so a mismatch can be traced to its request.
		assertFalse(log(), log().contains("signature mismatch"));
	}

	private String log() {
		synchronized (serverLog) {
			return serverLog.toString();
		}
	}

	/** What a login and the home screen's campus pick leave in AppStore. */
	private static void signedIn() {
		// Later screens treat these three values as a logged-in student; every other AppStore
		// field keeps its start value.
		AppStore.fchrOrgCode = "MY01";
		AppStore.fchrStudentID = "S0001";
		AppStore.fchrPassWord = "123456";
	}

	@Test
	public void logInFromHomeAndLogOut() {
		ShouyeActivity home = start(ShouyeActivity.class);
		home.findViewById(R.id.gerenzhongxinTextView).performClick();
		DengLuActivity login = next(home, DengLuActivity.class);
		EditText id = (EditText)login.findViewById(R.id.denglu_zhanghao);
		EditText password = (EditText)login.findViewById(R.id.denglu_mima);
		View ok = login.findViewById(R.id.dengluqueding_textview);

		// The empty id is caught first and the empty password next, each with its own toast.
		ok.performClick();
		assertEquals("用户名不能为空", latestToast());
		id.setText("S0001");
		ok.performClick();
		assertEquals("密码不能为空", latestToast());
		password.setText("000000");
		ok.performClick();
		idle();
		assertEquals("用户名或密码错误", latestToast());
		// A rejected login clears the password field and leaves the stored student id empty.
		assertEquals("", password.getText().toString());
		assertEquals("", AppStore.fchrStudentID);

		login.findViewById(R.id.comeback_password).performClick();
		// The forgotten-password link starts a phone-call intent to a fixed number instead of a
		// screen.
		Intent call = shadowOf(login).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:400-800-6001", call.getDataString());

		password.setText("123456");
		ok.performClick();
		idle();
		assertEquals("S0001", AppStore.fchrStudentID);
		assertEquals("123456", AppStore.fchrPassWord);
		// A successful login stores id and password in AppStore and finishes the login screen.
		assertTrue(login.isFinishing());
		// The login's Signatrue is the MD5 of the signature's plaintext with the request's own RN.
		Map<String, String> request = lastRequest("Xueyuandenglu");
		assertEquals(MD5.compute("SecurityKey=YOUR_SECURITY_KEY&fchrOrgCode=MY01&fchrStudentID=S0001&fchrPassWord=123456&RN="
				+ request.get("RN")).toLowerCase(), request.get("Signatrue").toLowerCase());

		GeRenZhongXinActivity centre = next(login, GeRenZhongXinActivity.class);
		centre.findViewById(R.id.gerendibu).performClick();
		// Logout clears both credentials, finishes the centre and opens the home screen.
		assertEquals("", AppStore.fchrStudentID);
		assertEquals("", AppStore.fchrPassWord);
		assertTrue(centre.isFinishing());
		home = next(centre, ShouyeActivity.class);

		// Logged out, 员工测评 leads to the login too; without the server the login says so.
		home.findViewById(R.id.yuangongcepingtextView).performClick();
		login = next(home, DengLuActivity.class);
		// With the server stopped, the login request fails; the screen shows the network toast and
		// stays open.
		server.stop();
		((EditText)login.findViewById(R.id.denglu_zhanghao)).setText("S0001");
		((EditText)login.findViewById(R.id.denglu_mima)).setText("123456");
		login.findViewById(R.id.dengluqueding_textview).performClick();
		idle();
		assertEquals("网络请求失败!", latestToast());
		assertFalse(login.isFinishing());
	}

	@Test
	public void personalCentreBadgeNoticesAndDetail() {
		TongzhixiangqingActivity empty = start(TongzhixiangqingActivity.class);
		// Started without a notice, the detail screen shows its empty text and hides the time
		// field.
		assertEquals("   暂无消息", text(empty, R.id.tongzhixiangqingTextView));
		assertEquals(View.GONE, empty.findViewById(R.id.tongzhishijianTextView).getVisibility());

		ShouyeActivity home = start(ShouyeActivity.class);
		// Called after the home screen has started, so these are the values in place when the
		// centre opens.
		signedIn();
		home.findViewById(R.id.gerenzhongxinTextView).performClick();
		GeRenZhongXinActivity centre = next(home, GeRenZhongXinActivity.class);
		assertTrue(texts(centre.getWindow().getDecorView()).containsAll(Arrays.asList("个人中心", "我的基本信息", "客户端约车",
				"已约车辆信息", "训练记录", "考试记录", "优秀教练评选", "员工测评", "修改登录密码", "注销")));
		// S0001's notices at MY01, none visited yet: N001, N002 and N003.
		assertEquals("3", text(centre, R.id.tuijiangeshu));

		// Opening the notices from the icon sets the badge to 0 at once, before the notice screen
		// is followed.
		centre.findViewById(R.id.imageView1).performClick();
		assertEquals("0", text(centre, R.id.tuijiangeshu));
		TongZhiActivity notices = next(centre, TongZhiActivity.class);
		ListView rows = ((ListBox)notices.findViewById(R.id.tongzhi_listbox)).getListView();
		// Settling first lets all three rows exist before they are counted.
		Gestures.settle();
		assertEquals(3, rows.getChildCount());
		// A row shows the title, then the indented body.
		assertEquals(Arrays.asList("元旦停训通知", "    一月一日全天停训，已约课时顺延。"), texts(rows.getChildAt(0)));
		assertEquals("约车提醒", texts(rows.getChildAt(1)).get(0));
		assertEquals("科目一考试安排", texts(rows.getChildAt(2)).get(0));
		View first = rows.getChildAt(0);
		// Tapping the first row opens the detail screen with that notice's body and full time.
		Gestures.tap(notices.findViewById(R.id.tongzhi_listbox), first.getWidth() / 2, first.getTop() + first.getHeight() / 2);
		TongzhixiangqingActivity detail = next(notices, TongzhixiangqingActivity.class);
		assertEquals("   一月一日全天停训，已约课时顺延。", text(detail, R.id.tongzhixiangqingTextView));
		assertEquals("2026-12-10 15:00:00", text(detail, R.id.tongzhishijianTextView));

		// The home icon finishes the centre and opens the home screen.
		centre.findViewById(R.id.shouyetubiao).performClick();
		assertTrue(centre.isFinishing());
		next(centre, ShouyeActivity.class);
	}

	/** Huoqutongzhi sends the time of the last stored visit; the badge and the list count only newer notices. */
	@Test
	public void noticesCountOnlySinceTheLastVisit() {
		signedIn();
		// A saved TongzhiLM is the visit time the centre later sends as fdtmLastDate.
		TongzhiLM earlier = new TongzhiLM(); // a visit an earlier TongZhiActivity stored
		earlier.time = "2026-12-01 09:00";
		earlier.save();
		GeRenZhongXinActivity centre = start(GeRenZhongXinActivity.class);
		assertEquals("2026-12-01 09:00", lastRequest("Huoqutongzhi").get("fdtmLastDate"));
		assertEquals("1", text(centre, R.id.tuijiangeshu)); // N003 of 2026-12-10 only

		// The stored visit time has minute precision. Bounding it with clock readings taken just
		// before the click and just after the notice screen opens proves this visit was stored.
		DateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String before = minute.format(new Date());
		centre.findViewById(R.id.tuijiangeshu).performClick();
		TongZhiActivity notices = next(centre, TongZhiActivity.class);
		String after = minute.format(new Date());
		Gestures.settle();
		ListView rows = ((ListBox)notices.findViewById(R.id.tongzhi_listbox)).getListView();
		assertEquals(1, rows.getChildCount());
		assertEquals("元旦停训通知", texts(rows.getChildAt(0)).get(0));
		// The first stored visit must fall between the two readings as a string comparison, which
		// the yyyy-MM-dd HH:mm format keeps in time order.
		String visit = ((TongzhiDB)TongzhiDatabase.chaxunEntity().get(0)).time;
		assertTrue(visit, before.compareTo(visit) <= 0 && visit.compareTo(after) <= 0);

		centre = start(GeRenZhongXinActivity.class);
		// The reopened centre sends the new visit time, not the earlier one.
		assertEquals(visit, lastRequest("Huoqutongzhi").get("fdtmLastDate"));
		// The remaining notice is still counted only if this visit's minute is earlier than that
		// notice's time. So the expected badge depends on the clock.
		assertEquals(visit.compareTo("2026-12-10 15:00") < 0 ? "1" : "0", text(centre, R.id.tuijiangeshu));
	}

	@Test
	public void myInfoShowsTheStudentsDetails() {
		signedIn();
		// With a wrong password the info request yields nothing, which the screen reports as a
		// toast.
		AppStore.fchrPassWord = "000000";
		start(WoDeJiBenXinXi.class);
		assertEquals("暂无信息。", latestToast());

		start(ShouyeActivity.class);
		// Restores the correct password before the centre opens the info screen.
		signedIn();
		GeRenZhongXinActivity centre = start(GeRenZhongXinActivity.class);
		centre.findViewById(R.id.gerenzhongxin_wodejibenxinxi).performClick();
		WoDeJiBenXinXi info = next(centre, WoDeJiBenXinXi.class);
		int[] ids = {R.id.wodejibenxinxi_xueyuanbianhao, R.id.wodejibenxinxi_dingdanshijian, R.id.wodejibenxinxi_xingming,
				R.id.wodejibenxinxi_zhengjianleixing, R.id.wodejibenxinxi_zhengjianhaoma, R.id.wodejibenxinxi_shoujihaoma,
				R.id.wodejibenxinxi_xiaoqu, R.id.wodejibenxinxi_xuncheleixing, R.id.wodejibenxinxi_xunlianbanxing,
				R.id.wodejibenxinxi_jiazhaoleixing};
		String[] shown = {"S0001", "2026-09-01 10:00:00", "张明", "居民身份证", "440305199001011234", "13800000001",
				"南山总校", "手动挡小型汽车", "普通班", "C1"};
		// Each id is paired by position with the text it must show.
		for (int i = 0; i < ids.length; i++)
			assertEquals(shown[i], text(info, ids[i]));
	}

	@Test
	public void changeMobileWithTheSmsCode() {
		signedIn();
		// Keeps the controller so the info screen can be paused while the change screen runs and
		// resumed afterwards.
		ActivityController<WoDeJiBenXinXi> infoScreen = Robolectric.buildActivity(WoDeJiBenXinXi.class).setup();
		idle();
		WoDeJiBenXinXi info = infoScreen.get();
		info.findViewById(R.id.wodejibenxinxi_genghuananniu).performClick();
		infoScreen.pause();
		XiuGaiShouJiActivity change = next(info, XiuGaiShouJiActivity.class);
		assertEquals(View.GONE, change.findViewById(R.id.dingdanhao_rela).getVisibility());

		((EditText)change.findViewById(R.id.yanzheng_edittext_shoujihao)).setText("13811112222");
		final TextView send = (TextView)change.findViewById(R.id.huoquyanzhengma_textview);
		send.performClick();
		idle();
		// The SMS request carries page location 3 for this screen.
		assertEquals("3", lastRequest("Fasongduanxinyanzhengma").get("fchrPageLoc"));
		Dialog sent = ShadowDialog.getLatestDialog();
		assertTrue(texts(sent.getWindow().getDecorView()).contains("已经发送验证码，请注意查收"));
		// Pressing the prompt's middle button closes it.
		sent.findViewById(R.id.haodezhongjianTextView).performClick();
		idle();
		assertFalse(sent.isShowing());
		// While the countdown runs, the label ends with the resend text and the button is
		// disabled.
		waitFor("the countdown", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return send.getText().toString().endsWith("秒之后重新发送") && !send.isEnabled();
			}
		});
		L.timer.stop("jishi");

		// Reads the code the server issued for the number. The wrong code is chosen to differ from
		// it whichever value it has.
		String code = server.smsCodeFor("13811112222");
		EditText codeField = (EditText)change.findViewById(R.id.yanzheng_edittext_yanzhengma);
		codeField.setText(code.equals("000000") ? "111111" : "000000");
		change.findViewById(R.id.xiugaiTextView).performClick();
		idle();
		// A wrong code keeps the change screen open.
		assertFalse(change.isFinishing());

		codeField.setText(code);
		change.findViewById(R.id.xiugaiTextView).performClick();
		idle();
		assertTrue(change.isFinishing());
		assertEquals("13811112222", AppStore.fchrMobile);
		// After resuming, the info screen shows the new number, so it rereads it when resumed.
		infoScreen.resume();
		idle();
		assertEquals("13811112222", text(info, R.id.wodejibenxinxi_shoujihaoma));
	}

	@Test
	public void changePasswordThenOnlyTheNewOneLogsIn() {
		signedIn();
		GeRenZhongXinActivity centre = start(GeRenZhongXinActivity.class);
		centre.findViewById(R.id.gerenzhongxin_xiugaidenglumima).performClick();
		XiuGaiMiMaActivity change = next(centre, XiuGaiMiMaActivity.class);
		EditText old = (EditText)change.findViewById(R.id.xiugaiyuanmima_edittext);
		EditText fresh = (EditText)change.findViewById(R.id.xiugaixinmima_edittext);
		EditText again = (EditText)change.findViewById(R.id.xiugaichongxinshuru_edittext);
		View ok = change.findViewById(R.id.xiugaimima_success_textview);

		// Sent only when all three are filled and the new one is repeated.
		old.setText("123456");
		fresh.setText("abc123");
		ok.performClick();
		again.setText("abc124");
		ok.performClick();
		idle();
		// Neither click sent anything, so the log has no Xiugaimima line and lastRequest returns
		// null.
		assertNull(lastRequest("Xiugaimima"));

		old.setText("000000");
		again.setText("abc123");
		ok.performClick();
		idle();
		// A wrong old password empties all three fields.
		assertEquals("原密码错误", latestToast());
		assertEquals(Arrays.asList("", "", ""), Arrays.asList(old.getText().toString(), fresh.getText().toString(),
				again.getText().toString()));

		old.setText("123456");
		fresh.setText("abc123");
		again.setText("abc123");
		ok.performClick();
		idle();
		// A successful change opens the login screen, where the old password now fails and only
		// the new one is stored and passes.
		DengLuActivity login = next(change, DengLuActivity.class);
		((EditText)login.findViewById(R.id.denglu_zhanghao)).setText("S0001");
		EditText password = (EditText)login.findViewById(R.id.denglu_mima);
		password.setText("123456");
		login.findViewById(R.id.dengluqueding_textview).performClick();
		idle();
		assertEquals("用户名或密码错误", latestToast());
		password.setText("abc123");
		login.findViewById(R.id.dengluqueding_textview).performClick();
		idle();
		assertEquals("abc123", AppStore.fchrPassWord);
		next(login, GeRenZhongXinActivity.class);
	}

	/** The fields of the last request of the method that the server logged, or null. */
	private Map<String, String> lastRequest(String method) {
		// Scans the whole log and keeps the fields of the last matching line, so a later request
		// of the same method replaces earlier ones.
		Map<String, String> fields = null;
		for (String line : log().split("\n")) {
			// Lines containing " -> " are skipped, so only request lines count.
			if (line.startsWith("[school-server] " + method + " ") && !line.contains(" -> ")) {
				fields = new HashMap<String, String>();
				// Each key is a word before "=". Its value runs lazily up to the next " word=" or
				// the end of the line, so values may hold spaces: "a=1 2 b=3" gives a="1 2" and
				// b="3".
				Matcher m = Pattern.compile("(\\w+)=(.*?)(?= \\w+=|$)").matcher(line);
				while (m.find())
					fields.put(m.group(1), m.group(2));
			}
		}
		return fields;
	}
}
