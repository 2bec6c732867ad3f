package com.prilevex;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

/** Touches sent through the view's window, as the screen would: x, y are relative to the view. */
public class Gestures {
	private final View view;
	private long downTime;

	public Gestures(View view) {
		this.view = view;
	}

	public static void tap(View view, float x, float y) {
		Gestures g = new Gestures(view);
		g.down(x, y);
		g.up(x, y);
	}

	/** A finger put down at (x, y), moved to each of xs in turn along the same row, and lifted. */
	public static void swipe(View view, float y, float... xs) {
		Gestures g = new Gestures(view);
		g.down(xs[0], y);
		for (int i = 1; i < xs.length; i++) {
			g.send(MotionEvent.ACTION_MOVE, xs[i], y);
		}
		g.up(xs[xs.length - 1], y);
	}

	public void down(float x, float y) {
		downTime = SystemClock.uptimeMillis();
		send(MotionEvent.ACTION_DOWN, x, y);
	}

	public void up(float x, float y) {
		send(MotionEvent.ACTION_UP, x, y);
	}

	public void send(int action, float x, float y) {
		int[] screen = new int[2];
		int[] window = new int[2];
		view.getLocationOnScreen(screen);
		view.getLocationInWindow(window);
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, screen[0] + x, screen[1] + y, 0);
		event.offsetLocation(window[0] - screen[0], window[1] - screen[1]);
		view.getRootView().dispatchTouchEvent(event);
		event.recycle();
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	/** Runs what the main looper has due within the next second: layout passes, timers. */
	public static void settle() {
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
	}
}
