/*
 * Exposes the newUI SpecialActivity under this package, adding no behavior.
 */
package com.syvovio.appstore.ui

class SpecialTopicsActivity:com.lorvirel.appstore.newUI.SpecialActivity()
