package com.lorvirel.widget;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.lorvirel.widget";
  // Field from build type: debug
  public static final String BUILD_TYPE = "debug";
}
