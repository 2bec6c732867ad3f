/*
 * Date helpers: reformat a "yyyy-MM-dd HH:mm:ss" string into another pattern, move a date by whole
 * days, and count the days between two dates, rounding any part day up.
 */
package com.valrarel.dfss_jkbd.utils;

import android.text.TextUtils;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具类
 */
public class DateUtil {

	public static SimpleDateFormat yyyy_MM_dd_HH_mm_ss = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

	public static void init() {

	}

	private DateUtil() {

	}

	/**
	 * @param format
	 *            日期的具体格式
	 * @param dateString
	 *            要解析的日期字符串，标准格式："yyyy-MM-dd HH:mm:ss"
	 */
	public static CharSequence formatDate(String format, String dateString) {
		Date date = null;
		try {
			// A parse failure leaves date null, and the fallback below then formats the current
			// time instead.
			date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateString);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (date == null) {
			date = new Date();// 如果为空使用现在的时间，防止程序崩溃，呵呵。
		}
		if (TextUtils.isEmpty(format)) {
			format = "yyyy-MM-dd";
		}
		return DateFormat.format(format, date);
	}

	public static Date getNextPreDay(Date dqdate, int previous) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dqdate);
		// A negative previous moves backwards; -1 gives the day before.
		calendar.add(Calendar.DATE, previous);
		return calendar.getTime();
	}

	public static int getDays(Date startDate, Date endDate) {
		Date kaishi = startDate, jieshu = endDate;
		// Swapping keeps the difference non-negative, so the order of the arguments does not
		// matter.
		if (startDate.compareTo(endDate) > 0) {
			kaishi = endDate;
			jieshu = startDate;
		}
		long timejieshu = jieshu.getTime();
		long timekaishi = kaishi.getTime();
		long time = (timejieshu - timekaishi);
		// 36 hours gives 1.5 days; the fraction is above 0, so days becomes 2.5 and the cast
		// returns 2. Exactly 48 hours stays 2.
		float days = time / 24f / 60f / 60f / 1000f;
		if (days - (int) days > 0) {
			days++;
		}
		return (int) days;
	}

}
