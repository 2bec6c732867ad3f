/*
 * Robolectric tests of online sign-up: the four steps from the driving guide to a stored order,
 * confirming it, paying through the UnionPay library's PayActivity, the order list and its detail,
 * and unit checks of ID-number validation and of step 4's pricing. signUp() drives the whole path
 * and is reused by three tests. The helpers click, tap or choose and then call idle(), so the
 * resulting dialogs, toasts and screens are in place before they are asserted. Orders are read
 * back through DingdanScenario.chaxunsuoyou(), and tests that skip earlier steps set the AppStore
 * fields those steps would have left.
 */
package com.valrarel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.prilevex.Gestures;
import com.prilevex.controls.ListBox;
import com.prilevex.lib.L;
import com.unionpay.uppay.PayActivity;
import com.valrarel.AppTestCase;
import com.valrarel.R;
import com.valrarel.cellviewmodel.ShenfenleixingListBoxCellVM;
import com.valrarel.logicmodel.DingdanLM;
import com.valrarel.scenario.DingdanScenario;
import com.valrarel.state.AppStore;
import com.valrarel.tools.YanzhengshenfenzhengTool;
import com.valrarel.viewmodel.DingdanVM;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Online sign-up from the driving guide through its four steps to a stored order, confirming and
 * paying it through UnionPay's stand-in, and the stored orders; then the rules they rest on.
 */
public class SignUpJobsTest extends AppTestCase {

	/**
	 * The same id is the "next" control on every step screen and on the withdrawal page.
	 */
	static final int NEXT = R.id.zaixianbaoming_xiayibu_textview;
	/**
	 * ID_NUMBER passes validateCard; the sign-up also types 440305199003071237, which differs only
	 * in the check digit, to trigger the format error.
	 */
	static final String NAME = "王小明", MOBILE = "13912345678", ID_NUMBER = "440305199003071236";

	/**
	 * Home → 学车指南 → 在线报名, then steps 1–4 as a user fills them in, meeting each check the steps make
	 * on the way; ends on the withdrawal-process page that "是" (create the order) opens.
	 */
	private TuixueliuchengActivity signUp() throws Exception {
		XueCheZhiNanActivity guide = GuideJobsTest.openGuide();
		click(guide, R.id.zhinan_zaixianbaoming_textview);
		// Opening sign-up finishes the guide screen.
		assertTrue(guide.isFinishing());
		Zaixianbaoming1Activity step1 = next(guide, Zaixianbaoming1Activity.class);
		assertEquals(page("signup-flow"), loaded(step1));
		click(step1, NEXT);
		assertEquals(page("agreement"), loaded(step1));
		// The second NEXT, with the agreement box still unticked, only shows a tip.
		click(step1, NEXT);
		assertEquals("请先阅读并选择同意上述协议", closeDialog().get(0));
		click(step1, R.id.zaixianbaoming_gouxuan);
		click(step1, NEXT);
		assertEquals(Arrays.asList("本市户口", "外地户口"), dialogTexts());
		// findViewById returns the first matching view, which is the first row, 本市户口; the order
		// later stores hukou type "1", and hukou-1 is loaded.
		clickInDialog(R.id.hukouleixingTextView);
		assertEquals(page("hukou-1"), loaded(step1));
		click(step1, NEXT);

		Zaixianbaoming2Activity step2 = next(step1, Zaixianbaoming2Activity.class);
		assertEquals("居民身份证", text(step2, R.id.tianxietype_tanchuang_textview));
		click(step2, NEXT);
		assertEquals("请上传证件照片", latestToast());
		// Pressing next without photos raises both a toast and a dialog, and the dialog must be
		// closed before going on.
		assertEquals("您输入的信息不正确,请重新输入", closeDialog().get(0));
		uploadPhotos(step2);
		click(step2, NEXT);
		assertEquals("用户名不能为空", latestToast());
		closeDialog();
		((EditText)step2.findViewById(R.id.tianxiename_edittext)).setText(NAME);
		((EditText)step2.findViewById(R.id.tianxiedizhi_edittext)).setText("深圳市南山区桃园路1号");
		((EditText)step2.findViewById(R.id.tianxieCardCode_edittext)).setText("440305199003071237");
		click(step2, NEXT);
		// The check-digit error is caught here, before the screen moves on.
		assertEquals("证件号码格式不正确", latestToast());
		closeDialog();
		((EditText)step2.findViewById(R.id.tianxieCardCode_edittext)).setText(ID_NUMBER);
		click(step2, NEXT);

		Zaixianbaoming3Activity step3 = next(step2, Zaixianbaoming3Activity.class);
		((EditText)step3.findViewById(R.id.yanzheng_edittext_shoujihao)).setText(MOBILE);
		click(step3, R.id.huoquyanzhengma_textview);
		assertEquals("已经发送验证码，请注意查收", closeDialog().get(0));
		// The server reports the code it sent to this number.
		String code = server.smsCodeFor(MOBILE);
		((EditText)step3.findViewById(R.id.yanzheng_edittext_yanzhengma)).setText(code.equals("000000") ? "111111" : "000000");
		click(step3, NEXT);
		assertEquals("验证码错误", latestToast());
		((EditText)step3.findViewById(R.id.yanzheng_edittext_yanzhengma)).setText(code);
		click(step3, NEXT);

		Zaixianbaoming4Activity step4 = next(step3, Zaixianbaoming4Activity.class);
		assertEquals("全款支付", text(step4, R.id.xuanxiang_zhifuleixing_textview));
		assertEquals("网上全款优惠200元", text(step4, R.id.youhuifangshi_textview));
		choose(step4, R.id.chezhongRelativeLayout, 0);
		choose(step4, R.id.chexingRelativeLayout, 0);
		// Car type 0 with model 0 costs 4800; paying in full online takes 200 off, leaving 4600.
		assertEquals("4800.0元", text(step4, R.id.peixunfeiyong_textview));
		assertEquals("4600.0元", text(step4, R.id.zaixianbaoming_shangtextview));
		click(step4, NEXT);
		assertEquals(Arrays.asList("是否生成订单", "取消", "是"), dialogTexts());
		// haodeTextView is the dialog's "是" button, which creates the order and opens the
		// withdrawal page.
		clickInDialog(R.id.haodeTextView);
		return next(step4, TuixueliuchengActivity.class);
	}

	@Test
	public void signUpWalksTheFourStepsToAStoredOrder() throws Exception {
		TuixueliuchengActivity withdrawal = signUp();
		assertEquals("退学流程", text(withdrawal, R.id.zhongjianTextView));
		assertEquals(page("withdraw-flow"), shadowOf((WebView)withdrawal.findViewById(R.id.xinwenxiangqingWebView)).getLastLoadedUrl());
		List<Object> orders = new DingdanScenario().chaxunsuoyou();
		assertEquals(1, orders.size());
		DingdanLM order = (DingdanLM)orders.get(0);
		assertEquals(AppStore.zaixianbaomingdingdanhao, order.dingdanhao);
		// All the order's fields are stored as strings, amounts included, with the hukou type as
		// "1".
		assertEquals(Arrays.asList(NAME, "居民身份证", ID_NUMBER, MOBILE, "手动挡小型汽车", "普通班  手动挡小型汽车", "C1", "全款支付",
				"4800.0", "200.0", "4600.0", "1"), Arrays.asList(order.xingming, order.zhengjianleixing, order.zhengjianhaomaString,
				order.shoujihao, order.xunlianchexing, order.xunlianbanji, order.jiazhaoleixing, order.zhifufangshi,
				order.zhifujie, order.youhuijine, order.shifujine, order.hukouleixingid));
		// No payment time means the order is still unpaid.
		assertNull(order.zhifushijian);
	}

	@Test
	public void confirmingAndPayingReachesUnionPayWhichLeavesTheOrderUnpaid() throws Exception {
		TuixueliuchengActivity withdrawal = signUp();
		click(withdrawal, NEXT);
		QuerendingDanXinXiActivity confirm = next(withdrawal, QuerendingDanXinXiActivity.class);
		String orderNo = AppStore.zaixianbaomingdingdanhao;
		assertTrue(texts(confirm.getWindow().getDecorView()).containsAll(Arrays.asList(orderNo, NAME, "居民身份证", ID_NUMBER,
				MOBILE, "手动挡小型汽车", "普通班  手动挡小型汽车", "C1", "全款支付", "4800.0", "200.0元", "4600.0元", "深圳市南山区桃园路1号")));
		// Compared as strings, the expiry text must sort after the order-time text with ":59"
		// appended.
		assertTrue(text(confirm, R.id.dingdanxinxi_guoqishijian).compareTo(text(confirm, R.id.dingdanxinxi_time) + ":59") > 0);
		click(confirm, R.id.zhifuTextView);
		Zaixianbaoming5Activity pay = next(confirm, Zaixianbaoming5Activity.class);

		// Unless PayActivity.paidForTest is set, the pay activity answers with a cancel, and the
		// order stays without status or payment time.
		AlertDialog result = payByUnionPay(pay);
		assertEquals("支付结果通知", shadowOf(result).getTitle().toString());
		assertEquals("用户取消了支付", shadowOf(result).getMessage().toString());
		DingdanLM order = (DingdanLM)new DingdanScenario().chaxunsuoyou().get(0);
		assertEquals(orderNo, order.dingdanhao);
		assertNull(order.zhifushijian);
		assertNull(order.dingdanzhuangtai);
		// After the result notice, the pay screen opens a TuixueliuchengActivity titled 寄送资料格式
		// that shows the hukou-1 page.
		TuixueliuchengActivity format = next(pay, TuixueliuchengActivity.class);
		assertEquals("寄送资料格式", text(format, R.id.zhongjianTextView));
		assertEquals(page("hukou-1"), shadowOf((WebView)format.findViewById(R.id.xinwenxiangqingWebView)).getLastLoadedUrl());
	}

	@Test
	public void myOrdersListTheSignUpAndItsDetailPaysIt() throws Exception {
		signUp();
		WoDeDingDanActivity orders = start(WoDeDingDanActivity.class);
		// settle lets the list lay out its rows before getChildAt reads them.
		Gestures.settle();
		ListView rows = ((ListBox)orders.findViewById(R.id.dingdan_listbox)).getListView();
		View row = rows.getChildAt(0);
		assertTrue(texts(row).containsAll(Arrays.asList("订单号:  " + AppStore.zaixianbaomingdingdanhao,
				"C1手动挡小型汽车普通班  手动挡小型汽车", NAME, "未支付")));
		tapRow(orders, R.id.dingdan_listbox, 0);
		DingDanXinXiActivity detail = next(orders, DingDanXinXiActivity.class);
		assertTrue(texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList(NAME, ID_NUMBER, "居民身份证", MOBILE,
				"全款支付", "未支付", "200.0元", "4600.0元", "深圳市南山区桃园路1号")));
		click(detail, R.id.zhifuTextView);
		Zaixianbaoming5Activity pay = next(detail, Zaixianbaoming5Activity.class);
		// Setting this makes the built pay activity report success instead of a cancel.
		PayActivity.paidForTest = true;
		assertEquals("支付成功！", shadowOf(payByUnionPay(pay)).getMessage().toString());
		DingdanLM order = (DingdanLM)new DingdanScenario().chaxunsuoyou().get(0);
		assertEquals("支付成功", order.dingdanzhuangtai);
		assertNotNull(order.zhifushijian);
		WoDeDingDanActivity again = start(WoDeDingDanActivity.class);
		Gestures.settle();
		assertTrue(texts(again.findViewById(R.id.dingdan_listbox)).contains("支付成功"));
	}

	@Test
	public void idNumberCheckNeedsARealBirthDateAndTheCheckDigit() {
		assertTrue(YanzhengshenfenzhengTool.validateCard(ID_NUMBER));
		// A lowercase x is accepted as the check character.
		assertTrue(YanzhengshenfenzhengTool.validateCard("11010519491231002x"));
		assertFalse(YanzhengshenfenzhengTool.validateCard("440305199003071237"));
		// 0230 is not a real date, so an otherwise well-formed number fails.
		assertFalse(YanzhengshenfenzhengTool.validateCard("440305199002301235"));
		assertFalse(YanzhengshenfenzhengTool.validateCard("44030519900307123"));
		// X is rejected anywhere except the last position.
		assertFalse(YanzhengshenfenzhengTool.validateCard("4403051990030712X6"));
	}

	@Test
	public void stepFourChargesThePriceLessTheDiscountAndStoresAnOrderOnce() {
		// what steps 1–3 leave: the campus, the order number, the ID type; then the pay types can't be had
		AppStore.fchrOrgCode = "MY01";
		AppStore.zaixianbaomingdingdanhao = "DD202501010001";
		AppStore.dingdan = new DingdanVM();
		AppStore.zhengjianleixing = new ShenfenleixingListBoxCellVM();
		AppStore.zhengjianleixing.zhengjianleixing = "居民身份证";
		// Pointing the service at a closed local port makes step 4's start-up pay-type request
		// fail; drainDialogs discards the error dialogs before the real URL is restored for later
		// requests.
		L.service.setUrl("url", "http://127.0.0.1:1/api");
		Zaixianbaoming4Activity step4 = start(Zaixianbaoming4Activity.class);
		L.dialog.drainDialogs();
		L.service.setUrl("url", server.baseUrl() + "/api");
		choose(step4, R.id.chezhongRelativeLayout, 0);
		click(step4, NEXT);
		// With no pay type chosen, next only toasts.
		assertEquals("请选择支付类型", latestToast());
		choose(step4, R.id.zhifuleixingRelativeLayout, 0);
		choose(step4, R.id.chexingRelativeLayout, 1);
		// Model 1 costs 5200, and with full payment, pay type 0, the 200 discount leaves 5000.
		assertEquals("5000.0元", text(step4, R.id.zaixianbaoming_shangtextview));
		choose(step4, R.id.zhifuleixingRelativeLayout, 1);
		assertEquals("无优惠", text(step4, R.id.youhuifangshi_textview));
		// Pay type 1 has no discount, so the full 5200 is charged.
		assertEquals("5200.0元", text(step4, R.id.zaixianbaoming_shangtextview));
		choose(step4, R.id.zhifuleixingRelativeLayout, 0);
		assertEquals("5000.0元", text(step4, R.id.zaixianbaoming_shangtextview));
		click(step4, NEXT);
		clickInDialog(R.id.haodeTextView);
		assertEquals(1, new DingdanScenario().chaxunsuoyou().size());

		// The order number in AppStore is unchanged, so a second confirmation still leaves a
		// single stored order, whose paid amount is 5000.0.
		Zaixianbaoming4Activity again = start(Zaixianbaoming4Activity.class);
		choose(again, R.id.chezhongRelativeLayout, 0);
		choose(again, R.id.chexingRelativeLayout, 2);
		click(again, NEXT);
		clickInDialog(R.id.haodeTextView);
		List<Object> orders = new DingdanScenario().chaxunsuoyou();
		assertEquals(1, orders.size());
		assertEquals("5000.0", ((DingdanLM)orders.get(0)).shifujine);
	}

	// ------------------------------------------------------------------ what the user does and sees

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		idle();
	}

	private String page(String name) {
		return server.baseUrl() + "/static/pages/" + name + ".html";
	}

	private static String loaded(Activity screen) {
		return shadowOf((WebView)screen.findViewById(R.id.webView1)).getLastLoadedUrl();
	}

	/** The texts of the framework's overlay or message on top, or null when none shows. */
	static List<String> dialogTexts() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The latest dialog is returned as null once it has been dismissed, so a closed tip reads
		// as no dialog.
		return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : null;
	}

	static void clickInDialog(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		idle();
	}

	/** The tip's texts, then its centred button ("好的") closes it. */
	static List<String> closeDialog() {
		List<String> shown = dialogTexts();
		clickInDialog(R.id.haodezhongjianTextView);
		return shown;
	}

	/** A finger's tap on a list box's row. */
	static void tapRow(Activity screen, int listBox, int index) {
		ListBox box = (ListBox)screen.findViewById(listBox);
		// getChildAt counts only the rows laid out on screen, so settle runs first and the index
		// must be a visible row.
		Gestures.settle();
		ListView rows = box.getListView();
		View row = rows.getChildAt(index);
		Gestures.tap(box, row.getWidth() / 2, row.getTop() + row.getHeight() / 2);
		idle();
	}

	/** Step 4: opens the picker of car type, class or pay type and taps its row. */
	static void choose(Zaixianbaoming4Activity step4, int field, int row) {
		click(step4, field);
		tapRow(step4, R.id.xuanxianguilistBox, row);
	}

	/** The intent, of that action or activity class, which the screen started for a result. */
	static Intent startedForResult(Activity screen, String what) {
		// The queue of intents started for a result is drained, skipping the ones that don't
		// match; the assertion fails once it is empty.
		while (true) {
			ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
			assertNotNull("nothing started for " + what, started);
			Intent i = started.intent;
			// A match is either the intent's action or its target component's class name.
			if (what.equals(i.getAction()) || i.getComponent() != null && what.equals(i.getComponent().getClassName()))
				return i;
		}
	}

	/**
	 * The front photo through the camera (a device with a camera app, which writes the picture where it is
	 * asked to), the back one from the album (which hands back the picture's URI); each is uploaded.
	 */
	private static void uploadPhotos(Zaixianbaoming2Activity step2) throws Exception {
		PackageManager pm = step2.getPackageManager();
		// A camera feature plus an activity that resolves the capture intent make the screen treat
		// the device as having a camera app.
		shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
		ResolveInfo cameraApp = new ResolveInfo();
		cameraApp.activityInfo = new ActivityInfo();
		cameraApp.activityInfo.packageName = "com.example.camera";
		cameraApp.activityInfo.name = "Capture";
		shadowOf(pm).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
		// MediaScanner answers the screen's calls on the MediaStore authority.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);

		click(step2, R.id.tianxie_pic);
		clickInDialog(R.id.paizhaoLinearLayout);
		Intent camera = startedForResult(step2, MediaStore.ACTION_IMAGE_CAPTURE);
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The PNG is written at the EXTRA_OUTPUT path before the result, as a camera app would,
		// and the result then carries no data.
		picture(new File(output.getPath()));
		shadowOf(step2).receiveResult(camera, Activity.RESULT_OK, null);
		idle();
		assertEquals("上传成功", latestToast());

		click(step2, R.id.shenfenzhengfanmianRelativeLayout);
		clickInDialog(R.id.xiangceLinearLayout);
		Intent album = startedForResult(step2, Intent.ACTION_GET_CONTENT);
		File picked = picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "back.png"));
		// The album's answer carries the picked file's URI as its data.
		shadowOf(step2).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		idle();
		assertEquals("上传成功", latestToast());
		// After both uploads, the two ID-card photo fields are set.
		assertNotNull(AppStore.fchrIDCardNOPhoto);
		assertNotNull(AppStore.fchrIDCardNOPhoto2);
	}

	private static File picture(File file) throws Exception {
		// A 64×40 PNG of a single colour; an existing file at the path is overwritten.
		Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xFF3366CC);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	/** 银联支付: the order goes to the server, and UnionPay's pay activity answers the screen as it would. */
	private static AlertDialog payByUnionPay(Zaixianbaoming5Activity pay) {
		click(pay, R.id.bankcard);
		assertEquals("跳转到银联", latestToast());
		Intent intent = startedForResult(pay, PayActivity.class.getName());
		// The order goes to the server first; the transaction number it returns is passed in the
		// "tn" extra.
		assertTrue(intent.getStringExtra("tn").startsWith("TN"));
		// The pay activity is built with the very intent the screen sent and run through its
		// lifecycle, and its result code and intent are then fed back to the screen.
		PayActivity unionPay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
		shadowOf(pay).receiveResult(intent, shadowOf(unionPay).getResultCode(), shadowOf(unionPay).getResultIntent());
		idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The device's media provider as far as a camera intent needs it: a scanned file keeps its own path. */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String where, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String where, String[] args) {
			return 0;
		}
	}
}
