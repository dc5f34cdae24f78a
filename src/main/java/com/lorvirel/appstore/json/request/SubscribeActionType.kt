package com.lorvirel.appstore.json.request

import com.lorvirel.appstore.json.model.subscribe.SubscribeModel

/**
 * Body of the follow (subscribe) calls: who asks, as in [ActionType], and the apps concerned.
 */
class SubscribeActionType {
    var action: String? = null
    var developer: Developer? = null
    var device: Device? = null
    var user: User? = null
    var subscribes: List<SubscribeModel>? = null
}
