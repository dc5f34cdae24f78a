/*
 * Exposes the newUI DetailActivity under this package; the class body is empty.
 */
package com.syvovio.appstore.ui.appdetail

class AppDetailActivity: com.lorvirel.appstore.newUI.DetailActivity() {

}
