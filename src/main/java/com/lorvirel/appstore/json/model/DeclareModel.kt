/*
 * Pairs a version string with content that stays null unless passed.
 */
package com.lorvirel.appstore.json.model

data class DeclareModel(
	val version: String,
	val content: Content? = null
)
