package com.syvovio.appstore.utils;

import com.lorvirel.appstore.utils.SystemUtils;

/**
 * App相关工具类
 */
@Deprecated
public class AppUtil extends SystemUtils {

}
