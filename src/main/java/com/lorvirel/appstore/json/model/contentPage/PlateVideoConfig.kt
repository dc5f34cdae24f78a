/*
 * Adds a nullable screenPoster field to all inherited PlateDetailConfig fields.
 */
package com.lorvirel.appstore.json.model.contentPage

class PlateVideoConfig : PlateDetailConfig() {

    var screenPoster: String? = null
}
