/*
 * Holds only a nullable list of ranking entries, exposed to Java without wildcards.
 */
package com.lorvirel.appstore.json.model

class RankConvertModel {
    var app: List<@JvmSuppressWildcards RankAppModel>? = null
}
