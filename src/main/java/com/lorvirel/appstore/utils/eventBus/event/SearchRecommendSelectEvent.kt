/*
 * Initialises isShow, a public nullable var, from the show argument.
 */
package com.lorvirel.appstore.utils.eventBus.event

class SearchRecommendSelectEvent(show: Boolean) {
    var isShow: Boolean? = null

    init {
        this.isShow = show
    }
}
