package com.valrarel;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilevex.dialog.DialogQueue;
import com.prilevex.lib.L;
import com.prilevex.lib.UI;
import com.prilevex.task.Task;
import com.prilevex.task.TaskPool;
import com.prilevex.task.TaskPoolListener;
import com.valrarel.state.AppStore;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import schoolserver.SchoolServer;

/**
 * Runs the app as Android would under Robolectric: the real MyApplication (the runner starts it), the real
 * screens, and the stand-in school server in-process on a free port, which the service metadata's "url"
 * points at. AppStore's, UI's and the dialog queue's statics outlive a test in Robolectric's class loader, so
 * they are put back to the app's start-up state before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	/** Near the main campus of the server's data, so the home screen picks it. */
	public static final double LATITUDE = 22.55, LONGITUDE = 113.94;

	private static Map<Field, Object> startState;

	/** Background work of AsyncTasks (every server call) that has not finished yet. */
	private static final AtomicInteger pendingTasks = new AtomicInteger();
	private static final ExecutorService background = Executors.newCachedThreadPool();

	/** Tasks of the framework's task pool (downloads of pictures and files) that have not finished yet. */
	private static final Set<Task> poolTasks = Collections.synchronizedSet(new HashSet<Task>());
	private static final TaskPoolListener poolWatcher = new TaskPoolListener() {
		public void taskSubmitted(TaskPool pool, Task task) {
			poolTasks.add(task);
		}

		public void taskSucceeded(TaskPool pool, Task task) {
			poolTasks.remove(task);
		}

		public void taskFailed(TaskPool pool, Task task) {
			poolTasks.remove(task);
		}

		public void taskStarted(TaskPool pool, Task task) {
		}

		public void onTaskProgress(TaskPool pool, Task task, double percent) {
		}

		public void cleared(TaskPool pool) {
		}

		public void lastTaskCompleted(TaskPool pool) {
		}
	};

	protected SchoolServer server;

	@Before
	public void startServerAndResetState() throws Exception {
		// Native graphics sets up its JNI constants the first time native code touches an NIO buffer; on a
		// picture-loading thread that set-up can fail ("Class not found: java/nio/FloatBuffer") and abort the
		// process, so the main thread does it here before any screen starts.
		Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
		if (startState == null) {
			startState = new HashMap<Field, Object>();
			for (Field f : staticFields(AppStore.class))
				startState.put(f, f.get(null));
		}
		for (Map.Entry<Field, Object> e : startState.entrySet())
			e.getKey().set(null, e.getValue());
		Field activities = UI.class.getDeclaredField("activities");
		activities.setAccessible(true);
		((List<?>)activities.get(null)).clear();
		Field dialogs = DialogQueue.class.getDeclaredField("dialogs");
		dialogs.setAccessible(true);
		((List<?>)dialogs.get(DialogQueue.getInstance())).clear();

		ShadowPausedAsyncTask.overrideExecutor(new java.util.concurrent.Executor() {
			@Override
			public void execute(final Runnable task) {
				pendingTasks.incrementAndGet();
				background.execute(new Runnable() {
					@Override
					public void run() {
						try {
							task.run();
						} finally {
							pendingTasks.decrementAndGet();
						}
					}
				});
			}
		});
		poolTasks.clear();
		TaskPool.obtainConcurrent().addListener(poolWatcher);
		server = SchoolServer.start(0);
		L.service.setUrl("url", server.baseUrl() + "/api");
		setLocation(LATITUDE, LONGITUDE);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static List<Field> staticFields(Class<?> c) {
		List<Field> result = new ArrayList<Field>();
		for (Field f : c.getDeclaredFields()) {
			int m = f.getModifiers();
			if (Modifier.isStatic(m) && !Modifier.isFinal(m))
				result.add(f);
		}
		return result;
	}

	/** The device's last known location, as a location provider would leave it. */
	public static void setLocation(double latitude, double longitude) {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		LocationManager manager = (LocationManager)app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
	}

	/** Starts a screen the way UI.push does, and lets its first server calls come back. */
	public static <T extends Activity> T start(Class<T> activityClass) {
		T activity = Robolectric.buildActivity(activityClass).setup().get();
		idle();
		return activity;
	}

	/** The screen that the given one started last (UI.push, startActivity), created and resumed. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null)
			intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null || !expected.getName().equals(intent.getComponent().getClassName()))
			fail("expected " + expected.getSimpleName() + " to start, got " + intent);
		T activity = (T)Robolectric.buildActivity(expected, intent).setup().get();
		idle();
		return activity;
	}

	/** Runs what is due on the main looper until no server call or download is pending and nothing more is due. */
	public static void idle() {
		waitFor("the screen to settle", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return pendingTasks.get() == 0 && poolTasks.isEmpty() && shadowOf(Looper.getMainLooper()).isIdle();
			}
		});
	}

	/** Idles the main looper until the condition holds, failing after ten seconds. */
	public static void waitFor(String what, Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 10000;
		try {
			while (!condition.call()) {
				if (System.currentTimeMillis() > end)
					fail("timed out waiting for " + what);
				shadowOf(Looper.getMainLooper()).idle();
				sleep(20);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public static String latestToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	public static String text(Activity activity, int id) {
		return ((TextView)activity.findViewById(id)).getText().toString();
	}

	/** Every text the visible views of the tree show, in layout order. */
	public static List<String> texts(View root) {
		List<String> result = new ArrayList<String>();
		collectTexts(root, result);
		return result;
	}

	private static void collectTexts(View v, List<String> result) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView)v).getText().length() > 0)
			result.add(((TextView)v).getText().toString());
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup)v;
			for (int i = 0; i < g.getChildCount(); i++)
				collectTexts(g.getChildAt(i), result);
		}
	}
}
