/*
 * Formats a count of seconds as two-digit minutes and seconds joined by a full-width colon,
 * followed by a space, reusing one static builder.
 */
package com.valrarel.dfss_jkbd.utils;

/**
 * 时间编排类
 */
public class ShijianGeshihua {
	private static final StringBuilder shijiansb = new StringBuilder(); // 时间
	private static final int MINUTE = 60;

	public static String jisuanshijian(int shijianjisu) { // 计算多少分钟
		// Clears the text left in the shared builder by the previous call.
		shijiansb.delete(0, shijiansb.length());
		if (shijianjisu < MINUTE) { // 0分钟零多少秒
			shijiansb.append("00：");
			pinjiemiaoshu(shijiansb, shijianjisu);
		} else { // 多少分钟
			// 125 seconds gives 2 minutes and 5 seconds left over, which come out as "02：05 ".
			int fenzhongshu = shijianjisu / MINUTE;
			pinjiefenzhongshu(shijiansb, fenzhongshu);
			pinjiemiaoshu(shijiansb, shijianjisu - fenzhongshu * MINUTE);
		}
		return shijiansb.toString();
	}

	private static void pinjiemiaoshu(StringBuilder shijiansb, int shijianjisu) { // 拼接多少秒
		if (shijianjisu < 10) { // 是否小于10秒
			shijiansb.append("0").append(shijianjisu); // 小于10秒
		} else {
			shijiansb.append(shijianjisu); // 不小于10秒
		}
		shijiansb.append(" ");
	}

	private static void pinjiefenzhongshu(StringBuilder shijiansb,int fenzhongshu) { // 拼接多少分钟：
		if (fenzhongshu < 10) { // 是不是小于10分钟
			shijiansb.append("0").append(fenzhongshu);
		} else {
			shijiansb.append(fenzhongshu);
		}
		shijiansb.append("：");
	}
}
