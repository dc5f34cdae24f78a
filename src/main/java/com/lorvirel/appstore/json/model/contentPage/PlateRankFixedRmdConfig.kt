/*
 * Extends PlateDetailConfig with five constructor fields; data-class equality compares only those
 * five.
 */
package com.lorvirel.appstore.json.model.contentPage

data class PlateRankFixedRmdConfig(
        val id: String,
        val name: String,
        val icon: String,
        var position: Int,
        var isLast: Boolean
) : PlateDetailConfig()
