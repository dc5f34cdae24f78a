/*
 * As a single-field data class, its equality and copy depend only on dispNum.
 */
package com.lorvirel.appstore.json.model.credit

data class CreditActiveNumModel(
    /*"根据code请求返回结果。
    > 0 表示该运营位存在可以参与的活动
    <= 0 表示该运营位不存在可参与的活动"*/
    var dispNum: Int
)
