/*
 * Pairs a permission title with its description as an immutable value.
 */
package com.lorvirel.appstore.json.model

data class PermissionDescriptionModel(
    val title: String,
    val desc: String
)
