/*
 * Turns the order fields into a signed request string. A builder appends each non-empty field as
 * key=value, joined by '&', into param. md5param then hashes param together with a digest of
 * AppConfig.payRequestAction and stores the result in sign. initParam and initParamAuto use the
 * same field order, except that the auto variant also emits autoPayType, planCode and paymentKey
 * right after huanUserToken. Callers must fill the fields first and then call one builder; each
 * call overwrites both param and sign, so the last builder run wins.
 */
package com.lorvirel.appstore.json.model.pay

import android.text.TextUtils
import com.lorvirel.appstore.utils.AppConfig
import com.lorvirel.appstore.utils.Md5Util

class OrderCreateModel {

    var appSerialNo = ""
    var validateType = ""
    var accountID = ""
    var validateParam = ""
    var termUnitParam = ""
    var appPayKey = ""
    var productName = ""
    var productCount = ""
    var productDescribe = ""
    var productPrice = ""
    var orderType = ""
    var paymentType = ""
    var date = ""
    var noticeUrl = ""
    var noticeType = ""
    var extension = ""

    /**
     * When this is empty, both builders emit signType=md5, so a signType pair is always present in
     * param.
     */
    var signType = ""

    /**
     * Neither builder reads huanUserId, so setting it changes neither param nor sign.
     */
    var huanUserId = ""
    var huanUserToken = ""
    var wired_mac = ""
    var wireless_mac = ""
    var brand = ""
    var province = ""
    var city = ""
    var dnum = ""
    var shop_name = ""
    var shop_version = ""
    /**
     * Written by md5param; it stays empty until a builder or md5param has run.
     */
    var sign = ""

    /**
     * These three fields are emitted only by initParamAuto; initParam ignores them.
     */
    var autoPayType = ""
    var planCode = ""
    var paymentKey = ""
    /**
     * Output of the builders and input to md5param; each build replaces it rather than appending
     * to it.
     */
    var param = ""

    /**
     * Each field is checked with TextUtils.isEmpty, so an empty value is skipped entirely rather
     * than sent as key=. Example: with appSerialNo=A1, productPrice=100 and everything else empty,
     * param becomes appSerialNo=A1&productPrice=100&signType=md5.
     */
    fun initParam() {
        val stringBuffer = StringBuffer()
        // Only this first pair has no leading '&'. When appSerialNo is empty the result starts
        // with '&', for example &accountID=7&signType=md5.
        if (!TextUtils.isEmpty(appSerialNo)) {
            stringBuffer.append("appSerialNo=$appSerialNo")
        }
        if (!TextUtils.isEmpty(validateType)) {
            stringBuffer.append("&validateType=$validateType")
        }
        if (!TextUtils.isEmpty(accountID)) {
            stringBuffer.append("&accountID=$accountID")
        }
        if (!TextUtils.isEmpty(validateParam)) {
            stringBuffer.append("&validateParam=$validateParam")
        }
        if (!TextUtils.isEmpty(termUnitParam)) {
            stringBuffer.append("&termUnitParam=$termUnitParam")
        }
        if (!TextUtils.isEmpty(appPayKey)) {
            stringBuffer.append("&appPayKey=$appPayKey")
        }
        if (!TextUtils.isEmpty(productName)) {
            stringBuffer.append("&productName=$productName")
        }

        if (!TextUtils.isEmpty(productCount)) {
            stringBuffer.append("&productCount=$productCount")
        }
        if (!TextUtils.isEmpty(productDescribe)) {
            stringBuffer.append("&productDescribe=$productDescribe")
        }
        if (!TextUtils.isEmpty(productPrice)) {
            stringBuffer.append("&productPrice=$productPrice")
        }
        if (!TextUtils.isEmpty(orderType)) {
            stringBuffer.append("&orderType=$orderType")
        }
        if (!TextUtils.isEmpty(paymentType)) {
            stringBuffer.append("&paymentType=$paymentType")
        }
        if (!TextUtils.isEmpty(date)) {
            stringBuffer.append("&date=$date")
        }
        if (!TextUtils.isEmpty(noticeUrl)) {
            stringBuffer.append("&noticeUrl=$noticeUrl")
        }

        if (!TextUtils.isEmpty(noticeType)) {
            stringBuffer.append("&noticeType=$noticeType")
        }

        if (!TextUtils.isEmpty(extension)) {
            stringBuffer.append("&extension=$extension")
        }


        // This pair is added unconditionally, so param is never empty after a build.
        if (!TextUtils.isEmpty(signType)) {
            stringBuffer.append("&signType=" + signType);
        } else {
            stringBuffer.append("&signType=md5");
        }

        if (!TextUtils.isEmpty(huanUserToken)) {
            stringBuffer.append("&huanUserToken=" + huanUserToken);
        }

        if (!TextUtils.isEmpty(wired_mac)) {
            stringBuffer.append("&wired_mac=" + wired_mac);
        }

        if (!TextUtils.isEmpty(wireless_mac)) {
            stringBuffer.append("&wireless_mac=" + wireless_mac);
        }

        if (!TextUtils.isEmpty(brand)) {
            stringBuffer.append("&brand=" + brand);
        }

        if (!TextUtils.isEmpty(province)) {
            stringBuffer.append("&province=" + province);
        }

        if (!TextUtils.isEmpty(city)) {
            stringBuffer.append("&city=" + city);
        }

        if (!TextUtils.isEmpty(dnum)) {
            stringBuffer.append("&dnum=" + dnum);
        }

        if (!TextUtils.isEmpty(shop_name)) {
            stringBuffer.append("&shop_name=" + shop_name);
        }

        if (!TextUtils.isEmpty(shop_version)) {
            stringBuffer.append("&shop_version=" + shop_version);
        }

        // Values go in as they stand, so the signed string is exactly what was concatenated above.
        param = stringBuffer.toString()

        // Signing must come after param is assigned, because md5param reads param; calling
        // md5param before any builder signs an empty or stale value.
        md5param()
    }

    /**
     * Uses the same sequence as initParam for the shared keys. The recurring-pay keys sit between
     * huanUserToken and wired_mac, and that position matters because sign is computed over the
     * exact string.
     */
    fun initParamAuto() {

        val stringBuffer = StringBuffer()
        if (!TextUtils.isEmpty(appSerialNo)) {
            stringBuffer.append("appSerialNo=$appSerialNo")
        }
        if (!TextUtils.isEmpty(validateType)) {
            stringBuffer.append("&validateType=$validateType")
        }
        if (!TextUtils.isEmpty(accountID)) {
            stringBuffer.append("&accountID=$accountID")
        }
        if (!TextUtils.isEmpty(validateParam)) {
            stringBuffer.append("&validateParam=$validateParam")
        }
        if (!TextUtils.isEmpty(termUnitParam)) {
            stringBuffer.append("&termUnitParam=$termUnitParam")
        }
        if (!TextUtils.isEmpty(appPayKey)) {
            stringBuffer.append("&appPayKey=$appPayKey")
        }
        if (!TextUtils.isEmpty(productName)) {
            stringBuffer.append("&productName=$productName")
        }

        if (!TextUtils.isEmpty(productCount)) {
            stringBuffer.append("&productCount=$productCount")
        }
        if (!TextUtils.isEmpty(productDescribe)) {
            stringBuffer.append("&productDescribe=$productDescribe")
        }
        if (!TextUtils.isEmpty(productPrice)) {
            stringBuffer.append("&productPrice=$productPrice")
        }
        if (!TextUtils.isEmpty(orderType)) {
            stringBuffer.append("&orderType=$orderType")
        }
        if (!TextUtils.isEmpty(paymentType)) {
            stringBuffer.append("&paymentType=$paymentType")
        }
        if (!TextUtils.isEmpty(date)) {
            stringBuffer.append("&date=$date")
        }
        if (!TextUtils.isEmpty(noticeUrl)) {
            stringBuffer.append("&noticeUrl=$noticeUrl")
        }

        if (!TextUtils.isEmpty(noticeType)) {
            stringBuffer.append("&noticeType=$noticeType")
        }

        if (!TextUtils.isEmpty(extension)) {
            stringBuffer.append("&extension=$extension")
        }


        if (!TextUtils.isEmpty(signType)) {
            stringBuffer.append("&signType=" + signType);
        } else {
            stringBuffer.append("&signType=md5");
        }

        if (!TextUtils.isEmpty(huanUserToken)) {
            stringBuffer.append("&huanUserToken=" + huanUserToken);
        }

        if (!TextUtils.isEmpty(autoPayType)) {
            stringBuffer.append("&autoPayType=" + autoPayType);
        }

        if (!TextUtils.isEmpty(planCode)) {
            stringBuffer.append("&planCode=" + planCode);
        }

        if (!TextUtils.isEmpty(paymentKey)) {
            stringBuffer.append("&paymentKey=" + paymentKey);
        }

        if (!TextUtils.isEmpty(wired_mac)) {
            stringBuffer.append("&wired_mac=" + wired_mac);
        }

        if (!TextUtils.isEmpty(wireless_mac)) {
            stringBuffer.append("&wireless_mac=" + wireless_mac);
        }

        if (!TextUtils.isEmpty(brand)) {
            stringBuffer.append("&brand=" + brand);
        }

        if (!TextUtils.isEmpty(province)) {
            stringBuffer.append("&province=" + province);
        }

        if (!TextUtils.isEmpty(city)) {
            stringBuffer.append("&city=" + city);
        }

        if (!TextUtils.isEmpty(dnum)) {
            stringBuffer.append("&dnum=" + dnum);
        }

        if (!TextUtils.isEmpty(shop_name)) {
            stringBuffer.append("&shop_name=" + shop_name);
        }

        if (!TextUtils.isEmpty(shop_version)) {
            stringBuffer.append("&shop_version=" + shop_version);
        }

        param = stringBuffer.toString()

        md5param()
    }

    // 签名: md5(param + md5(支付密钥))
    fun md5param() {
        // Works on a local copy, so param itself stays unsigned and only sign receives the hash.
        var ss = param

        // The key is not placed in the string directly. Its digest is appended instead, and param
        // plus that digest is what gets hashed.
        val appSerializableObject = AppConfig.payRequestAction
        val md5ASO = Md5Util.digestString(appSerializableObject)
        ss += md5ASO
        // Calling md5param twice without changing param or AppConfig.payRequestAction yields the
        // same sign, since nothing else enters the hash.
        sign = Md5Util.digestString(ss)
    }
}
