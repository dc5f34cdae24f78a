package com.lorvirel.appstore.json.model

/**
 * One file found by the storage scan: its path, its size in bytes as text, and its name.
 */
data class CardFile(val path: String, val size: String, val name: String)
