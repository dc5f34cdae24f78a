/*
 * Supplies a PayRepository as a function, creating a new one on each call.
 */
package com.lorvirel.appstore.viewmodel

import com.lorvirel.appstore.repository.PayRepository

private object PayRepositoryProvider : () -> PayRepository {
    override fun invoke(): PayRepository {
        return PayRepository()
    }
}
