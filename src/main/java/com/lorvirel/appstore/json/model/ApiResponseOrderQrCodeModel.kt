/*
 * Flat reply for an order QR code, holding paging numbers, code, message, order number and the
 * payload as a plain string.
 */
package com.lorvirel.appstore.json.model

class ApiResponseOrderQrCodeModel {
    var pageNo = 0
    var pageSize = 0
    var totalCount = 0
    var code = ""
    var jsondata = ""
    var message = ""
    var orderNum = ""
}
