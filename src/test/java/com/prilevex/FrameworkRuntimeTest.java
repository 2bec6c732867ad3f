/*
 * Robolectric tests that drive the app's startup, entity storage, service calls, downloads and
 * screen navigation end to end. Most service tests go through login, which calls
 * ServiceShell.Xueyuandenglu and then idle() before the assertions read the context and data its
 * callback stores. fakeServer points the service URL at a local HttpServer that records each
 * request, and stopFakeServer stops it after every test. The server field and start, next, idle
 * and waitFor are inherited from AppTestCase.
 */
package com.prilevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.database.sqlite.SQLiteDatabase;

import com.prilevex.controls.ImageBox;
import com.prilevex.filetransfer.InlineDownloadListener;
import com.prilevex.lib.L;
import com.prilevex.lib.UI;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ErrorReason;
import com.prilevex.service.ServiceContext;
import com.prilevex.service.ServiceMetadata;
import com.sun.net.httpserver.HttpServer;
import com.valrarel.AppTestCase;
import com.valrarel.activity.JichuActivity;
import com.valrarel.dbmodel.DingdanDB;
import com.valrarel.dbmodel.DingdanDatabase;
import com.valrarel.dbmodel.TongzhiDB;
import com.valrarel.logicmodel.DingdanLM;
import com.valrarel.logicmodel.TongzhiLM;
import com.valrarel.scenario.DingdanScenario;
import com.valrarel.scenario.TongzhiScenario;
import com.valrarel.servicemodel.HuoquxinwenliebiaoSM;
import com.valrarel.servicemodel.T1Array;
import com.valrarel.servicemodel.XueyuandengluSM;
import com.valrarel.servicemodel.Yuechexunlian2SM;
import com.valrarel.servicemodel.YuyuexunlianSM;
import com.valrarel.serviceshell.ServiceShell;
import com.valrarel.serviceshell.Test1Decoder;
import com.valrarel.serviceshell.Test1Encoder;
import com.valrarel.state.AppStore;
import com.valrarel.tools.MyApplication;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import schoolserver.SchoolServer;

/** The framework's runtime as the app starts and uses it: database, ORM, service layer, downloads, navigation. */
public class FrameworkRuntimeTest extends AppTestCase {

	/**
	 * Set by the login callback; login resets it to null first, so a context left from an earlier
	 * call can't satisfy the next assertion.
	 */
	private ServiceContext context;
	/**
	 * The decoded reply from the last login callback; login does not reset it, so a null here
	 * means the callback itself passed null.
	 */
	private Object data;
	/**
	 * Filled by the fake server's handler on each request: the whole request body as UTF-8 text.
	 */
	private String received;
	/**
	 * Every Content-Type header value of the last request, as the fake server received them.
	 */
	private List<String> contentTypes;
	/**
	 * Null unless the test called fakeServer; stopFakeServer checks for that before stopping it.
	 */
	private HttpServer fake;

	@After
	public void stopFakeServer() {
		if (fake != null)
			fake.stop(0);
	}

	@Test
	public void applicationStartsWithItsTablesAndAllServiceMethods() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof MyApplication);
		ArrayList<String> tables = new ArrayList<String>();
		// Opens the entities.db file the application created at startup and lists every name in
		// sqlite_master.
		SQLiteDatabase db = app.openOrCreateDatabase("entities.db", 0, null);
		Cursor c = db.rawQuery("SELECT name FROM sqlite_master", null);
		while (c.moveToNext())
			tables.add(c.getString(0));
		db.close();
		// containsAll rather than equality, so other entries in sqlite_master don't fail the test;
		// the full list is the failure message.
		assertTrue(tables.toString(), tables.containsAll(Arrays.asList("SysDownloadingFileDB", "DingdanDB", "TongzhiDB")));
		// The number of service methods registered in ServiceMetadata; adding or removing one
		// changes this count.
		assertEquals(47, ServiceMetadata.getInstance().getMethods().size());
	}

	@Test
	public void ordersAndNoticeVisitsSavedThroughTheirModelsReadBackThroughTheirScenarios() {
		DingdanLM order = new DingdanLM();
		order.dingdanhao = "D001";
		order.xingming = "张明";
		order.dingdanzhuangtai = "待支付";
		order.save();
		DingdanScenario orders = new DingdanScenario();
		// The order is looked up by its order number; D002 was never saved, so that lookup returns
		// null.
		DingdanDB stored = (DingdanDB)orders.chaxunEntityByqunID("D001");
		assertEquals("张明", stored.xingming);
		assertNull(orders.chaxunEntityByqunID("D002"));
		// UnionPay's success stamps pay time and state; the server's order number then replaces the local one.
		orders.xiugaizhifushijian("D001", "2026-12-01 10:00");
		// Keyed by autoID, since the order number itself is being replaced.
		orders.xiugaidingdanhao("P20261201", stored.autoID);
		ArrayList<Object> all = orders.chaxunsuoyou();
		DingdanLM read = (DingdanLM)all.get(0);
		assertEquals(1, all.size());
		// Still one row after both updates, read back through the logic model with the new number,
		// the stamped time, the 支付成功 state, and id carrying the row's autoID.
		assertEquals(Arrays.asList("P20261201", "张明", "2026-12-01 10:00", "支付成功", stored.autoID),
				Arrays.<Object>asList(read.dingdanhao, read.xingming, read.zhifushijian, read.dingdanzhuangtai, read.id));

		for (String time : new String[] {"2026-12-01 08:00", "2026-12-02 09:30"}) {
			TongzhiLM visit = new TongzhiLM();
			visit.time = time;
			visit.save();
		}
		TongzhiScenario visits = new TongzhiScenario();
		assertEquals(2, visits.chaxunsuoyou().size());
		// With argument 1 the first result is the later of the two saved visits.
		assertEquals("2026-12-02 09:30", ((TongzhiDB)visits.chaxunsuoyouEntityByqunID(1).get(0)).time);
	}

	@Test
	public void savingAnEntityInsertsItOnceAndThenUpdatesItsRow() {
		DingdanDB first = new DingdanDB();
		// The apostrophe makes sure a quote inside a value survives both the insert and the later
		// lookup by that value.
		first.dingdanhao = "O'1";
		first.save();
		DingdanDB second = new DingdanDB();
		second.dingdanhao = "O2";
		second.save();
		// Each first save assigns a positive autoID, larger for the later row.
		assertTrue(first.autoID > 0 && second.autoID > first.autoID);
		first.xingming = "李华";
		// Saving the same object again updates its row instead of inserting a third, so the count
		// stays 2.
		first.save();
		assertEquals(2, DingdanDatabase.chaxunsuoyouEntity().size());
		DingdanDB read = (DingdanDB)DingdanDatabase.chaxunEntity("O'1");
		assertEquals(first.autoID, read.autoID);
		assertEquals("李华", read.xingming);
		// The other row is untouched: its xingming was never set, so it reads back null.
		assertNull(((DingdanDB)DingdanDatabase.chaxunEntity("O2")).xingming);
	}

	@Test
	public void serviceCallDecodesTheReplyAndABusinessErrorSetsTheErrorCode() {
		login("123456");
		// On success the callback's data is a T1Array whose first element is the logged-in
		// student.
		T1Array<?> rows = (T1Array<?>)data;
		XueyuandengluSM student = (XueyuandengluSM)rows.get(0);
		assertTrue(context.isSucceeded());
		assertEquals(0, rows.errorCode);
		assertEquals(Arrays.asList("S0001", "张明", "123456"), Arrays.asList(student.fchrStudentID, student.fchrStudentName, student.fchrPassWord));

		// A wrong password is a business error: the call still counts as succeeded, data is null,
		// and the server's code and message end up in AppStore.
		login("654321");
		assertTrue(context.isSucceeded());
		assertNull(data);
		assertEquals(1, AppStore.errorCode);
		assertEquals("用户名或密码错误", AppStore.errorMessage);
	}

	@Test
	public void failedRepliesEndAsHttpOrDecodeErrorsAndShowTheirMessage() throws Exception {
		// A running screen is needed because a failure shows an alert dialog, which assertFailure
		// checks.
		start(JichuActivity.class);
		// A non-200 status ends as an Http failure whose message is the body the server sent.
		fakeServer(500, "服务器维护中");
		login("123456");
		assertFailure(ErrorReason.Http, "服务器维护中");

		fake.stop(0);
		// Status 200 and ErrCode 0, but Value holds a JSON object instead of the array the other
		// replies carry, and this ends as a Decode failure.
		fakeServer(200, "{\"ErrCode\":\"0\",\"Value\":\"{\\\"fchrStudentID\\\":\\\"S0001\\\"}\"}");
		login("123456");
		assertFailure(ErrorReason.Decode, "解码失败");

		fake.stop(0);
		// The URL still points at the stopped server's port, so nothing answers and the call fails
		// with 网络访问错误.
		login("123456");
		assertFailure(ErrorReason.Http, "网络访问错误");
	}

	@Test
	public void requestsCarryOneContentTypeTheAppTokenAndSignedUtf8FieldsAndDesBodiesTheServerReads() throws Exception {
		fakeServer(200, "{\"ErrCode\":\"0\",\"Value\":\"[]\"}");
		login("密码123");
		// An empty array in Value decodes to an empty T1Array.
		assertEquals(0, ((T1Array<?>)data).size());
		// Exactly one Content-Type value reached the server.
		assertEquals(Arrays.asList("application/JSON"), contentTypes);
		// The body starts with an appToken XML of the app id, secret and AppStore.versionCode,
		// followed by dataString with the fields.
		assertTrue(received, received.startsWith("{\"appToken\":\"<xml><AppID>APP_ID_PLACEHOLDER</AppID><AppSecret>APP_KEY_PLACEHOLDER"
				+ "</AppSecret><Version>" + AppStore.versionCode + "</Version></xml>\", \"dataString\":\"<xml>"));
		// serverFields parses the body as the server does, so these checks cover what it reads:
		// the non-ASCII password survives as UTF-8 and Signatrue is 32 characters long.
		Map<String, String> fields = serverFields(received);
		assertEquals(Arrays.asList("APP_ID_PLACEHOLDER", "MY01", "S0001", "密码123", 32),
				Arrays.<Object>asList(fields.get("AppID"), fields.get("fchrOrgCode"), fields.get("fchrStudentID"),
						fields.get("fchrPassWord"), fields.get("Signatrue").length()));

		// Test1Encoder called directly with a des key, which marks the body for 3DES: the phone
		// number must not appear in plain text, yet the server still recovers it.
		HashMap<String, Object> values = new HashMap<String, Object>();
		values.put("AppID", "YOUR_APP_ID");
		values.put("fchrMobile", "13800000001");
		values.put("Signatrue", "abc");
		values.put("des", "1111");
		String body = new Test1Encoder().encode(values);
		assertFalse(body, body.contains("13800000001"));
		fields = serverFields(body);
		assertEquals("13800000001", fields.get("fchrMobile"));
		// The server reads this fixed 32-character value, not the abc that was put in, so the
		// encoder rewrites the signature field on the way.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", fields.get("Signatrue"));
		// The des marker itself never reaches the server.
		assertFalse(fields.containsKey("des"));
	}

	@Test
	public void decoderReadsLooseTypesNestedListsAndTabPrefixedKeys() throws Exception {
		// The lesson id comes as a number and fintCount as a string with a leading space; the
		// second session has only fintCount.
		YuyuexunlianSM day = (YuyuexunlianSM)decode(YuyuexunlianSM.class, "[{\"fchrLessonID\":2,\"fchrLessonName\":\"科目二\","
				+ "\"SessionValue\":[{\"fchrCarInfoID\":\"\",\"fintCount\":\" 3\",\"fintReach\":1},{\"fintCount\":0}]}]");
		// A numeric JSON value fills a String field with its text, and a missing key leaves the
		// field null.
		assertEquals("2", day.fchrLessonID);
		assertNull(day.fchrWeek);
		Yuechexunlian2SM slot = day.SessionValue.get(0);
		assertEquals(2, day.SessionValue.size());
		// An empty string stays empty and " 3" becomes the int 3.
		assertEquals(Arrays.<Object>asList("", 3, 1), Arrays.<Object>asList(slot.fchrCarInfoID, slot.fintCount, slot.fintReach));
		// The key begins with a tab, yet it still fills fchrNewsTypeID, and the string 101100
		// becomes an int.
		HuoquxinwenliebiaoSM news = (HuoquxinwenliebiaoSM)decode(HuoquxinwenliebiaoSM.class,
				"[{\"\\tfchrNewsTypeID\":\"101100\",\"fchrTitle\":\"招生简章\"}]");
		assertEquals(101100, news.fchrNewsTypeID);
		assertEquals("招生简章", news.fchrTitle);
	}

	@Test
	public void downloadsReportTheSavedFileOrAFailureAndAnImageBoxShowsItsUrl() {
		Activity activity = start(JichuActivity.class);
		final ArrayList<String> events = new ArrayList<String>();
		// The assertion needs one success with a width of 240 and one failure, in either order.
		for (String name : new String[] {"img/line.png", "img/none.gif"}) {
			L.file.download(server.baseUrl() + "/static/" + name, null, new InlineDownloadListener() {
				@Override
				public void succeeded(String path) {
					// Decoding the saved file from disk shows the reported path holds a readable
					// image.
					events.add("width " + BitmapFactory.decodeFile(path).getWidth());
				}

				@Override
				public void failed() {
					events.add("failed");
				}
			});
		}
		final ImageBox box = new ImageBox(activity);
		activity.setContentView(box);
		box.getSource().setImageUrl(server.baseUrl() + "/static/img/coach.png", null);
		// The condition needs both listener events and a BitmapDrawable 240 pixels wide in the box
		// before the test goes on.
		waitFor("the downloads", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				Bitmap shown = box.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable)box.getDrawable()).getBitmap() : null;
				return events.size() == 2 && shown != null && shown.getWidth() == 240;
			}
		});
		assertTrue(events.toString(), events.containsAll(Arrays.asList("width 240", "failed")));
	}

	@Test
	public void pushStartsAScreenAndBackOrPopReturnsToTheOneBelow() {
		JichuActivity home = start(JichuActivity.class);
		UI.push(JichuActivity.class);
		JichuActivity second = next(home, JichuActivity.class);
		UI.push(JichuActivity.class);
		JichuActivity third = next(second, JichuActivity.class);
		assertSame(third, AppContext.getCurrentActivity());

		// Back finishes only the top screen and makes the one below current again; UI.pop below
		// does the same for the second screen.
		third.onBackPressed();
		assertTrue(third.isFinishing());
		assertFalse(second.isFinishing());
		assertSame(second, AppContext.getCurrentActivity());
		UI.pop();
		assertTrue(second.isFinishing());
		assertFalse(home.isFinishing());
		assertSame(home, AppContext.getCurrentActivity());

		// A screen that finishes itself after a push is not returned to.
		UI.push(JichuActivity.class);
		// home finishes itself while the pushed screen is starting, so it must not come back
		// later.
		home.finish();
		Activity pushed = next(home, JichuActivity.class);
		UI.push(JichuActivity.class);
		// Back on the third screen returns to pushed, the screen it was started from.
		next(pushed, JichuActivity.class).onBackPressed();
		assertSame(pushed, AppContext.getCurrentActivity());
		UI.pop();
		assertTrue(pushed.isFinishing());
		// home had finished, so popping pushed does not make it current again.
		assertNotSame(home, AppContext.getCurrentActivity());
	}

	private void login(String password) {
		// The same RN goes into the signed string and into its own argument.
		String rn = "04718263";
		// Reset so a test sees null, not the previous call's context, if this call's callback
		// never runs.
		context = null;
		ServiceShell.Xueyuandenglu("MY01", "S0001", password, "SecurityKey=YOUR_SECURITY_KEY&fchrOrgCode=MY01&fchrStudentID=S0001"
				+ "&fchrPassWord=" + password + "&RN=" + rn, rn, new DataCallback<T1Array<XueyuandengluSM>>() {
					@Override
					public void run(ServiceContext c, T1Array<XueyuandengluSM> d) {
						context = c;
						data = d;
					}
				});
		idle();
	}

	private void assertFailure(ErrorReason reason, String message) {
		assertFalse(context.isSucceeded());
		assertEquals(reason, context.getReason());
		assertEquals(message, context.getErrorMessage());
		assertNull(data);
		// The failure message is shown in an alert dialog, and the latest one must carry the same
		// text.
		assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// No view tagged message is left in the window, so the message appears only in the alert.
		assertNull(AppContext.getCurrentActivity().getWindow().getDecorView().findViewWithTag("message"));
		// Closed and idled so the next login in the same test starts without this dialog open.
		L.dialog.closeDialog();
		idle();
	}

	/** A server on this machine that records the request body and answers with the given status and body. */
	private void fakeServer(final int status, final String reply) throws Exception {
		// Port 0 lets the system pick a free port, read back below to build the service URL.
		fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		fake.createContext("/", exchange -> {
			contentTypes = exchange.getRequestHeaders().get("Content-Type");
			// The \A delimiter makes next() return the whole body as one token.
			received = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
			byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
			// The length is given in bytes, so UTF-8 Chinese text is counted correctly.
			exchange.sendResponseHeaders(status, bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		});
		fake.start();
		// Points the service entry named url at this server for the following calls.
		L.service.setUrl("url", "http://127.0.0.1:" + fake.getAddress().getPort() + "/api");
	}

	/** The fields the stand-in server reads from a request body. */
	@SuppressWarnings("unchecked")
	private static Map<String, String> serverFields(String body) throws Exception {
		// parseBody is private in SchoolServer, so it is reached by reflection; invoke takes null
		// as the target because the method is static.
		Method parse = SchoolServer.class.getDeclaredMethod("parseBody", String.class);
		parse.setAccessible(true);
		return (Map<String, String>)parse.invoke(null, body);
	}

	private static Object decode(Class<?> type, String value) throws Exception {
		// Wraps value as the Value of a reply with ErrCode 0, the shape the service replies take,
		// and returns the first decoded row.
		String reply = new JSONObject().put("ErrCode", 0).put("Value", value).toString();
		return ((T1Array<?>)new Test1Decoder().decode(reply, type)).get(0);
	}
}
