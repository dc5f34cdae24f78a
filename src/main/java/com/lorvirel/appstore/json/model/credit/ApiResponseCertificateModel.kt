/*
 * Response envelope that pairs a result code, message and server timestamp with an optional
 * CertificateModel payload.
 */
package com.lorvirel.appstore.json.model.credit

class ApiResponseCertificateModel {

    // 请求结果编码
    var code: Int = 0

    // 请求结果描述信息
    var msg: String = ""

    // 服务端返回时间戳
    var responseTime: Int = 0

    var result: CertificateModel? = null
}
