/*
 * Carries optional request fields for credit operations; every value defaults to null, and being a
 * data class it gives value equality and copy.
 */
package com.lorvirel.appstore.json.model.credit

data class CreditRequestModel(var userToken: String? = null,
                              var expCode: String? = null,
                              var objectKey: String? = null,
                              var activeCode: String? = null,
                              var creditsCode: String? = null,
                              var serviceTag: String? = null,
                              var exchangeNum: String? = null,
)
