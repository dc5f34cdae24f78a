package com.lorvirel.widget.paging;

/**
 * BuildConfig.java class 构建配置类
 *
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.lorvirel.widget.paging";
  public static final String BUILD_TYPE = "debug";
}
