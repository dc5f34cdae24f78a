/*
 * Reads the channel identifier from a properties file bundled on the classpath, falling back to a
 * fixed default when the file or key is missing.
 */
package com.lorvirel.appstore.utils;

import android.util.Log;

import java.io.InputStream;
import java.util.Properties;

/**
 * 统计渠道使用工具类
 */
@Deprecated
public class ChannelUtil {

    private final static String TAG = "";

    static final int ERROR = -1;


    private static final String CHANNEL_KEY = "huan.appstore.channel";
    /**
     * 获取渠道号
     */
    public static String getChannelNum() {
        return getValue(CHANNEL_KEY, "EXAMPLE-CHANNEL");
    }


    /**
     * Any failure, including a missing resource whose null stream makes props.load throw, is
     * swallowed and leaves defaultValue as the result.
     */
    static final String getValue(String key, String defaultValue) {
        Log.i(TAG, "getChannelNum...");
        String result = defaultValue;

        Properties props = new Properties();
        try {
            InputStream input = ChannelUtil.class.getResourceAsStream("/assets/channel.properties");
            props.load(input);
            Object val = props.get(key);
            if (val != null) {
                result = val.toString();
            }
            if (input != null) {
                input.close();
            }
        } catch (Throwable th) {
        }

        Log.i(TAG, "getChannelNum=" + result);
        return result;
    }

}
