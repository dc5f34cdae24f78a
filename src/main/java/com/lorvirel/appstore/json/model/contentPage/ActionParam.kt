/*
 * Holds one key, type and value triple, all required strings.
 */
package com.lorvirel.appstore.json.model.contentPage

data class ActionParam(
    var key: String,
    var type: String,
    var value: String
)
