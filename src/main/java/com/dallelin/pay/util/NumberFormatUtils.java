/*
 * Turns doubles into display strings using either locale number formats or fixed DecimalFormat
 * patterns. Each call builds its own formatter.
 */
package com.dallelin.pay.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * 数字格式化
 */
public class NumberFormatUtils {

	// 格式: ###,###.
	public static String NumberFormat1(double num) {
		// Chinese grouping with three fraction digits at most, e.g. 1234567.891 gives
		// "1,234,567.891".
		NumberFormat nt = NumberFormat.getInstance(Locale.CHINA);
		return nt.format(num);
	}

	// 格式:###.###,##
	public static String NumberFormat2(double num) {
		// 得到德国的数字格式
		NumberFormat nt = NumberFormat.getInstance(Locale.GERMAN);
		return nt.format(num);
	}

	// 格式:###.0000
	public static String NumberFormat3(double num) {
		// 格式:.后面保留尾数 0000
		DecimalFormat df = new DecimalFormat("####.0000");
		// The integer part is optional here, so 0.5 gives ".5000" while 1234.5 gives "1234.5000".
		return df.format(num);
	}

	// 格式:0000.0000
	public static String NumberFormat4(double num) {
		// 使用德国区域的数字符号
		// 不满位空 0 补位
		DecimalFormat df = new DecimalFormat("0000.0000", DecimalFormatSymbols.getInstance(Locale.GERMAN));
		// With German symbols and padding, 12.5 gives "0012,5000".
		return df.format(num);
	}

	// 格式:###.###,##
	public static String NumberFormat5(double num) {
		// 得到德国的数字格式
		NumberFormat ft = NumberFormat.getInstance(Locale.GERMAN);
		return ft.format(num);
	}

}
