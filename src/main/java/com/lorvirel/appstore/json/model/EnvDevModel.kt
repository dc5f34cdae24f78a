/*
 * A name and value string pair, equal when both match.
 */
package com.lorvirel.appstore.json.model

data class EnvDevModel(
    var name: String,
    var value: String
)
