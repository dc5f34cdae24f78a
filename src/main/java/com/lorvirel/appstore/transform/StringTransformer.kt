package com.lorvirel.appstore.transform

/**
 * A text service a plugin registers with ApiManager: turns a key (e.g. "app_recommend") into the
 * plugin's text for it, JSON or null when it has none.
 */
interface StringTransformer {
    fun transform(key: String): String?
}
