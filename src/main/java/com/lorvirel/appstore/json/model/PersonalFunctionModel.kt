/*
 * Pairs a function title with a resource id and its list position.
 */
package com.lorvirel.appstore.json.model

data class PersonalFunctionModel(
    val title: String,
    val resId: Int,
    val position: Int
)
