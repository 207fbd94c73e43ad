/*
 * Reads the screen metrics of a Context once into a lazily created shared instance whose public
 * fields callers read directly. getNewInstance drops the cached instance so the metrics are read
 * again. Status bar height is looked up separately by resource name.
 */
package com.dallelin.pay.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 获取手机屏幕信息
 */
public class DisplayInfo {
	public int width;
	public int height;
	public int densityDpi;
	public float density;
	public float scaledDensity;
	public int orientation;// 界面方向
	public static final int ORIENTATION_LANDSCAPE = 1;// 横向
	public static final int ORIENTATION_PORTRAIT = 2;// 纵向

	private static DisplayInfo instance;

	private DisplayInfo(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		width = dm.widthPixels;
		height = dm.heightPixels;
		densityDpi = dm.densityDpi;
		density = dm.density;
		scaledDensity = dm.scaledDensity;
		// A taller-than-wide screen is tagged ORIENTATION_PORTRAIT, matching the
		// constant names.
		orientation = height > width ? ORIENTATION_PORTRAIT : ORIENTATION_LANDSCAPE;
	}

	/**
	 * The first call's context fixes all values, and later calls return the same object whatever
	 * context they pass.
	 */
	public static DisplayInfo getInstance(Context context) {
		if (instance == null) {
			instance = new DisplayInfo(context);
		}
		return instance;
	}

	/**
	 * Clearing the cache first forces getInstance to build a new object from the given context's
	 * current metrics.
	 */
	public static DisplayInfo getNewInstance(Context context) {
		if (instance != null) {
			instance = null;
		}
		return getInstance(context);
	}

	/**
	 * 获取状态栏高度
	 * 
	 * @param context
	 *            上下文
	 */
	public static int getStatusBarHeight(Context context) {
		int result = 0;
		// getIdentifier returns 0 when the platform has no such dimen resource, so the method then
		// returns 0.
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}
}
