package com.lorvirel.appstore.utils

import android.util.Base64

/**
 * Base64 of the texts a phone or a push sends (app titles): standard alphabet, padding and line
 * breaks allowed. A null text decodes to no bytes.
 */
object Base64Codec {

    fun decode(text: String?): ByteArray {
        if (text.isNullOrEmpty()) {
            return ByteArray(0)
        }
        return Base64.decode(text, Base64.DEFAULT)
    }
}
