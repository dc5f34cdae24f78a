package com.lorvirel.appstore.login.model.response

/**
 * The signed-in user's member level.
 */
class ResponseUserLevel {
    var currentLevel: String? = null
}
