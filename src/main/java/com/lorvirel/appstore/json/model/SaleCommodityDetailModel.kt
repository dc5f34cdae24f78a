/*
 * Holds one commodity's detail data. The constructor values are fixed, while price, discount,
 * video and show-monitor fields are nullable vars filled in afterwards and left out of the
 * generated equals and hashCode.
 */
package com.lorvirel.appstore.json.model

data class SaleCommodityDetailModel(
    val afterSale: String,
    val appletQRCode: String,
    val detailImageList: List<String>,
    val freight: Float,
    val id: String,
    val listTime: Long,
    val mainGraphList: List<String>,
    val placeOfDeliveryName: String,
    val productName: String,
    val productStatus: Int,
    val salesPrice: Float,
    val salesVolume: Int,
    val title: String
) {
    var discountPrice: Float? = null
    var price: Float? = null

    var videoUrl: String? = null
    var videoCover: String? = null

    var showMonitorUrl: String? = null

}
