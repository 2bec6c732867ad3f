/*
 * Walks the driving guide from the home tile. It covers class tabs and the price, class and
 * licence labels for each car type, paging through car images with a toast at either end, and the
 * learning-flow web page. It also covers the registration points with their photos, phone call,
 * map marker and the hand-off to the navigation app, whether or not that app is installed. click
 * performs a click and then idles, so work the click queues has run before the next assertion.
 * count walks a view tree recursively, counting views of one type.
 */
package com.valrarel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.prilevex.Gestures;
import com.prilevex.controls.ListBox;
import com.prilevex.controls.PageScrollView;
import com.valrarel.AppTestCase;
import com.valrarel.R;
import com.valrarel.view.XuechechexingView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The driving guide and its registration points with their photos, map, navigation and calls,
 * from the home screen's 学车指南 tile.
 */
public class GuideJobsTest extends AppTestCase {
	/**
	 * Package-visible so other tests in this package can reuse the route from home to the guide.
	 */
	static XueCheZhiNanActivity openGuide() {
		ShouyeActivity home = start(ShouyeActivity.class);
		home.findViewById(R.id.xuechezhinai_relativelayout).performClick();
		return next(home, XueCheZhiNanActivity.class);
	}

	private static void click(View view) {
		view.performClick();
		idle();
	}

	private static int count(View view, Class<?> type) {
		// The root view itself is counted when it matches, not only its descendants.
		int n = type.isInstance(view) ? 1 : 0;
		// The loop runs only for ViewGroups; a plain view ends the recursion with its own count.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup)view).getChildCount(); i++)
			n += count(((ViewGroup)view).getChildAt(i), type);
		return n;
	}

	@Test
	public void guideShowsCarTypesTheirClassesAndPricesAndTheLearningFlow() {
		XueCheZhiNanActivity guide = openGuide();
		PageScrollView cars = (PageScrollView)guide.findViewById(R.id.pageScrollView);
		// The car picture is a loaded bitmap, not a placeholder of another drawable type.
		assertTrue(((ImageView)guide.findViewById(R.id.tupianImageBox)).getDrawable() instanceof BitmapDrawable);
		assertTrue(texts(guide.findViewById(R.id.texiaoLinearLayout)).equals(Arrays.asList("普通班", "周末班", "VIP班")));
		// The labels keep their padding spaces as the screen shows them, so the expected strings
		// must match them exactly.
		assertTrue(texts(guide.getWindow().getDecorView()).containsAll(Arrays.asList("班型:     普通班", "车型:     手动挡小型汽车",
				"驾照类型     C1", "4800.0元", "周一至周五训练，按约车时段上课。")));
		// Tapping the second class tab (周末班) updates the price and the class label for the same
		// car type.
		click(((LinearLayout)guide.findViewById(R.id.texiaoLinearLayout)).getChildAt(1).findViewById(R.id.texiaomingchengTextView));
		assertEquals("5200.0元", text(guide, R.id.jiage));
		assertEquals("班型:     周末班", text(guide, R.id.banjileixing));

		click(guide.findViewById(R.id.zuochexingImageview));
		// At the first car image, the left arrow shows a toast, and the selection stays at index
		// 0.
		assertEquals("已是第一个张车型图", latestToast());
		click(guide.findViewById(R.id.youchexingImageview));
		click(guide.findViewById(R.id.youchexingImageview));
		// Two right taps move the selection from 0 to 2.
		assertEquals(2, cars.getSelectedIndex());
		// The third car type offers a single class, so only one tab remains after the move.
		assertEquals(Arrays.asList("普通班"), texts(guide.findViewById(R.id.texiaoLinearLayout)));
		assertEquals("驾照类型     B2", text(guide, R.id.jiazhaoleixing));
		assertEquals("9800.0元", text(guide, R.id.jiage));
		click(guide.findViewById(R.id.youchexingImageview));
		// Index 2 is the last car image, so a further right tap only toasts.
		assertEquals("已是最后一张车型图", latestToast());

		click(guide.findViewById(R.id.youbianbutton));
		// The right-hand title button opens the shared detail screen, here titled for the learning
		// flow.
		XinwenxiangqingActivity flow = next(guide, XinwenxiangqingActivity.class);
		assertEquals("学车流程", text(flow, R.id.zhongjianTextView));
		assertEquals(server.baseUrl() + "/static/pages/learn-flow.html",
				shadowOf((WebView)flow.findViewById(R.id.xinwenxiangqingWebView)).getLastLoadedUrl());
	}

	@Test
	public void registrationPointsShowPhotosMapNavigationAndCall() {
		XueCheZhiNanActivity guide = openGuide();
		// The registration-points link sits on the guide screen itself.
		click(guide.findViewById(R.id.zhinan_fenbubaoming_textview));
		FenBuBaoMingActivity points = next(guide, FenBuBaoMingActivity.class);
		// Settles so the list has laid out its rows before they are counted.
		Gestures.settle();
		ListView rows = ((ListBox)points.findViewById(R.id.juliwo_listbox)).getListView();
		assertEquals(2, rows.getChildCount());
		View nanshan = rows.getChildAt(0), keji = rows.getChildAt(1);
		// Only the first three texts of the row are checked: its name, address and phone label.
		assertEquals(Arrays.asList("南山报名点", "南山区学府路88号", "tel :13700000101"), texts(nanshan).subList(0, 3));

		click(nanshan.findViewById(R.id.fenbu_chakanzhaopian));
		// The photo pager is read from a static field on the points activity, not found by id.
		PageScrollView photos = FenBuBaoMingActivity.pageScrollView;
		assertEquals(View.VISIBLE, photos.getVisibility());
		// Two photo views inside the pager mean the Nanshan point has two photos.
		assertEquals(2, count(photos, XuechechexingView.class));

		click(nanshan.findViewById(R.id.fenbudadianhua));
		Intent call = shadowOf(points).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13700000101", call.getDataString());
		click(keji.findViewById(R.id.fenbudadianhua));
		// The second point has no phone, so the tap toasts instead of starting a call.
		assertEquals("暂无电话！", latestToast());

		click(nanshan.findViewById(R.id.fenbu_chakanditu));
		ChakandituActivity map = next(points, ChakandituActivity.class);
		assertEquals("南山报名点", text(map, R.id.zhongjianTextView));
		BaiduMap baidu = ((MapView)map.findViewById(R.id.bmapView)).getMap();
		// The first overlay on the map is taken to be the point's marker.
		Marker marker = (Marker)baidu.getOverlays().get(0);
		assertEquals(22.541, marker.getPosition().latitude, 1e-9);
		assertEquals(113.931, marker.getPosition().longitude, 1e-9);
		// The map centres on the marker at zoom 18, which the next check confirms.
		assertEquals(marker.getPosition(), baidu.getMapStatus().target);
		assertEquals(18f, baidu.getMapStatus().zoom, 0f);

		click(map.findViewById(R.id.youbianbutton));
		AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
		// With no map app installed, the navigation button only shows this message.
		assertEquals("请先安装百度地图", shadowOf(message).getMessage().toString());
		click(message.getButton(AlertDialog.BUTTON_POSITIVE));
		// The positive button sends the user to the app store page for the map app.
		assertEquals("market://details?id=com.baidu.BaiduMap", shadowOf(map).getNextStartedActivity().getDataString());

		PackageInfo baiduMap = new PackageInfo();
		baiduMap.packageName = "com.baidu.BaiduMap";
		// Registering the package with the shadow package manager makes the app count as
		// installed.
		shadowOf(map.getPackageManager()).installPackage(baiduMap);
		click(map.findViewById(R.id.youbianbutton));
		Intent navigate = shadowOf(map).getNextStartedActivity();
		assertEquals("com.baidu.BaiduMap", navigate.getPackage());
		// The URI is passed as the failure message, so a mismatch shows the whole navigation link.
		assertTrue(navigate.getDataString(), navigate.getDataString().contains("destination=南山报名点"));
	}
}
