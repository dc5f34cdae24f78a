package com.lorvirel.appstore.utils

/**
 * Router URLs of pages that are opened from more than a single fixed place.
 */
object RouterPage {
    /** The "more" entry after the recently used apps: the app manager with every installed app. */
    fun menuMore(): String = AppManagerTag.managerTag
}
