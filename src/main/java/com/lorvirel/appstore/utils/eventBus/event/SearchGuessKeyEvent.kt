/*
 * Stores the guesskey string in a public mutable property that also accepts null.
 */
package com.lorvirel.appstore.utils.eventBus.event

class SearchGuessKeyEvent constructor(guesskey:String) {
    var guesskey: String? = null
    init {
        this.guesskey=guesskey
    }
}
