/*
 * Describes one credit order with its product, payment and status fields and any nested
 * sub-orders.
 */
package com.lorvirel.appstore.json.model.credit

/**
 * Money amounts are Doubles while payPoint is an Int; the generated equals and copy cover every
 * field, including subOrders.
 */
data class CreditOrderModel(
        val costPrice: Double,
        val createTime: Long,
        val id: String,
        val orderStatus: String,
        val orderStatusName: String,
        val orderType: String,
        val payFreight: Double,
        val payPoint: Int,
        val payStatus: String,
        val productAmount: Int,
        val productId: String,
        val productName: String,
        val productPic: String,
        val productPrice: Double,
        val productType: String,
        val reduceModel: String,
        val productProperties: String,
        val shopId: String,
        val subOrders: List<SubOrder>,
        val totalFee: Double,
        val updateTime: Long,
        val userId: Int,
        val userName: String
)
