package com.lorvirel.appstore.json.request

/**
 * Puts an [ActionType] together from the blocks handed in; the same blocks go into every action
 * this builder builds.
 */
class ActionTypeBuilder(
    private val user: User?,
    private val device: Device?,
    private val developer: Developer?
) {

    /** A builder without a device block. */
    constructor(user: User?, developer: Developer?) : this(user, null, developer)

    fun buildActionType(action: String, params: Param? = null, dataString: String? = null): ActionType {
        return ActionType().also {
            it.action = action
            it.developer = developer
            it.device = device
            it.user = user
            it.param = params
            it.data = dataString
        }
    }
}
