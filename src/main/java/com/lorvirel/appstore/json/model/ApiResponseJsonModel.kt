/*
 * Wraps a server reply with a string status code, a message, times and a typed payload that
 * outside code can read but not assign.
 */
package com.lorvirel.appstore.json.model

/**
 * 保存返回信息状态码和JSONObject
 * 
 */
class ApiResponseJsonModel<T> {
    var servertime: Long = 0
    var code = ""
    var jsondata: T? = null
        private set
    var message = ""
    var responseTime = 0
}
