/*
 * Wraps a single phone string; equality compares only that value.
 */
package com.lorvirel.appstore.json.model.credit

data class CreditPhoneModel(
        var phone: String
)
