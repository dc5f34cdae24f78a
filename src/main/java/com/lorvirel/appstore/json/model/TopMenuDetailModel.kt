/*
 * Holds the click monitor URL list for one top menu entry, or null when the JSON omits it.
 */
package com.lorvirel.appstore.json.model

class TopMenuDetailModel {
    var clickMonitorUrls: List<String>? = null
}
