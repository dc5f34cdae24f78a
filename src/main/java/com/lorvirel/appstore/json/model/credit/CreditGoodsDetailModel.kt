/*
 * Holds goods-detail fields with fixed defaults, builds display strings from them, and nests price
 * and picture record types.
 */
package com.lorvirel.appstore.json.model.credit

/**
 * 商品详情
 */
class CreditGoodsDetailModel {
	val activeCode = ""
	//商品名称标签
	val tag = ""
	//简介
	val introduction = ""
	val orgPrice = 0
	//旧价格
	val oldPrice = 0
	//商品类型
	val goodsType = 0
	//活动商品图片
	val mainImg = ""
	//角标颜色
	val tipColour = 0
	//角标文字
	val tip = ""
	//客服二维码
	val customerQrcode = ""
	//排序
	val goodsSort = 0
	//标题
	val title = ""
	//虚拟金币
	val virtualCoin = 0
	//送金币
	val giveCoin = 0
	//备注
	val remarks = ""
	//活动开始时间
	val startTime = ""
	//活动结束时间
	val endTime = ""
	//产品积分分类
	val classify = 0
	//产品积分分栏
	val goodsColumn = 0
	val activeUserVipType = 0
	//ID
	val id = 0
	//平台类型
	val platformType = 0
	//活动详情图片
	val activeDetailPicture = ""
	//库存量
	val inventoryVolume = 0
	//销售总量
	val totalSalesVolume = 0
	//视频地址
	val video = ""

	/**
	 * Appends the credit suffix to virtualCoin; for example, 500 gives "500积分".
	 */
	val showCredit:String get()= "$virtualCoin" + "积分"
	/**
	 * Integer division drops the remainder, so an oldPrice of 1999 shows as "￥19".
	 */
	val showPrice:String get() = "￥${oldPrice / 100}"
	/**
	 * Inserts both times as stored; with the empty defaults the result is "有效期：~".
	 */
	val showTime:String get() = "有效期：$startTime~$endTime"

	/**
	 * Holds three price entries under keys named 0, 1 and 2, each with its own type.
	 */
	data class GoodsPrices(
			val `0`: X0,
			val `1`: X1,
			val `2`: X2
	)

	data class Picture(
			val goodsId: Int,
			val showOrder: Int
	)

	/**
	 * X0, X1 and X2 declare identical fields.
	 */
	data class X0(
			val goodsId: Int,
			val goodsPrice: Int,
			val id: Int,
			val userLevel: String
	)

	data class X1(
			val goodsId: Int,
			val goodsPrice: Int,
			val id: Int,
			val userLevel: String
	)

	data class X2(
			val goodsId: Int,
			val goodsPrice: Int,
			val id: Int,
			val userLevel: String
	)

}
