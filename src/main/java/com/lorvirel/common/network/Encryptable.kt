package com.lorvirel.common.network

/**
 * A request body that is sent encrypted when request encryption is on: encryptEntity gives the
 * part to encrypt, setEncryptStr takes its RSA text, and encryptConvert puts that text in the
 * body in place of the plain part.
 */
interface Encryptable<T> {

    fun encryptEntity(): T?

    fun setEncryptStr(encryptStr: String?)

    fun encryptConvert()
}
