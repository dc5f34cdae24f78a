/*
 * Holds a user's credit totals; only nextExpireCredits has a default, 100, used when a constructor
 * call omits it.
 */
package com.lorvirel.appstore.json.model.credit

data class CreditTotalModel(var id : Int ,
                            var userName : String,
                            var credits: Int,
                            var usedCredits: Int,
                            var createTime : Long,
                            var nextExpireCredits: Int = 100
)
