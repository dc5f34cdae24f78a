/*
 * Stores the left argument in isLeft, a public, mutable, nullable property.
 */
package com.lorvirel.appstore.utils.eventBus.event

class SearchContentIndexEvent constructor(left: Boolean) {

    var isLeft: Boolean? = false

    init {
        this.isLeft = left
    }
}
