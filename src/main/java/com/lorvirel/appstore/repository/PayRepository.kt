/*
 * Wraps the pay server's endpoints under AppConfig.apiBaseUrl + "pay/" as suspend calls. Most of
 * them post form fields through Api.service and turn the body into a pay model with read, while
 * searchOrder and getPayOrder map their answers themselves. Signed calls pass the same values in
 * the same order to sign as to the form, so a change to one needs the same change to the other. Ad
 * lookups go to AdManager, and the action report and agreement text go to ConsumerRepository. No
 * state is kept between calls.
 */
package com.lorvirel.appstore.repository

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorvirel.appstore.ad.AdManager
import com.lorvirel.appstore.ad.model.AdContentModel
import com.lorvirel.appstore.ad.model.AdTaskModel
import com.lorvirel.appstore.base.BaseRepository
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.model.ApiResponseJsonModel
import com.lorvirel.appstore.json.model.pay.OrderCreateModel
import com.lorvirel.appstore.json.model.pay.OrderDataModel
import com.lorvirel.appstore.json.model.pay.OrderModel
import com.lorvirel.appstore.json.model.pay.PayAliModel
import com.lorvirel.appstore.json.model.pay.PayInitDataModel
import com.lorvirel.appstore.json.model.pay.PayInitModel
import com.lorvirel.appstore.json.model.pay.PayOrderModel
import com.lorvirel.appstore.json.model.pay.PayQrcodeModel
import com.lorvirel.appstore.json.model.pay.PayResultModel
import com.lorvirel.appstore.json.model.pay.PayUserStatusModel
import com.lorvirel.appstore.login.LoginManager
import com.lorvirel.appstore.pay.PayManager
import com.lorvirel.appstore.utils.AppConfig
import com.lorvirel.appstore.utils.Md5Util
import okhttp3.ResponseBody

/**
 * The pay server: orders, pay channels, the Alipay "flash pay" authorisation and the order query.
 * Its form posts are signed md5(fields + md5(pay key)) like OrderCreateModel; the answers are JSON,
 * read from their "data" object when they carry one.
 */
class PayRepository : BaseRepository() {

    /**
     * A getter rather than a stored value, so a changed AppConfig.apiBaseUrl takes effect on the
     * next call.
     */
    private val base: String
        get() = AppConfig.apiBaseUrl + "pay/"

    /**
     * Joins the fields with no separator, appends the digest of AppConfig.payRequestAction and
     * digests the whole, so sign("A1", "2") is md5("A12" + md5(payRequestAction)).
     */
    private fun sign(vararg fields: String): String =
        Md5Util.digestString(fields.joinToString("") + Md5Util.digestString(AppConfig.payRequestAction))

    /**
     * Reads the body once; text that is not a JSON object throws from the Gson parser and reaches
     * the caller.
     */
    private fun <T> read(body: ResponseBody, type: Class<T>): T {
        val json = JsonParser.parseString(body.string()).asJsonObject
        val data = json.get("data")
        // A "data" that is missing, null or not an object, such as an array, leaves the whole
        // answer as the source.
        val content = if (data != null && data.isJsonObject) data.asJsonObject else json
        // Copies the top-level code into the data object unless that object has its own, so
        // {"code":0,"data":{"a":1}} maps as {"a":1,"code":0}.
        if (!content.has("code") && json.has("code")) content.add("code", json.get("code"))
        return Gson().fromJson(content, type)
    }


    /**
     * Each ad lookup passes its own fixed task number to AdManager; the two below keep only the
     * task model, or null when no task comes back.
     */
    suspend fun getPayAdSource(): AdContentModel? = AdManager.instance.getAdTask(13)

    suspend fun getPayBgAd(): AdTaskModel? = AdManager.instance.getAdTask(14)?.adTaskModel

    suspend fun getPayResultAd(): AdTaskModel? = AdManager.instance.getAdTask(12)?.adTaskModel

    suspend fun createOrder(model: OrderCreateModel): OrderDataModel {
        // Runs before any field is read, so the posted values, sign among them, are those as they
        // stand after initParam.
        model.initParam()
        val body = Api.service.creadOrder(
            base + "createOrder", model.appSerialNo, model.validateType, model.accountID,
            model.validateParam, model.termUnitParam, model.appPayKey, model.productName,
            model.productCount, model.productDescribe, model.productPrice, model.orderType,
            model.paymentType, model.date, model.noticeUrl, model.noticeType, model.extension,
            model.signType, model.huanUserToken, model.wired_mac, model.wireless_mac, model.brand,
            model.province, model.city, model.dnum, model.shop_name, model.shop_version, model.sign
        )
        return read(body, OrderDataModel::class.java)
    }

    suspend fun autoPay(model: OrderCreateModel): OrderModel {
        // Posts the same fields as createOrder plus autoPayType, planCode and paymentKey, placed
        // before sign, and maps the answer to OrderModel instead.
        model.initParam()
        val body = Api.service.autopay(
            base + "autopay", model.appSerialNo, model.validateType, model.accountID,
            model.validateParam, model.termUnitParam, model.appPayKey, model.productName,
            model.productCount, model.productDescribe, model.productPrice, model.orderType,
            model.paymentType, model.date, model.noticeUrl, model.noticeType, model.extension,
            model.signType, model.huanUserToken, model.wired_mac, model.wireless_mac, model.brand,
            model.province, model.city, model.dnum, model.shop_name, model.shop_version,
            model.autoPayType, model.planCode, model.paymentKey, model.sign
        )
        return read(body, OrderModel::class.java)
    }

    /** The QR data of a scan-to-pay channel for the order. */
    suspend fun getPayInitData(type: String?, orderNum: String?): PayInitDataModel {
        // A null type or order number becomes an empty string in both the form and the signature,
        // so the two agree; the flags "0", "1" are signed in the order they are sent.
        val body = Api.service.initPayChannel(base + "initPayChannel", orderNum.orEmpty(), type.orEmpty(), "0", "1", sign(orderNum.orEmpty(), type.orEmpty(), "0", "1"))
        return read(body, PayInitDataModel::class.java)
    }

    /** Starts the one-key (flash pay) channel for the order. */
    suspend fun payInit(type: String?, orderNum: String?): PayInitModel {
        // Same endpoint as getPayInitData with the two flags swapped to "1", "0"; that pair and
        // the model read are what tell the two calls apart.
        val body = Api.service.initPayChannel(base + "initPayChannel", orderNum.orEmpty(), type.orEmpty(), "1", "0", sign(orderNum.orEmpty(), type.orEmpty(), "1", "0"))
        return read(body, PayInitModel::class.java)
    }

    /**
     * Unlike the two calls below, this one posts no signature.
     */
    suspend fun getAuthStatus(validateType: String, accountId: String): PayUserStatusModel =
        read(Api.service.authUserStatus(base + "authUserStatus", validateType, accountId), PayUserStatusModel::class.java)

    suspend fun getAuthUserQrcode(validateType: String, accountId: String): PayQrcodeModel = read(
        Api.service.getAuthUserQrcode(base + "getAuthUserQrcode", validateType, accountId, sign(validateType, accountId)),
        PayQrcodeModel::class.java
    )

    suspend fun unBind(validateType: String, accountId: String): PayQrcodeModel = read(
        Api.service.unbindaliFlash(base + "unbindaliFlash", validateType, accountId, sign(validateType, accountId)),
        PayQrcodeModel::class.java
    )

    /**
     * Signs the order number alone.
     */
    suspend fun aliFlashPay(payOrderNo: String): PayAliModel =
        read(Api.service.aliFlashPay(base + "aliFlashPay", payOrderNo, sign(payOrderNo)), PayAliModel::class.java)

    /**
     * The order's state: code 1 once it is paid; -1 while it is still unpaid, which the caller
     * takes as pending and asks again.
     */
    suspend fun searchOrder(validateType: String, accountId: String, payOrderNo: String): PayResultModel {
        // Parses the answer here rather than through read, because the result's code is rebuilt
        // from two separate fields.
        val json = JsonParser.parseString(Api.service.searchOrder(base + "searchOrder", payOrderNo).string()).asJsonObject
        // A missing or non-object data becomes an empty object, so Gson yields a model with
        // default fields rather than null.
        val data = json.get("data")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        val result = Gson().fromJson(data, PayResultModel::class.java)
        // Any code inside data is overwritten: {"code":0,"data":{"payStatus":1}} gives 1, while a
        // payStatus of 0, a top-level code of 1 or a missing field gives -1.
        result.code = if (json.get("code")?.asInt == 0 && data.get("payStatus")?.asInt == 1) 1 else -1
        return result
    }

    /** Records what the user did ([type]) while paying for the calling app. */
    suspend fun reportThirdAppAction(accountId: String, type: Int) {
        // Without pay info from PayManager, or without its package name, nothing is reported.
        val pkg = PayManager.instance.getPayInfo()?.getPkgName() ?: return
        ConsumerRepository().reportThirdAppAction(type, pkg)
    }

    /** The pay agreement text; null when it can't be read. */
    fun getAgreeText(): String? = ConsumerRepository().readAgreementText(base + "agreement")

    /**
     * The signed-in user's pay orders: page [payStatus] (from 0, as the paging gives it; the server's
     * pageNo counts from 1) of [pagenum] orders. A failed call gives an empty answer, as the other
     * repositories' calls do.
     */
    suspend fun getPayOrder(payStatus: Int, pagenum: Int?): ApiResponseJsonModel<MutableList<PayOrderModel>?> {
        val timestamp = System.currentTimeMillis().toString()
        // With nobody signed in, the token is empty and is still signed and sent.
        val token = LoginManager.instance.getUserInfo()?.userToken ?: ""
        // Any exception from the call is printed and replaced by an empty ApiResponseJsonModel, so
        // it is not thrown to callers.
        return runCatching {
            // The timestamp and token are signed together; payStatus 2 goes out as pageNo 3, and a
            // null pagenum asks for 20 orders.
            Api.service.getOrderData(
                base + "orders", AppConfig.payRequestAction, timestamp, sign(timestamp, token), token, payStatus + 1, pagenum ?: 20
            )
        }.onFailure { it.printStackTrace() }.getOrNull() ?: ApiResponseJsonModel()
    }
}
