package dradelor.sdk.support.ad;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
  public static final Boolean SUPPORT_ASYNC_INIT = true;
  public static final Boolean SUPPORT_DYNAMICALLY_LOAD_SO = BuildConfig.SUPPORT_ASYNC_INIT;
  public static final String LIBRARY_PACKAGE_NAME = "dradelor.sdk.support.ad";
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String ES_KIT_BUILD_TAG = "dev";
  public static final String ES_KIT_BUILD_TAG_CHANNEL = "";
  public static final String ES_KIT_BUILD_TAG_ID = "ce271d3ce2d2a99324a2b2b5d9d78de79201093d";
  public static final String ES_KIT_BUILD_TAG_TIME = "2023-07-13 15:06";
  public static final int ES_KIT_BUILD_TAG_COUNT = 2302;
}
