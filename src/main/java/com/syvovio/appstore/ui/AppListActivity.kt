/*
 * Exposes the newUI AppListActivity under this package, adding nothing to it.
 */
package com.syvovio.appstore.ui

class AppListActivity: com.lorvirel.appstore.newUI.AppListActivity()
