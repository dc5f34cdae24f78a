/*
 * Holds a fixed label and a mutable enabled flag, off by default.
 */
package com.lorvirel.appstore.model

class ToggleState(val label: String? = "", var enabled: Boolean = false)
