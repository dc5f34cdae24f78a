/*
 * Payment result response. code starts at -1, so it reads as failure unless the parsed data sets
 * 0. The other fields are status, channel and error texts, balances and sign.
 */
package com.lorvirel.appstore.json.model.pay

class PayResultModel {
    public var code = -1 //0为成功 其他失败
    public var message : String = ""  //提示信息
    public var payOrderStatus : String = ""
    public var payChannelMsg : String = ""
    public var payOrderErrorInfo : String = ""
    public var payChannelRemark : String = ""
    public var sign : String = ""
    public var rechargeInfo : String = ""
    public var lotteryMsg : String = ""
    public var creditBalance : String = ""
    public var errorInfo : String = ""
}
