package com.prilevex.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.prilevex.AppContext;

import java.util.ArrayList;

/**
 * Navigation between screens and the feedback shown on them. Every activity calls enter when it
 * is created and resumed; push starts another screen and pop closes the current one. Screens hand
 * data to each other through static state, not through intent extras.
 */
public class UI {

	/**
	 * Activities that have entered, oldest first; the last one is the current screen.
	 */
	private static ArrayList<Activity> activities = new ArrayList<Activity>();

	private static int waitBoxCount;
	private static int supressCount;
	private static String waitBoxMessage;
	private static View waitBox;

	/**
	 * Makes the activity the current one, on top of the stack. Activities that have finished on
	 * their own (finish() after a push) leave the stack here.
	 */
	public static void enter(Activity activity) {
		activities.remove(activity);
		for (int i = activities.size() - 1; i >= 0; i--) {
			if (activities.get(i).isFinishing())
				activities.remove(i);
		}
		activities.add(activity);
		AppContext.enter(activity);
	}

	/**
	 * Starts the activity from the current one, or as a new task when no activity has entered.
	 */
	public static void push(Class<?> activityClass) {
		Activity current = getCurrentActivity();
		if (current != null) {
			current.startActivity(new Intent(current, activityClass));
		} else {
			Intent intent = new Intent(AppContext.getApplication(), activityClass);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AppContext.getApplication().startActivity(intent);
		}
	}

	/**
	 * Finishes the current activity, which may already be finishing (a back press finishes it
	 * before calling pop), and makes the one below it current.
	 */
	public static void pop() {
		if (activities.isEmpty())
			return;

		Activity top = activities.remove(activities.size() - 1);
		removeWaitBox(top);
		top.finish();

		while (!activities.isEmpty() && activities.get(activities.size() - 1).isFinishing())
			activities.remove(activities.size() - 1);

		if (!activities.isEmpty())
			AppContext.enter(activities.get(activities.size() - 1));
	}

	private static Activity getCurrentActivity() {
		return activities.isEmpty() ? null : activities.get(activities.size() - 1);
	}

	private static Context getContext() {
		Activity current = getCurrentActivity();
		return current != null ? current : AppContext.getApplication();
	}

	public static void showToast(String message) {
		Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * A message box with an OK button.
	 */
	public static void showMessage(String message) {
		L.dialog.showMessage(message);
	}

	/**
	 * The callback runs when the message box is closed.
	 */
	public static void showMessage(String message, Runnable callback) {
		L.dialog.showMessage(message, callback);
	}

	/**
	 * Shows a wait box with the message over the current screen; the screen stays visible around
	 * it and takes no touches. Calls nest: the box goes when removeWaitBox has been called as
	 * often as this.
	 */
	public static void showTransparentWaitBox(String message) {
		waitBoxCount++;
		waitBoxMessage = message;
		if (supressCount == 0)
			attachWaitBox();
	}

	public static void removeWaitBox() {
		if (waitBoxCount > 0)
			waitBoxCount--;
		if (waitBoxCount == 0)
			detachWaitBox();
	}

	/**
	 * While suppressed (a list refreshing shows its own progress), wait boxes stay hidden.
	 * resumeWaitBox may be called without a matching supressWaitBox.
	 */
	public static void supressWaitBox() {
		supressCount++;
		detachWaitBox();
	}

	public static void resumeWaitBox() {
		if (supressCount > 0)
			supressCount--;
		if (supressCount == 0 && waitBoxCount > 0)
			attachWaitBox();
	}

	private static void removeWaitBox(Activity activity) {
		if (waitBox != null && waitBox.getContext() == activity)
			detachWaitBox();
	}

	private static void attachWaitBox() {
		Activity activity = getCurrentActivity();
		if (activity == null)
			return;

		if (waitBox != null && waitBox.getContext() != activity)
			detachWaitBox();

		if (waitBox == null) {
			waitBox = createWaitBox(activity);
			ViewGroup content = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
			content.addView(waitBox, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		((TextView) waitBox.findViewWithTag("message")).setText(waitBoxMessage);
	}

	private static void detachWaitBox() {
		if (waitBox != null) {
			if (waitBox.getParent() != null)
				((ViewGroup) waitBox.getParent()).removeView(waitBox);
			waitBox = null;
		}
	}

	/**
	 * A transparent full-screen layer that swallows touches, holding a dark box with a spinner
	 * above the message.
	 */
	private static View createWaitBox(Activity activity) {
		FrameLayout layer = new FrameLayout(activity);
		layer.setBackgroundColor(Color.TRANSPARENT);
		layer.setClickable(true);

		LinearLayout box = new LinearLayout(activity);
		box.setOrientation(LinearLayout.VERTICAL);
		box.setGravity(Gravity.CENTER);
		box.setBackgroundColor(Color.argb(200, 0, 0, 0));
		int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
		box.setPadding(padding, padding, padding, padding);

		box.addView(new ProgressBar(activity));
		TextView messageView = new TextView(activity);
		messageView.setTag("message");
		messageView.setTextColor(Color.WHITE);
		messageView.setGravity(Gravity.CENTER);
		box.addView(messageView);

		layer.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		return layer;
	}
}
