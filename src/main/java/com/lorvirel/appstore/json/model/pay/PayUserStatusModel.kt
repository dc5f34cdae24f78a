/*
 * User payment status response; authStatus follows the 0/1/-1 note in the class.
 */
package com.lorvirel.appstore.json.model.pay

class PayUserStatusModel{
    var code = -1 //0为成功 其他失败
    var message : String = ""  //提示信息
    var authStatus : String = ""
    var payUserInfo : String = ""

    //0:已认证,1:未认证,-1:未获取到
}
