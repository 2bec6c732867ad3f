/*
 * Drives the campus-map screen opened from home under Robolectric with native graphics. It checks
 * the grid of map names and which one is marked selected, the picture fetched from the test
 * server, and that switching maps drops any zoom. It also checks the call started from the service
 * line and the toast when the map request fails. waitForPicture reads the expected image straight
 * from the server, then waits until the zoom view's bitmap matches it, so each check after it sees
 * the loaded picture. The helpers read names and backgrounds from the grid's child views in index
 * order.
 */
package com.valrarel.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.prilevex.Gestures;
import com.prilevex.lib.L;
import com.valrarel.AppTestCase;
import com.valrarel.R;
import com.valrarel.view.ZoomImageView;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The campus map (home → 校园地图). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CampusMapJobsTest extends AppTestCase {

	@Test
	public void theCampusMapsNamesPictureAndServicePhone() throws Exception {
		// openCampusMap settles gestures before returning, so the grid's three children are laid
		// out when they are read here.
		XiaoYuanDiTuActivity maps = openCampusMap();
		GridView names = (GridView)maps.findViewById(R.id.gv_home);
		assertEquals(Arrays.asList("训练场全景", "报名大厅", "科目二考场"), names(names));
		// The selected name carries the tihuantab background and the others dibutab, so at start
		// index 0 is selected.
		assertEquals(Arrays.asList(R.drawable.tihuantab, R.drawable.dibutab, R.drawable.dibutab), backgrounds(names));
		ZoomImageView image = (ZoomImageView)maps.findViewById(R.id.xiaoyuandituImageBox);
		// With no tap yet, the first map's picture is the one shown.
		waitForPicture(image, "/static/img/map-m01.png");

		// A tap on a name selects it and shows its picture.
		name(names, 1).performClick();
		waitForPicture(image, "/static/img/map-m02.png");
		// Selection moved from index 0 to index 1: only that cell now has tihuantab.
		assertEquals(Arrays.asList(R.drawable.dibutab, R.drawable.tihuantab, R.drawable.dibutab), backgrounds(names));

		TextView phone = (TextView)maps.findViewById(R.id.zhaokefuTextView);
		assertEquals("找不到？找客服400-800-6001", phone.getText().toString());
		phone.performClick();
		// getNextStartedActivity returns the intent that the click recorded, so the call is
		// checked without starting a dialer.
		Intent call = shadowOf(maps).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:400-800-6001", call.getDataString());
	}

	@Test
	public void aZoomedPictureShowsTheNextMapFittedAndAFailedReplyToasts() throws Exception {
		XiaoYuanDiTuActivity maps = openCampusMap();
		GridView names = (GridView)maps.findViewById(R.id.gv_home);
		ZoomImageView image = (ZoomImageView)maps.findViewById(R.id.xiaoyuandituImageBox);
		waitForPicture(image, "/static/img/map-m01.png");
		// The matrix's x scale once the first picture has been fitted to the view; later scales
		// are compared against it.
		float fitted = scale(image);

		// A double tap zooms in twice at that point.
		Gestures.tap(image, 40, 30);
		// Advances the main looper clock by 100 ms between the two taps, so they arrive as two
		// taps close in time rather than at one instant.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Gestures.tap(image, 40, 30);
		// Two zoom steps double the fitted scale, e.g. a fitted 0.5 becomes 1.0.
		assertEquals(2 * fitted, scale(image), 0.001f);
		name(names, 2).performClick();
		waitForPicture(image, "/static/img/map-m03.png");
		// After the third map loads, the scale is back to the fitted value, so a zoom does not
		// carry over to the next picture.
		assertEquals(fitted, scale(image), 0.001f);

		// A server that refuses the request (here one that lacks the method) gives the toast.
		L.service.setUrl("url", server.baseUrl() + "/api/unknown?");
		// A new screen is started so the map request runs again against the changed address.
		start(XiaoYuanDiTuActivity.class);
		assertEquals("加载地图失败", latestToast());
	}

	/** Home → 校园地图. */
	private static XiaoYuanDiTuActivity openCampusMap() {
		// Opening the map screen goes through the home tile, as a user would.
		ShouyeActivity home = start(ShouyeActivity.class);
		home.findViewById(R.id.xiaoyuanditu_relativelayout).performClick();
		XiaoYuanDiTuActivity maps = next(home, XiaoYuanDiTuActivity.class);
		// Lets pending layout and gesture work finish so callers see the grid's children.
		Gestures.settle();
		return maps;
	}

	private static TextView name(GridView names, int index) {
		// getChildAt counts only laid-out children, so index matches position while all three
		// names are on screen.
		return (TextView)names.getChildAt(index).findViewById(R.id.shanchang_tv);
	}

	private static List<String> names(GridView names) {
		List<String> result = new ArrayList<String>();
		for (int i = 0; i < names.getChildCount(); i++)
			result.add(name(names, i).getText().toString());
		return result;
	}

	private static List<Integer> backgrounds(GridView names) {
		List<Integer> result = new ArrayList<Integer>();
		for (int i = 0; i < names.getChildCount(); i++)
			result.add(shadowOf(name(names, i).getBackground()).getCreatedFromResId());
		return result;
	}

	/** Waits until the image view shows the server's picture at that path. */
	private void waitForPicture(final ZoomImageView image, String path) throws Exception {
		// Fetches the same image the app will load, straight from the test server at that path.
		InputStream in = new URL(server.baseUrl() + path).openStream();
		final int colour;
		try {
			// The top-left pixel serves as a fingerprint of the picture; if the stream cannot be
			// decoded, decodeStream returns null and the test fails here.
			colour = BitmapFactory.decodeStream(in).getPixel(0, 0);
		} finally {
			in.close();
		}
		// The path labels the wait, whose condition is re-checked until it holds.
		waitFor(path, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Until the load finishes, the view may hold no drawable or a non-bitmap one, so
				// the check answers false rather than casting.
				if (!(image.getDrawable() instanceof BitmapDrawable))
					return false;
				Bitmap shown = ((BitmapDrawable)image.getDrawable()).getBitmap();
				// This match assumes the maps differ in their top-left pixel; a map sharing the
				// previous one's pixel would pass before its own load.
				return shown.getPixel(0, 0) == colour;
			}
		});
		// Settles again so the view's fit to the new bitmap is done before scale is read.
		Gestures.settle();
	}

	private static float scale(ZoomImageView image) {
		// getValues fills the 3x3 matrix row by row, so values[0] is the x scale.
		float[] values = new float[9];
		image.getImageMatrix().getValues(values);
		return values[0];
	}
}
