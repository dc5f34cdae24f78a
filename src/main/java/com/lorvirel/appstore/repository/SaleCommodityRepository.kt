/*
 * Loads a sale commodity's detail through the "layout" action, passing the commodity id to the
 * service call alongside a User block describing the device and current login. The user token is
 * read from LoginManager before the network check; with no logged-in user it becomes an empty
 * string rather than null. Location and address fields come from JsonMerge, and the user agent
 * comes from SystemUtils. Failure or no network yields the constructor-built response instead of
 * an exception, and a received response gets dataStatus 0 and may refresh Api.serverTime.
 */
package com.lorvirel.appstore.repository

import com.lorvirel.appstore.base.BaseRepository
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.json.model.SaleCommodityDetailModel
import com.lorvirel.appstore.json.portal.JsonMerge
import com.lorvirel.appstore.json.request.Param
import com.lorvirel.appstore.json.request.User
import com.lorvirel.appstore.login.LoginManager
import com.lorvirel.appstore.utils.SystemUtils
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.utils.NetworkStatusHelper

class SaleCommodityRepository: BaseRepository() {

    /**
     * recommendPositionId is sent as Param.title and ftype is passed through unchanged; both may
     * be null.
     */
    suspend fun getSaleCommodityDetail(commodityId: String, recommendPositionId: String?, ftype: Int?): ApiResponseModel<SaleCommodityDetailModel> {
        val accountModel = LoginManager.instance.getUserInfo()
        val userToken = accountModel?.userToken.orEmpty()
        var result: ApiResponseModel<SaleCommodityDetailModel>? = null
        runCatching {
            if (NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                //密度
                val density: Int? = 0
                result = Api.buildActionType(
                    "layout",
                    Param().apply {
                        this.title = recommendPositionId
                        this.ftype = ftype
                    },
                    userI = User(
                        nettype = "0",
                        carrier = "0",
                        city = JsonMerge.getCity(),
                        density = density,
                        ip = JsonMerge.getIp(),
                        latitude = JsonMerge.getLatitude().toString(),
                        longitude = JsonMerge.getLongitude().toString(),
                        province = JsonMerge.getProvince(),
                        serviceid = "0",
                        userToken = userToken,
                        ua = SystemUtils.getUserAgent(applicationContext())
                    )
                ).run { Api.service.getSaleDetailData(commodityId, this) }
                result?.apply {
                    dataStatus = 0
                    if (servertime > 0) Api.serverTime = servertime
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
        // nothing loaded: hand back an empty response
        @Suppress("UNCHECKED_CAST")
        return result ?: ApiResponseModel::class.java.getDeclaredConstructor()
            .apply { isAccessible = true }
            .newInstance() as ApiResponseModel<SaleCommodityDetailModel>
    }

}
