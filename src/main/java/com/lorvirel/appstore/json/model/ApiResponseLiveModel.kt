/*
 * Serializable reply that carries a list payload with a numeric code, a message, an optional total
 * count and a response time. The list can be read but not assigned from outside.
 */
package com.lorvirel.appstore.json.model

import java.io.Serializable

class ApiResponseLiveModel<T> : Serializable {
    var data: List<T>? = null
        private set
    var code = 0
    var message = ""
    var totalCount :Int? = 0
    var responseTime: Int = 0
}
