/*
 * Holds one credit-change record as strings, each defaulting to empty.
 */
package com.lorvirel.appstore.json.model.credit

/**
 * 积分明细
 */
class CreditDetailModel {

    var activeCode : String = ""

    //变动积分
    var changeCredits : String = ""

    //变动类型，"0" 为增加
    var changeType : String = ""

    //创建时间
    var createTime : String = ""

    //积分名称
    var creditName : String = ""

    /**
     * Any changeType other than "0", including empty, counts as not an increase.
     */
    fun isAdd() : Boolean{
        return changeType == "0"
    }


}
