/*
 * Holds the reply to a credit change: the new level, a message, exp and an action.
 */
package com.lorvirel.appstore.json.model.credit

data class CreditChangeResponseModel(
        var level : Int, // 当前用户等级
        var msg :String,
        var exp : Int,// 当前用户的积分(因为一定是领取完积分，所以直接赋值)
        var action :Int // 当前操作去重的action
)
