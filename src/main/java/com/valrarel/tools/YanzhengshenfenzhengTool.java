package com.valrarel.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 验证居民身份证号码 (18 位).
 */
public class YanzhengshenfenzhengTool {

	/** Weights of the first 17 digits (ISO 7064 MOD 11-2). */
	private static final int[] QUANZHONG = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	/** The check character for each remainder 0..10 of the weighted sum. */
	private static final String JIAOYANMA = "10X98765432";

	/**
	 * True when the number has 17 digits and a check character (a digit or X, also x), the birth
	 * date yyyyMMdd at positions 7–14 is a real date, and the check character matches.
	 */
	public static boolean validateCard(String idcard) {
		if (idcard == null || idcard.length() != 18) {
			return false;
		}
		String haoma = idcard.toUpperCase(Locale.US);
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			char c = haoma.charAt(i);
			if (c < '0' || c > '9') {
				return false;
			}
			sum += (c - '0') * QUANZHONG[i];
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
		format.setLenient(false);
		try {
			format.parse(haoma.substring(6, 14));
		} catch (ParseException e) {
			return false;
		}
		return haoma.charAt(17) == JIAOYANMA.charAt(sum % 11);
	}
}
