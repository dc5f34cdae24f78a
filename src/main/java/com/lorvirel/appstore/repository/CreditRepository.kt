/*
 * Wraps the credit, mall, order and activity endpoints in suspend functions. Each one builds a URL
 * from an AppConfig base URL, packs its arguments and calls Api.service. Every public call runs
 * through safeRequest, which skips the request when the network is down, prints and swallows
 * errors other than cancellation, and substitutes a freshly constructed empty response. Most calls
 * encode their arguments with Api.buildMossActionType. The coupon and order-list calls send
 * request objects instead, and the QR-code call signs with buildTimeSign against the point base
 * URL. Replies that are ApiResponseModel with a positive servertime update the shared
 * Api.serverTime.
 */
package com.lorvirel.appstore.repository

import com.lorvirel.appstore.base.BaseRepository
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.json.model.ApiResponseOrderQrCodeModel
import com.lorvirel.appstore.json.model.credit.CreditOrderDataModel
import com.lorvirel.appstore.json.model.credit.ApiResponseCertificateModel
import com.lorvirel.appstore.json.model.credit.CreditRequestModel
import com.lorvirel.appstore.json.request.CreditCertificateRequest
import com.lorvirel.appstore.json.request.CreditOrderRequest
import com.lorvirel.appstore.json.request.PageBean
import com.lorvirel.appstore.json.request.Param
import com.lorvirel.appstore.login.LoginManager
import com.lorvirel.appstore.utils.AppConfig
import com.lorvirel.appstore.utils.Md5Util
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.utils.JsonUtils
import com.lorvirel.common.utils.NetworkStatusHelper
import java.net.URLEncoder
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException

class CreditRepository : BaseRepository() {

    /**
     * Runs [block] only while the network is available. A failure is printed; when there is no
     * network, the call fails or nothing comes back, an empty instance of [T] is returned instead.
     */
    private suspend inline fun <reified T : Any> safeRequest(block: () -> T?): T {
        // Stays null when the network check fails, so the finally block builds the empty fallback
        // in that case too.
        var result: T? = null
        try {
            if (NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                result = block()
                // Marks a reply that actually came back from the server with dataStatus 0. An
                // empty fallback instance skips this step and keeps its constructor's default.
                if (result is ApiResponseModel<*>) {
                    result.dataStatus = 0
                    // Only a positive server time overwrites the shared Api.serverTime, so a reply
                    // carrying 0 leaves the last known value in place.
                    if (result.servertime > 0L) {
                        Api.serverTime = result.servertime
                    }
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation reaches the caller instead of being
            // swallowed by the Throwable catch below. The finally block still runs first.
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            if (result == null) {
                // Works only because the function is inline with reified T. T must declare a
                // no-argument constructor, which may be private, hence isAccessible. Otherwise
                // getDeclaredConstructor throws from inside finally.
                val declaredConstructor = T::class.java.getDeclaredConstructor()
                declaredConstructor.isAccessible = true
                result = declaredConstructor.newInstance()
            }
        }
        // Non-null here, because the finally block set it whenever it was still null.
        return result!!
    }

    /** Lower-cased MD5 of the URL-encoded, lower-cased "timestamp&secret" string. */
    private fun buildTimeSign(timeStamp: Long): String {
        // Example: for timeStamp 123 the text is "123&" followed by the secret. URL encoding turns
        // "&" into "%26" before hashing, so the digest covers "123%26…" and not the raw text.
        val str = "$timeStamp&YOUR_SIGN_SECRET".lowercase(Locale.ROOT)
        val strmd5 = Md5Util.digestString(URLEncoder.encode(str, "utf-8"))
        return strmd5.lowercase(Locale.ROOT)
    }

    /** Lower-cased MD5 of the URL-encoded, lower-cased "brandName + timestamp + signSecret" string. */
    private fun buildHeaderSign(timeStamp: Long): String {
        // The parts are joined with no separators. For example, brandName "ab" and timestamp 123
        // give "ab123" followed by signSecret, all lower-cased before encoding.
        val str = (AppConfig.brandName + timeStamp + AppConfig.signSecret).lowercase(Locale.ROOT)
        val strmd5 = Md5Util.digestString(URLEncoder.encode(str, "utf-8"))
        return strmd5.lowercase(Locale.ROOT)
    }

    suspend fun getConfigList() = safeRequest {
        val url = AppConfig.mossBaseUrl + "api/v1/user/credits/configList"
        val actionType = Api.buildMossActionType("add")
        return@safeRequest Api.service.getConfigList(url, actionType)
    }


    /**
     * 获取是否领取过证书的接口
     */
    suspend fun getUserCoupons(): ApiResponseCertificateModel {
        val user = LoginManager.instance.getUserInfo()
        val userId = user?.userId
        // Taken once, so the same value is both signed and sent in the header's timeStamp field,
        // keeping the two consistent.
        val timeStamp = System.currentTimeMillis()
        val creditCertificateRequest = CreditCertificateRequest()
        // The header and data are built before safeRequest, so any exception here reaches the
        // caller instead of producing an empty result.
        creditCertificateRequest.header = CreditCertificateRequest.HeaderBean().apply {
            sign = buildHeaderSign(timeStamp)
            secretkey = AppConfig.brandName
            this.timeStamp = timeStamp.toString()
        }
        creditCertificateRequest.data = CreditCertificateRequest.DataBean().apply {
            // With no logged-in user, userId is null and toString() yields the text "null".
            this.userId = userId.toString()
        }
        return safeRequest {
            val url = AppConfig.mossBaseUrl + "api/v1/cmcc/user/queryUserCoupons"
            return@safeRequest Api.service.queryUserCouponss(url, creditCertificateRequest)
        }
    }

    suspend fun getCreditPrizeNum(activeCode: String) = safeRequest {
        val url = AppConfig.mossBaseUrl + "api/v1/user/credits/getAwardNum"
        // The active code goes in a hand-built one-field JSON string passed as dataString, not
        // through a Param.
        val actionType = Api.buildMossActionType("add", dataString = """{"activeCode":"${activeCode}"}""")
        return@safeRequest Api.service.getCreditActiveNumAsync(url, actionType)
    }

    suspend fun getGoods(contentId: String) = safeRequest {
        val url = AppConfig.mossBaseUrl + "api/v1/mall/credit/getGoods"
        val param = Param()
        param.contentId = contentId
        // Builds the same Param shape as getGoodsDetail; only the endpoint differs.
        val actionType = Api.buildMossActionType("add", param)
        return@safeRequest Api.service.getGoods(url, actionType)
    }

    suspend fun getGoodsDetail(contentId: String) = safeRequest {
        val url = AppConfig.mossBaseUrl + "api/v1/mall/goods/goodsDetails"
        val param = Param()
        param.contentId = contentId
        val actionType = Api.buildMossActionType("add", param)
        return@safeRequest Api.service.getGoodsDetail(url, actionType)
    }


    suspend fun getRecordList() = safeRequest {
        val url = AppConfig.mossBaseUrl + "api/v1/mall/credit/excListV1"
        val actionType = Api.buildMossActionType("add")
        return@safeRequest Api.service.getRecords(url, actionType)
    }

    suspend fun getCreditDetailPaging(start: Int, rows: Int?) = safeRequest {
        val url = AppConfig.mossBaseUrl + "api/v2/user/credits/detail/list"
        val params = Param()
        // rows may be null and is passed to Param unchanged, as it is in getGoodsList.
        params.start = start
        params.rows = rows
        val actionType = Api.buildMossActionType("add", params)
        return@safeRequest Api.service.getCreditListAsync(url, actionType)
    }

    suspend fun changeCredit(code: String, num: String) = safeRequest {
        val url = AppConfig.mossBaseUrl + "api/v1/user/credits/saveOrReduce"
        val user = LoginManager.instance.getUserInfo()
        val request = CreditRequestModel()
        // With no logged-in user an empty token string is sent instead of null.
        request.userToken = user?.userToken ?: ""
        request.serviceTag = code
        request.exchangeNum = num
        // The request model is serialized with JsonUtils and carried as the action's data string,
        // with code as serviceTag and num as exchangeNum.
        val actionType = Api.buildMossActionType("add", dataString = JsonUtils.toJson(request))
        return@safeRequest Api.service.changeCreditAsync(url, actionType)
    }

    suspend fun getGoodsList(start: Int, rows: Int?) = safeRequest {
        val url = AppConfig.mossBaseUrl + "api/v1/mall/goods/activeList"
        val param = Param()
        param.start = start
        param.rows = rows
        val actionType = Api.buildMossActionType("add", param)
        return@safeRequest Api.service.getActiveList(url, actionType)
    }

    suspend fun getCreditTotal() = safeRequest {
        val url = AppConfig.mossBaseUrl + "api/v1/user/credits/getCreditsInfo"
        val actionType = Api.buildMossActionType("add")
        return@safeRequest Api.service.getCreditTotalAsync(url, actionType)
    }

    suspend fun getCreditActiveInfo(actCode: String) = safeRequest {
        // The action code travels only in the query string, and no action type is built for this
        // call.
        val url = AppConfig.mossBaseUrl + "api/v1/useractivity/credits/activityInfo?actCode=" + actCode
        return@safeRequest Api.service.getCreditActiveInfo(url)
    }

    suspend fun getCreditCouponList(tk: String) = safeRequest {
        val url = AppConfig.mossBaseUrl + "api/v1/useractivity/credits/myPrime?tk=" + tk
        return@safeRequest Api.service.getCreditCouponList(url)
    }

    suspend fun getPrize(activeCode: String) = safeRequest {
        val url = AppConfig.mossBaseUrl + "api/v1/useractivity/credits/prizes"

        val request = CreditRequestModel()
        request.activeCode = activeCode
        // Uses an empty action name, unlike the "add" that every other buildMossActionType call
        // here passes.
        val actionType = Api.buildMossActionType("", dataString = JsonUtils.toJson(request))
        return@safeRequest Api.service.getCreditPrize(url, actionType)
    }

    suspend fun getPrizeRecord(actCode: String) = safeRequest {
        val url = AppConfig.mossBaseUrl + "api/v1/useractivity/credits/prizeRecord?actCode=" + actCode
        return@safeRequest Api.service.getCreditRecord(url)
    }

    /**
     * 获取积分订单列表接口
     * @param start 列表起始位置
     * @param rows 查询行数
     */
    suspend fun getOrderList(start: Int = 0, rows: Int? = 20): ApiResponseModel<CreditOrderDataModel> {
        // Built before safeRequest. Without a logged-in user, userToken keeps whatever default
        // CreditOrderRequest gives it.
        val orderRequest = CreditOrderRequest().apply {
            val user = LoginManager.instance.getUserInfo()
            if (user != null) {
                userToken = user.userToken
            }
            pageBean = PageBean().apply {
                pageSize = rows!!
                this.start = start
            }
            // A fixed order type, so only orders of this type are requested regardless of the
            // arguments.
            orderType = "SHOPPING_MALL"
        }
        return safeRequest {
            val url = AppConfig.mossBaseUrl + "api/v1/order/center/list"
            return@safeRequest Api.service.getCreditOrder(url, orderRequest)
        }
    }

    /**
     * 积分订单地址加密二维码获取接口
     * @param orderId 订单id
     * @param orderType 订单状态
     */
    suspend fun getOrderDetailQrcode(orderId: String, orderType: String): ApiResponseOrderQrCodeModel {
        val user = LoginManager.instance.getUserInfo()
        val userToken = user?.userToken
        // Captured once outside the block, so the signed value from buildTimeSign and the
        // timestamp parameter always match.
        val timeStamp = System.currentTimeMillis()
        return safeRequest {
            // Targets pointBaseUrl instead of mossBaseUrl, and is signed with buildTimeSign
            // instead of a header sign.
            val url = AppConfig.pointBaseUrl + "api/v1/store/point/getAppletQRCode"
            val time = buildTimeSign(timeStamp)
            // If no user token is available, userToken!! throws inside the block. safeRequest
            // catches that and returns an empty ApiResponseOrderQrCodeModel.
            return@safeRequest Api.service.getOrderDetailQrCode(
                url,
                time,
                timeStamp.toString(),
                "B6969295",
                orderId,
                orderType,
                userToken!!
            )
        }
    }


    /**
     * 发送短信链接到用户手机号
     */
    suspend fun sendCardMsg(tk: String = "", prId: Long = 0, type: String = "1", exchangeNum: String = "") = safeRequest {
        // All four values go straight into the query string. With the defaults the query reads
        // "tk=&prId=0&type=1&exchangeNum=", so empty parameters are still sent.
        val url = AppConfig.mossBaseUrl + "api/v1/useractivity/credits/sendCardMsg?tk=$tk&prId=$prId&type=$type&exchangeNum=$exchangeNum"
        return@safeRequest Api.service.sendCardMsg(url)
    }
}
