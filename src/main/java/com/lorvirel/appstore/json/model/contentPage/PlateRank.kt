/*
 * Wraps a single Plate, which is null until it is set or parsed.
 */
package com.lorvirel.appstore.json.model.contentPage

data class PlateRank (
   var plate: Plate? = null

)
