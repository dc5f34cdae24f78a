/*
 * Holds one immutable key string; equality is by reference, not by key.
 */
package com.lorvirel.appstore.json.model

class ShortVideoTitleModel(val key: String)
