/*
 * Holds a user's yearly credit balance with a success flag and message.
 */
package com.lorvirel.appstore.json.model.credit

class CreditUserModel {
    /**
     * Private setters leave these fields read-only to callers; only isSucess and msg stay
     * writable.
     */
    var createTime: Long = 0
        private set
    var credits = 0
        private set
    var currentYearCredits = 0
        private set
    var id = 0
        private set
    var lastYearCredits = 0
        private set
    var updateTime: Long = 0
        private set
    var usedCredits = 0
        private set
    var userId = 0
        private set
    val currentYear = ""
    val userName = ""
    var isSucess = true
    var msg = ""
}
