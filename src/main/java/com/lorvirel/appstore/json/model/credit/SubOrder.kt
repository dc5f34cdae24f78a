/*
 * Holds one sub-order as immutable values: the product, its quantity and price, the amounts due
 * and in total, and the order's status code and name, with data-class equality and copying.
 */
package com.lorvirel.appstore.json.model.credit

/**
 * All fourteen fields are non-null constructor parameters, so equals, hashCode and copy use every
 * one; the money fields are Double, so sums of them can pick up binary rounding.
 */
data class SubOrder(
    /**
     * 应付金额
     */
    val costPrice: Double,
    /**
     * 订单编号
     */
    val orderNum: String,
    /**
     * 订单状态
     */
    val orderStatus: String,
    /**
     * 订单状态名称
     */
    val orderStatusName: String,
    /**
     * 商品积分通道
     */
    val payPoint: Int,
    /**
     * 商品数量
     */
    val productAmount: Int,
    /**
     * 商品ID
     */
    val productId: String,
    /**
     * 商品名称
     */
    val productName: String,
    /**
     * 商品图片
     */
    val productPic: String,
    /**
     * 商品价格
     */
    val productPrice: Double,
    /**
     * 商品属性
     */
    val productProperties: String,
    /**
     * 优惠模式
     */
    val reduceModel: String,
    /**
     * 商品skuID
     */
    val skuId: String,
    /**
     * 交易总额
     */
    val totalFee: Double
) {
}
