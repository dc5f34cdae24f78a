/*
 * Looks up another app through the PackageManager: whether it is installed, its version code and
 * its version name. Each method turns a missing package into a fixed result instead of an
 * exception: false, -1 or an empty string.
 */
package com.lorvirel.cross.tv.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class PackageUtil {

	public static boolean isPackageInstalled(Context ctx, String packageName) {
		if(TextUtils.isEmpty(packageName))
			return false;
		
		try {
			ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(packageName, 0);
			LogUtil.debug("PackageUtil", info.toString());	
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.debug("PackageUtil", e.getMessage());
		}
		
		return false;
	}
	
	public static int getVersionCode(Context ctx,String packageName) {
		
		if(TextUtils.isEmpty(packageName))
			return -1;
		
		// -1 is returned both for an empty name and for any failed lookup, so callers cannot tell
		// the two apart.
		int versionCode = -1;
		try {
			PackageInfo pi = ctx.getPackageManager().getPackageInfo(packageName, 0);
			versionCode = pi.versionCode;
		} catch (Exception e) {
			LogUtil.debug("PackageUtil", e.getMessage());
		}
		
		return versionCode;
	}
	
	/**
	 * Has no empty-name check, and only NameNotFoundException is caught here; other exceptions
	 * reach the caller.
	 */
	public static String getVersionName(Context context,String packageName){
		String versionName = "";
	    try {
	    	PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
	    	versionName = pi.versionName;
	    } catch (PackageManager.NameNotFoundException e) {
	    	// 未安装时返回空字符串
	    }
	    
	    return versionName;
	}
	
}
