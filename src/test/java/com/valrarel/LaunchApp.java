package com.valrarel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would: the stand-in server, MyApplication, then the launcher ShouyeActivity (or
 * the activity named by -Dactivity), with a location fix near the main campus. Prints the texts the screen
 * shows and writes its PNG to target/screenshots/. Given com.valrarel.receiver.MyReceiver it sends the JPush
 * "notification opened" broadcast with the link of -Dpush.url (default: a news page of the server) and shows
 * the screen the receiver opens. Not a test (surefire's default includes skip the name): run it with
 * `mvn -q test-compile exec:exec [-Dactivity=...]` (RunApp).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppTestCase {

	@Test
	public void launch() throws Exception {
		System.out.println("=== stand-in server at " + server.baseUrl() + " ===");
		Class<?> target = Class.forName(System.getProperty("activity", "com.valrarel.activity.ShouyeActivity"));
		Activity activity;
		if (Activity.class.isAssignableFrom(target)) {
			activity = start(target.asSubclass(Activity.class));
		} else {
			String url = System.getProperty("push.url", "");
			if (url.isEmpty())
				url = server.baseUrl() + "/static/news/1.html";
			Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
			push.addCategory("com.valrarel");
			push.putExtra("cn.jpush.android.EXTRA", "{\"url\":\"" + url + "\"}");
			RuntimeEnvironment.getApplication().sendBroadcast(push);
			idle();
			Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			activity = Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName())
					.asSubclass(Activity.class), opened).setup().get();
			idle();
		}
		View root = activity.getWindow().getDecorView();
		System.out.println("=== " + activity.getClass().getName() + " ===");
		for (String text : texts(root))
			System.out.println(text);
		if (latestToast() != null)
			System.out.println("(toast) " + latestToast());
		File png = new File("target/screenshots/" + activity.getClass().getSimpleName() + ".png");
		png.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(png);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
		System.out.println("=== screenshot: " + png.getAbsolutePath() + " ===");
	}
}
