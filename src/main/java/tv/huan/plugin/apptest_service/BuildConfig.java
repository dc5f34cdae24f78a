package tv.huan.plugin.apptest_service;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "tv.huan.plugin.apptest_service";
  public static final String BUILD_TYPE = "debug";
}
