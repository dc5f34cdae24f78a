/*
 * Subclasses the imported WebViewActivity with an empty body, adding nothing.
 */
package com.syvovio.appstore.newUI

import com.lorvirel.appstore.newUI.WebViewActivity

class ClassExtendActivity : WebViewActivity() {
}
