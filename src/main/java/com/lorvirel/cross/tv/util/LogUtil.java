/*
 * Forwards debug, error and info messages to Android's Log, prefixing each tag with "corss/" and
 * skipping empty or null messages.
 */
package com.lorvirel.cross.tv.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {
	
	public static int debug(String tag, String msg) {
		    // An empty or null message writes nothing and returns 0 instead of the byte count that
		    // Log returns.
		    if(TextUtils.isEmpty(msg))
		    	return 0;
		    // 读取但未使用，日志总是输出
		    boolean flag = app.config.ChannelConfig.enabled;
	        
        	return Log.d("corss/"+tag, msg);
	}
	
	public static int error(String tag, String msg) {
	    if(TextUtils.isEmpty(msg))
	    	return 0;
	    boolean flag = app.config.ChannelConfig.enabled;
        
    	return Log.e("corss/"+tag, msg);
	}
	
	public static int info(String tag, String msg) {
	    if(TextUtils.isEmpty(msg))
	    	return 0;
	    boolean flag = app.config.ChannelConfig.enabled;
        
    	return Log.i("corss/"+tag, msg);
	}

}
