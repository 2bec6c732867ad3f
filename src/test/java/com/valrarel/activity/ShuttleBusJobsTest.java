/*
 * Robolectric tests that drive the shuttle-bus screen opened from home: they switch its tabs
 * through the header containers, tap list rows at their centres, and then check what the maps,
 * lists and text views show. The describe helper turns map overlays into strings, so a whole map
 * can be compared with one expected list. stopsByDistance reads the same seeded JSON the test
 * server serves and sorts it, which rebuilds the stop order the app should produce. Screens pass
 * data through AppStore static fields, and each tap is followed by idle() so that queued work has
 * finished before anything is asserted.
 */
package com.valrarel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Text;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prilevex.Gestures;
import com.prilevex.ItemsPresenter;
import com.prilevex.controls.ImageBox;
import com.prilevex.controls.ListBox;
import com.valrarel.AppTestCase;
import com.valrarel.R;
import com.valrarel.cellviewmodel.BanchezhandianVM;
import com.valrarel.cellviewmodel.DianJiXianLuListBoxcellviewVM;
import com.valrarel.servicemodel.BanchezhandianSM;
import com.valrarel.state.AppStore;
import com.valrarel.view.XuechechexingView;

import java.io.FileReader;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Shuttle lines, their stops and a stop's detail; the live bus map and nearby stops (home → 班车查询). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShuttleBusJobsTest extends AppTestCase {

	@Test
	public void routeMapLinesAndTheChosenLinesStopsWithAStopsDetail() throws Exception {
		final BanCheChaXunActivity bus = openBusScreen();
		// Tab 0 shows the route picture the server names, downloaded.
		final int routeColour = serverPixel(server.baseUrl() + "/static/img/bus-routes.png");
		waitFor("the route picture", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shownPixel(bus.findViewById(R.id.tupianImageBox)) == routeColour;
			}
		});

		selectTab(bus, 2);
		// texts collects every text under the list, so each line's title and its stop sequence
		// both appear as separate entries.
		List<String> lines = texts(bus.bancheliebiaoListBox);
		assertTrue(lines.toString(), lines.containsAll(Arrays.asList("1号线 南山站—训练场", "南山站—科技园站—大学城站—训练场",
				"2号线 蛇口—训练场", "蛇口站—后海站—训练场")));
		// Row 1 is the second line, 2号线, which the tap stores in AppStore.xianluID as X02 before
		// opening its stop list.
		tapRow(bus.bancheliebiaoListBox, 1);
		XianludianjiActiivty stops = next(bus, XianludianjiActiivty.class);
		assertEquals("X02", AppStore.xianluID);
		ListBox stopList = (ListBox)stops.findViewById(R.id.listBox);
		List<String> names = new ArrayList<String>();
		for (Object item : stopList.getItems())
			names.add(((DianJiXianLuListBoxcellviewVM)item).dianjixianlu_name);
		assertEquals(Arrays.asList("蛇口站", "后海站", "训练场"), names);
		List<String> shown = texts(stops.getWindow().getDecorView());
		// The time text keeps the trailing spaces the screen pads it with, so it must be matched
		// exactly.
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("2号线 蛇口—训练场", "蛇口站", "蛇口码头广场", "07:45   12:45      ")));

		// The first stop, 蛇口站, opens its detail screen through the jump view inside its cell.
		stopList.getCellForItem(stopList.getItems().get(0)).findViewById(R.id.tiaozhuanjiemian).performClick();
		ZhandianxinxiActivity stop = next(stops, ZhandianxinxiActivity.class);
		BaiduMap map = ((MapView)stop.findViewById(R.id.bmapView1)).getMap();
		// The detail map holds exactly one marker and its label, both at the stop; latitude comes
		// from the stop's flotY and longitude from its flotX.
		assertEquals(Arrays.asList("marker 22.485,113.916 " + R.drawable.icon_marka, "text 蛇口站 22.485,113.916"), describe(map));
		assertEquals("22.485,113.916 18.0", at(map.getMapStatus().target) + " " + map.getMapStatus().zoom);
		// The description joins the address and the arrival times with "\n\r", and empty time
		// slots still leave their commas behind.
		assertEquals("   蛇口码头广场\n\r到站时间      07:30,12:30,,", text(stop, R.id.zhandianshuomingTextView));
		assertEquals(server.baseUrl() + "/static/img/stop-x02-1.png",
				((ImageBox)stop.findViewById(R.id.zhandiantupianImageBox)).getSource().getUrl());
	}

	@Test
	public void aStopsPicturesShowOnTapAndAStopWithoutAnyToasts() {
		BanCheChaXunActivity bus = openBusScreen();
		selectTab(bus, 2);
		// Row 0 is 1号线, whose stops are 南山站, 科技园站 and 大学城站, so indices 1 and 2 below are 科技园站 and
		// 大学城站.
		tapRow(bus.bancheliebiaoListBox, 0);
		XianludianjiActiivty stops = next(bus, XianludianjiActiivty.class);
		ListBox stopList = (ListBox)stops.findViewById(R.id.listBox);
		View panel = stops.findViewById(R.id.pageLinearlayout), pager = stops.findViewById(R.id.pageScrollView);

		// 大学城站 has no picture.
		stopList.getCellForItem(stopList.getItems().get(2)).findViewById(R.id.dianjixianlu_imagebox).performClick();
		assertEquals("暂无图片！", latestToast());
		// A stop without pictures only toasts; the pager is never shown.
		assertEquals(View.GONE, pager.getVisibility());

		// 科技园站 has two: one page each, in order; a tap on one closes the pictures.
		stopList.getCellForItem(stopList.getItems().get(1)).findViewById(R.id.dianjixianlu_imagebox).performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(View.VISIBLE, pager.getVisibility());
		// all() walks the pager depth-first, parent before children, so the pages come back in the
		// order they were added and index 1 is the second picture.
		List<XuechechexingView> pages = all(pager, XuechechexingView.class);
		assertEquals(2, pages.size());
		ImageBox second = (ImageBox)pages.get(1).findViewById(R.id.tupianImageBox);
		assertEquals(server.baseUrl() + "/static/img/stop-x01-2b.png", second.getSource().getUrl());
		second.performClick();
		assertEquals(View.GONE, panel.getVisibility());
	}

	@Test
	public void aRelativeStopPhotoUsesTheCampusPhotoBaseAndNavigateNeedsBaiduMap() {
		// The home screen is started before the detail screen is opened directly.
		start(ShouyeActivity.class);
		BanchezhandianSM sm = new BanchezhandianSM();
		sm.fchrBusStopName = "后海站";
		sm.fchrStopPic = "/static/img/stop-x02-2.png";
		sm.flotX = 113.938;
		sm.flotY = 22.51;
		// jutizhandian and object are preset to what the detail screen reads when it is opened
		// from a list, so no list is needed here.
		AppStore.jutizhandian = 1;
		AppStore.object = new BanchezhandianVM(sm);
		ZhandianxinxiActivity stop = start(ZhandianxinxiActivity.class);
		// The relative fchrStopPic path gains the server's base URL in front.
		assertEquals(server.baseUrl() + "/static/img/stop-x02-2.png",
				((ImageBox)stop.findViewById(R.id.zhandiantupianImageBox)).getSource().getUrl());

		// Without the Baidu Map app 导航 asks to install it, then opens its market page.
		stop.findViewById(R.id.youbianbutton).performClick();
		idle();
		AlertDialog message = (AlertDialog)ShadowDialog.getLatestDialog();
		assertEquals("请先安装百度地图", shadowOf(message).getMessage().toString());
		message.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The positive button sends a market intent for the map app's package.
		assertEquals("market://details?id=com.baidu.BaiduMap", shadowOf(stop).getNextStartedActivity().getDataString());

		// With it, 导航 hands it the route from the stop.
		PackageInfo baiduMap = new PackageInfo();
		baiduMap.packageName = "com.baidu.BaiduMap";
		// Registering a PackageInfo with that package name makes the package manager report the
		// app as installed, so the same button now launches it.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baiduMap);
		stop.findViewById(R.id.youbianbutton).performClick();
		Intent route = shadowOf(stop).getNextStartedActivity();
		assertEquals("com.baidu.BaiduMap", route.getPackage());
		// The origin is written as latitude,longitude, taken from flotY then flotX: 22.51,113.938
		// for flotX 113.938 and flotY 22.51.
		assertTrue(route.getDataString(), route.getDataString().startsWith("bdapp://map/direction?origin=latlng:22.51,113.938|destination=后海站"));
	}

	@Test
	public void liveMapMarksStopsAndBusesAndNearbyStopsListByDistance() throws Exception {
		BanCheChaXunActivity bus = openBusScreen();
		selectTab(bus, 1);
		BaiduMap map = ((MapView)bus.bancheshishiweizhiView.findViewById(R.id.bmapView1)).getMap();
		List<String> overlays = describe(map);
		// The expected order of stops is recomputed from the seeded data around the screen's fix,
		// instead of being hard-coded.
		List<JsonObject> stops = stopsByDistance(LATITUDE, LONGITUDE);
		List<String> expected = new ArrayList<String>(Arrays.asList("marker 22.55,113.94 " + R.drawable.icon_gcoding, "text 当前位置 22.55,113.94"));
		for (JsonObject s : stops) {
			String at = s.get("flotY").getAsDouble() + "," + s.get("flotX").getAsDouble();
			expected.add("marker " + at + " " + R.drawable.icon_marka);
			expected.add("text " + s.get("fchrBusStopName").getAsString() + " " + at);
		}
		// The map starts with the own-position marker and its label, followed by a marker and
		// label for each stop, nearest first; the bus overlays that come after are checked
		// separately.
		assertEquals(expected, overlays.subList(0, expected.size()));
		// Then the two buses of the campus's lines, each labelled with its distance.
		List<String> buses = overlays.subList(expected.size(), overlays.size());
		// Two buses give four overlays, each a marker followed by its label.
		assertEquals(buses.toString(), 4, buses.size());
		for (int i = 0; i < 4; i += 2) {
			// split(" ")[1] takes the marker's lat,lon, and the label that follows it must sit at
			// the same point.
			String at = buses.get(i).split(" ")[1];
			assertEquals("marker " + at + " " + R.drawable.bus, buses.get(i));
			// The distance may be a whole or a decimal number of kilometres, since bus positions
			// aren't fixed by the data.
			assertTrue(buses.get(i + 1), buses.get(i + 1).matches("text 距离\\d+(\\.\\d+)?公里 " + at));
		}
		assertEquals("22.55,113.94 15.0", at(map.getMapStatus().target) + " " + map.getMapStatus().zoom);

		// Tab 3 lists the stops nearest first, from the screen's own fix; a row opens the stop.
		selectTab(bus, 3);
		ListBox nearby = (ListBox)bus.fujinzhandianview.findViewById(R.id.fujinzhandian_listbox);
		List<String> order = new ArrayList<String>();
		for (Object item : nearby.getItems())
			order.add(((BanchezhandianVM)item).fchrBusStopID);
		List<String> expectedOrder = new ArrayList<String>();
		for (JsonObject s : stops)
			expectedOrder.add(s.get("fchrBusStopID").getAsString());
		// The nearby list uses the same nearest-first order as the live map's stop markers.
		assertEquals(expectedOrder, order);
		View first = nearby.getCellForItem(nearby.getItems().get(0));
		assertEquals(Arrays.asList("训练场", "驾校训练场大门", "班车时间:   07:35 , 09:35 , 13:35 , 17:35", "距离当前位置           1.51公里"), texts(first));
		// Index 2 is the third-nearest stop, 科技园站, whose detail is checked below.
		View second = nearby.getCellForItem(nearby.getItems().get(2));
		second.findViewById(R.id.xianlumiaoshuLinearLayout).performClick();
		ZhandianxinxiActivity stop = next(bus, ZhandianxinxiActivity.class);
		assertEquals(Arrays.asList("marker 22.535,113.952 " + R.drawable.icon_marka, "text 科技园站 22.535,113.952"),
				describe(((MapView)stop.findViewById(R.id.bmapView1)).getMap()));
		assertEquals("   科技园南路公交站旁\n\r到站时间      07:10,09:10,13:10,17:10", text(stop, R.id.zhandianshuomingTextView));
	}

	@Test
	public void theLiveMapIsRedrawnAroundANewFixAndAFailedNearbyRequestToasts() {
		BanCheChaXunActivity bus = openBusScreen();
		selectTab(bus, 1);
		BaiduMap map = ((MapView)bus.bancheshishiweizhiView.findViewById(R.id.bmapView1)).getMap();
		// The overlay count taken before the move is compared with the count afterwards, so a
		// redraw must replace the old overlays rather than add to them.
		int count = map.getOverlays().size();
		selectTab(bus, 2);
		// The fix is moved while tab 2 shows; returning to tab 1 redraws the map around the new
		// point, where 蛇口站 becomes the nearest stop.
		setLocation(22.49, 113.92);
		selectTab(bus, 1);
		List<String> overlays = describe(map);
		assertEquals(count, overlays.size());
		assertEquals(Arrays.asList("marker 22.49,113.92 " + R.drawable.icon_gcoding, "text 当前位置 22.49,113.92",
				"marker 22.485,113.916 " + R.drawable.icon_marka, "text 蛇口站 22.485,113.916"), overlays.subList(0, 4));
		assertEquals("22.49,113.92", at(map.getMapStatus().target));

		// With the server stopped, tab 3's nearby-stops request fails and shows a toast.
		server.stop();
		selectTab(bus, 3);
		assertEquals("网络请求失败!", latestToast());
	}

	/** Home → 班车查询. */
	private static BanCheChaXunActivity openBusScreen() {
		ShouyeActivity home = start(ShouyeActivity.class);
		home.findViewById(R.id.banchechaxun_relativelayout).performClick();
		return next(home, BanCheChaXunActivity.class);
	}

	private static void selectTab(BanCheChaXunActivity bus, int index) {
		// The tab headers are the item containers of the framework's ItemsPresenter, so the index
		// is the header's position.
		ItemsPresenter headers = (ItemsPresenter)bus.findViewById(com.prilevex.R.id.partItemsPresenter);
		((View)headers.getItemContainer(index)).performClick();
		idle();
	}

	private static void tapRow(ListBox list, int index) {
		View row = list.getCellForItem(list.getItems().get(index));
		// The tap lands at the row's centre in the list's own coordinates (half its width, its top
		// plus half its height), so it goes through the list's touch handling rather than the
		// row's click listener.
		Gestures.tap(list, row.getWidth() / 2, row.getTop() + row.getHeight() / 2);
		idle();
	}

	/** The map's overlays, oldest first: "marker lat,lon icon" or "text words lat,lon". */
	private static List<String> describe(BaiduMap map) {
		List<String> result = new ArrayList<String>();
		// On these maps every overlay is either a Marker or a Text; a marker entry ends with its
		// icon's drawable resource id.
		for (Overlay o : map.getOverlays()) {
			if (o instanceof Marker)
				result.add("marker " + at(((Marker)o).getPosition()) + " " + ((Marker)o).getIcon().getResourceId());
			else
				result.add("text " + ((Text)o).getText() + " " + at(((Text)o).getPosition()));
		}
		return result;
	}

	private static String at(LatLng p) {
		return p.latitude + "," + p.longitude;
	}

	/** Every stop of the seeded data's lines, nearest to the point first (ties in data order). */
	private static List<JsonObject> stopsByDistance(final double lat, final double lon) throws Exception {
		// The path is relative to the working directory the tests run from.
		JsonObject data = JsonParser.parseReader(new FileReader("stubs/server/schoolserver/school-data.json")).getAsJsonObject();
		List<JsonObject> stops = new ArrayList<JsonObject>();
		for (JsonElement line : data.getAsJsonArray("busLines"))
			for (JsonElement stop : line.getAsJsonObject().getAsJsonArray("stops"))
				stops.add(stop.getAsJsonObject());
		// The distance is in degrees, with the longitude difference scaled by cos(latitude); at
		// 22.55° a 0.01° step east counts as about 0.0092. Collections.sort is stable, so equal
		// distances keep data order.
		Collections.sort(stops, Comparator.comparingDouble((JsonObject s) -> Math.hypot(s.get("flotY").getAsDouble() - lat,
				(s.get("flotX").getAsDouble() - lon) * Math.cos(Math.toRadians(lat)))));
		return stops;
	}

	private static <T> List<T> all(View root, Class<T> type) {
		// The root is added before its children, giving depth-first document order.
		List<T> result = new ArrayList<T>();
		if (type.isInstance(root))
			result.add(type.cast(root));
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup)root).getChildCount(); i++)
				result.addAll(all(((ViewGroup)root).getChildAt(i), type));
		return result;
	}

	private static int serverPixel(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		try {
			// The stream is closed in finally even when decoding throws.
			return BitmapFactory.decodeStream(in).getPixel(0, 0);
		} finally {
			in.close();
		}
	}

	/** The colour at the middle of what the view draws. */
	private static int shownPixel(View view) {
		// The view must already be laid out, because createBitmap rejects a zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
	}
}
