package tv.huan.plugin.appstore.creditmall.service;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "tv.huan.plugin.appstore.creditmall.service";
  public static final String BUILD_TYPE = "debug";
}
