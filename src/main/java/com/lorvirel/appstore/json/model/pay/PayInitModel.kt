package com.lorvirel.appstore.json.model.pay

class PayInitModel {
    /**
     * Default -1 makes an unfilled model read as failure, since only 0 succeeds.
     */
    var code = -1 //0为成功 其他失败
    var message : String = ""  //提示信息
    var payOrderNo : String = ""//流水号
    var payOrderType : String = ""    //支付方式
    var payAmount : String = ""  //支付金额
    var payUserInfo : String = ""    //用户登录后的token
    var sign : String = ""
    var payType : String = ""   //0为发起支付 1为余额支付  其他为失败
}
