/*
 * Runs the newUI HomeActivity unchanged under this package and class name.
 */
package com.syvovio.appstore.ui.Loading

class LoadingActivity : com.lorvirel.appstore.newUI.HomeActivity()
