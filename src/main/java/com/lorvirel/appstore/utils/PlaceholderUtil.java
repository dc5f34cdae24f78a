package com.lorvirel.appstore.utils;

public class PlaceholderUtil {
    /**
     * 返回空字符串,不是null
     */
    public static String getDefaultString(){
        return "";
    }
}
