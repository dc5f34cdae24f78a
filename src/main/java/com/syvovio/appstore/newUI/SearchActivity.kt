/*
 * Subclasses the same-named SearchActivity from another package, adding nothing.
 */
package com.syvovio.appstore.newUI

class SearchActivity : com.lorvirel.appstore.newUI.SearchActivity() {

}
