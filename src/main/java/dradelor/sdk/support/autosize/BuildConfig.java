package dradelor.sdk.support.autosize;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "dradelor.sdk.support.autosize";
  public static final String BUILD_TYPE = "release";

  public static final String ES_KIT_BUILD_TAG = "sdk/v2.4.x";
  public static final String ES_KIT_BUILD_TAG_CHANNEL = "";
  public static final String ES_KIT_BUILD_TAG_TIME = "2023-11-24 17:39";
  public static final String ES_KIT_BUILD_TAG_ID = "596398ed1e2786e1b788f01d0d084835f979776e";
  public static final int ES_KIT_BUILD_TAG_COUNT = 2378;
}
