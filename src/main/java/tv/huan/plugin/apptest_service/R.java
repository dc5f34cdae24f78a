package tv.huan.plugin.apptest_service;

/**
 * Resource IDs for the library module
 */
public final class R {
  private R() {
  }
}
