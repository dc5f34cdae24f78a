/*
 * QR-code payment response: status code, message, QR code URL and sign.
 */
package com.lorvirel.appstore.json.model.pay

class PayQrcodeModel {
    var code = -1 //0为成功 其他失败
    var message : String = ""  //提示信息
    var qrcodeUrl : String = ""
    var sign : String = ""
}
