package com.valrarel;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * main(): starts the app under Robolectric in its own JVM, outside a test run:
 * mvn -q test-compile exec:exec [-Dactivity=com.valrarel.activity.XxxActivity]   (pom.xml's default-cli)
 */
public final class RunApp {
	public static void main(String[] args) {
		Result r = new JUnitCore().run(LaunchApp.class);
		for (Failure f : r.getFailures())
			System.err.println(f.getTrace());
		// Robolectric's main thread is not a daemon: leave explicitly
		System.exit(r.wasSuccessful() ? 0 : 1);
	}
}
