/*
 * Holds a mutable, nullable Int code taken from the constructor, which setCode can replace or
 * clear.
 */
package com.lorvirel.appstore.utils.eventBus.event

class PayResultEvent (code: Int){
    private var code: Int? = null

    init {
        this.code = code
    }

    fun setCode(code: Int?) {
        this.code = code
    }

    fun getCode(): Int? {
        return code
    }
}
