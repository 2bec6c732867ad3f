/*
 * Static wrappers over one private SharedPreferences file named by CONFIG_KEY_NAME. Each call
 * fetches that file again, writes one key and uses apply(). The change is visible to readers at
 * once and is written to disk in the background without reporting failure. Readers return defValue
 * when the key is missing. They also return defValue when the key holds another type: the
 * ClassCastException is caught and printed.
 */
package com.valrarel.dfss_jkbd.database;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences配置工具
 */
public class ConfigPreferences {

	/**
	 * 文件名称
	 */
	private static final String CONFIG_KEY_NAME = "Config_Key_Name";

	/**
	 * 保存String数据
	 * 
	 * @param ctx
	 * @param key
	 * @param value
	 */
	public static void putString(Context ctx, String key, String value) {
		SharedPreferences.Editor editor = ctx.getSharedPreferences(
				CONFIG_KEY_NAME, Context.MODE_PRIVATE).edit();
		// apply() returns before the write reaches disk.
		editor.putString(key, value).apply();
	}

	/**
	 * 获取String数据 没有数据时默认返回defValue。
	 */
	public static String getString(Context ctx, String key, String defValue) {
		String str = defValue;
		try {
			SharedPreferences settings = ctx.getSharedPreferences(
					CONFIG_KEY_NAME, Context.MODE_PRIVATE);
			// Example: after putInt(ctx, "k", 1), getString(ctx, "k", "x") throws
			// ClassCastException inside, which is caught, so "x" is returned.
			str = settings.getString(key, defValue);
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * 保存Boolean数据
	 * 
	 * @param ctx
	 * @param key
	 * @param value
	 */
	public static void putBoolean(Context ctx, String key, Boolean value) {
		SharedPreferences.Editor editor = ctx.getSharedPreferences(
				CONFIG_KEY_NAME, Context.MODE_PRIVATE).edit();
		// value is auto-unboxed here, so a null Boolean throws NullPointerException.
		editor.putBoolean(key, value).apply();
	}

	/**
	 * 获取Boolean数据 没有数据时默认返回defValue。
	 * 
	 * @param ctx
	 * @param key
	 * @param defValue
	 * @return
	 */
	public static boolean getBoolean(Context ctx, String key, Boolean defValue) {
		Boolean ret = defValue;
		try {
			SharedPreferences settings = ctx.getSharedPreferences(
					CONFIG_KEY_NAME, Context.MODE_PRIVATE);
			// defValue is unboxed for this call, so it must not be null.
			ret = settings.getBoolean(key, defValue);
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 保存Integer数据
	 * 
	 * @param ctx
	 * @param key
	 * @param value
	 */
	public static void putInt(Context ctx, String key, int value) {
		SharedPreferences.Editor editor = ctx.getSharedPreferences(
				CONFIG_KEY_NAME, Context.MODE_PRIVATE).edit();
		// Stored as an int; reading the same key with getFloat falls back to that call's default.
		editor.putInt(key, value).apply();
	}

	/**
	 * 获取Integer数据 没有数据时默认返回defValue。
	 * 
	 * @param ctx
	 * @param key
	 * @param defValue
	 * @return
	 */
	public static int getInt(Context ctx, String key, int defValue) {
		int ret = defValue;
		try {
			SharedPreferences settings = ctx.getSharedPreferences(
					CONFIG_KEY_NAME, Context.MODE_PRIVATE);
			// A key written by putFloat or putString makes this return defValue.
			ret = settings.getInt(key, defValue);
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 保存Float数据
	 * 
	 * @param ctx
	 * @param key
	 * @param value
	 */
	public static void putFloat(Context ctx, String key, float value) {
		SharedPreferences.Editor editor = ctx.getSharedPreferences(
				CONFIG_KEY_NAME, Context.MODE_PRIVATE).edit();
		editor.putFloat(key, value).apply();
	}

	/**
	 * 获取Float数据 没有数据时默认返回defValue。
	 * 
	 * @param ctx
	 * @param key
	 * @param defValue
	 * @return
	 */
	public static float getFloat(Context ctx, String key, float defValue) {
		float ret = defValue;
		try {
			SharedPreferences settings = ctx.getSharedPreferences(
					CONFIG_KEY_NAME, Context.MODE_PRIVATE);
			// Returns defValue if the key was stored with putInt.
			ret = settings.getFloat(key, defValue);
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 根据键值删除某个键值对 删除单项值
	 * 
	 * @param ctx
	 * @param key
	 */
	public static void remove(Context ctx, String key) {
		SharedPreferences.Editor editor = ctx.getSharedPreferences(
				CONFIG_KEY_NAME, Context.MODE_PRIVATE).edit();
		// Removing a key that is not present changes nothing.
		editor.remove(key).apply();
	}

	/**
	 * 删除pref-file下的所有键值对
	 */
	public static void clear(Context ctx) {
		SharedPreferences.Editor editor = ctx.getSharedPreferences(CONFIG_KEY_NAME,
				Context.MODE_PRIVATE).edit();
		// Removes every key in this one file; other preference files are untouched.
		editor.clear().apply();
	}
}
