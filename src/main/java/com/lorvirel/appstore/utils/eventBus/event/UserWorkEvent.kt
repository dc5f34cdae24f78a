/*
 * Pairs an optional ResponseUser with an Int state; the companion object names six state codes
 * from 0 to 5.
 */
package com.lorvirel.appstore.utils.eventBus.event

import com.lorvirel.appstore.login.model.response.ResponseUser

class UserWorkEvent  {


    companion object{
        const val USER_CHANGE = 0
        const val USER_DELETE = 1
        const val USER_LOGIN = 2
        const val USER_LOGIN_CURRENT = 3
        const val USER_DELETE_SHOW = 4
        const val USER_DELETE_HIDE = 5
    }
    /**
     * The user parameter defaults to null, so a caller that omits user must pass state by name.
     */
    constructor(user: ResponseUser? =null, state: Int ){
        this.user = user
        this.state = state
    }
    var user :ResponseUser?
    var state : Int
}
