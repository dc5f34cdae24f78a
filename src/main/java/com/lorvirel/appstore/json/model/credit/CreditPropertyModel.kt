/*
 * Pairs a title with an integer count as one immutable value.
 */
package com.lorvirel.appstore.json.model.credit

data class CreditPropertyModel(
        val title: String,
        val count: Int
)
