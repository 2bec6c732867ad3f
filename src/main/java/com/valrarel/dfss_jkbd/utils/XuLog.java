/*
 * Thin wrappers over android.util.Log: e and the one-argument v log under the fixed tag XuLog, and
 * the two-argument v logs under the caller's tag.
 */
package com.valrarel.dfss_jkbd.utils;

import android.util.Log;

/**
 * 日志类
 */
public class XuLog {
    private static final String TAG = "XuLog";

    private XuLog() {
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }
}
