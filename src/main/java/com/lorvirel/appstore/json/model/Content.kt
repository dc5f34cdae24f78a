/*
 * Immutable data class pairing a title with its text.
 */
package com.lorvirel.appstore.json.model

data class Content(val title: String, val text: String)
