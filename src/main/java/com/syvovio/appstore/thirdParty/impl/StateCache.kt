/*
 * Immutable record pairing a package and version code with its online status.
 */
package com.syvovio.appstore.thirdParty.impl

import com.syvovio.appstore.thirdParty.OnLineStatus

class StateCache constructor(val pkgName: String, val versionCode: Int, val state: OnLineStatus)
