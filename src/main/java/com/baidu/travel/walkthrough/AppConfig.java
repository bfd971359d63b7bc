/*
 * Process-wide settings: a fixed environment and bitmap format, plus a mutable debug flag and
 * start time.
 */
package com.baidu.travel.walkthrough;

import android.graphics.Bitmap;

public class AppConfig {
	public static boolean debugMode = false;
	public static long startTime = 0;
	
	public static final Environment environment = Environment.ONLINE;
	public static final Bitmap.Config imageConfig = Bitmap.Config.RGB_565; 	//图片清晰度
}
