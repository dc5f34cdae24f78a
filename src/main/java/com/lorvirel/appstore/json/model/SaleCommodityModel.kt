/*
 * Holds one commodity list entry. Constructor properties define data-class equality, while price
 * and salesVolume are mutable body fields outside it.
 */
package com.lorvirel.appstore.json.model

data class SaleCommodityModel(
    val action: String,
    val bonus: Float,
    val costPrice: Float,
    val cover: String,
    val delistTime: Long,
    val discountType: String,
    val filterListTime: Boolean,
    val id: String,
    val listTime: Long,
    val maxAvailableBonus: Double,
    val productName: String,
    val productStatus: Int,
    val productType: String,
    val salesPrice: Float,
    val shopSalesVolume: Int,
    val supplierId: String
) {
    /**
     * Nullable, unlike salesPrice, so an unset price stays distinct from zero.
     */
    var price: Float? = null

    //可销售量
    var salesVolume: Int = 0
}
