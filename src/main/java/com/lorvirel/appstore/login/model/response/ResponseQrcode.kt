package com.lorvirel.appstore.login.model.response

/**
 * A sign-in QR code: its image and the address polled until the phone confirms.
 */
class ResponseQrcode {
    var qrcodeId: String? = null
    var qrcodeImage: String? = null
    var pollingAddress: String? = null
}
