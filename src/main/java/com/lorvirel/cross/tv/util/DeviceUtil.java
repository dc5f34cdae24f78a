/*
 * Answers two device questions through Android system services: where screen files are stored,
 * preferring shared external storage when it is mounted and the app's private files directory
 * otherwise, and whether a network is currently connected.
 */
package com.lorvirel.cross.tv.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

/**
 * 设备相关工具类
 */
@SuppressLint("DefaultLocale")
public class DeviceUtil {

	/**
	 * 获取当前设备截屏文件保存地址
	 */
	public static String getScreenFilesDir(Context context) {
		// Only the fully mounted state counts, so read-only or removed media fall back to internal
		// storage; both paths end in a slash, so a file name can be appended directly.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return Environment.getExternalStorageDirectory().getPath() + "/screen_files/";
		} else {
			return context.getFilesDir().getPath() + "/screen_files/";
		}
	}

	/**
	 * 返回当前网络状态
	 * 
	 * @return true:联网，false:断网
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			// A missing manager, no active network, or a state such as CONNECTING all yield false.
			if (info != null && NetworkInfo.State.CONNECTED == info.getState()) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

}
