package com.data.analysis.bean;

/**
 * Process-wide values set from MobConfigBuilder and read into the payloads.
 */
public class Constant {
    public static String ClientType = "";
    public static String MANUFACTURER = "";
    public static String DNUM = "";
    public static String CITY = "";
    public static String PROVINCE = "";
}
