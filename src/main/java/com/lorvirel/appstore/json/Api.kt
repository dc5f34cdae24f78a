/*
 * Sets up one lazily created Retrofit service for the store's HTTP calls and builds the ActionType
 * envelopes that many of those calls carry as their body. Each envelope is put together by
 * ActionTypeBuilder from an action name, a paging Param, an optional data string and some mix of
 * Developer, User and Device records. The default developer, user and device records are lazy
 * singletons that are changed in place and shared. deviceSetting and deviceSettingM write
 * GlobalConfig.cacheDevModel into the model, and userSetting and userSettingM write the current
 * login token. asyncLocationInfo, refreshDeviceModel and refreshDeviceNum change the location,
 * model and dnum fields, so a change made by any of them shows up in every later envelope built
 * from the same record. The IoT builder is the exception: it makes a new User and Device on each
 * call, reading location, device number and access token again each time.
 */
package com.lorvirel.appstore.json

import android.annotation.SuppressLint
import android.os.Build
import com.lorvirel.appstore.ad.model.AdContentModel
import com.lorvirel.appstore.ad.model.AdInitModel
import com.lorvirel.appstore.architecture.db.entity.MessageInfo
import com.lorvirel.appstore.architecture.db.entity.OnlineApp
import com.lorvirel.appstore.json.model.AgreementModel
import com.lorvirel.appstore.json.model.ApiResponseJsonModel
import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.json.model.ApiResponseOrderQrCodeModel
import com.lorvirel.appstore.json.model.App
import com.lorvirel.appstore.json.model.AppPermissionModel
import com.lorvirel.appstore.json.model.BlackApp
import com.lorvirel.appstore.json.model.CategoryAdModel
import com.lorvirel.appstore.json.model.CategoryMenuModel
import com.lorvirel.appstore.json.model.CategoryModel
import com.lorvirel.appstore.json.model.ConsumerAuthModel
import com.lorvirel.appstore.json.model.ConsumerPhoneModel
import com.lorvirel.appstore.json.model.ControllerModel
import com.lorvirel.appstore.json.model.DeclareModel
import com.lorvirel.appstore.json.model.HomeMenuModel
import com.lorvirel.appstore.json.model.PersonalPushModel
import com.lorvirel.appstore.json.model.RankModel
import com.lorvirel.appstore.json.model.RecommendModel
import com.lorvirel.appstore.json.model.SaleCommodityDetailModel
import com.lorvirel.appstore.json.model.SearchGuessKeyDataModel
import com.lorvirel.appstore.json.model.SearchHotKeyDataModel
import com.lorvirel.appstore.json.model.SearchHotKeyResultModel
import com.lorvirel.appstore.json.model.SearchKeyModel
import com.lorvirel.appstore.json.model.SpecialModel
import com.lorvirel.appstore.json.model.TopMenuModel
import com.lorvirel.appstore.json.model.WhiteApp
import com.lorvirel.appstore.json.model.contentPage.PageModel
import com.lorvirel.appstore.json.model.credit.ApiResponseCertificateModel
import com.lorvirel.appstore.json.model.credit.CreditActiveModel
import com.lorvirel.appstore.json.model.credit.CreditActiveNumModel
import com.lorvirel.appstore.json.model.credit.CreditChangeResponseModel
import com.lorvirel.appstore.json.model.credit.CreditConfigModel
import com.lorvirel.appstore.json.model.credit.CreditCouponModel
import com.lorvirel.appstore.json.model.credit.CreditDetailModel
import com.lorvirel.appstore.json.model.credit.CreditGoodsDetailModel
import com.lorvirel.appstore.json.model.credit.CreditGoodsModel
import com.lorvirel.appstore.json.model.credit.CreditOrderDataModel
import com.lorvirel.appstore.json.model.credit.CreditPagerModel
import com.lorvirel.appstore.json.model.credit.CreditPhoneModel
import com.lorvirel.appstore.json.model.credit.CreditPrizeModel
import com.lorvirel.appstore.json.model.credit.CreditRecordModel
import com.lorvirel.appstore.json.model.credit.CreditTotalModel
import com.lorvirel.appstore.json.model.credit.CreditUserModel
import com.lorvirel.appstore.json.model.credit.PrizeRecordModel
import com.lorvirel.appstore.json.model.detail.DetailExtModel
import com.lorvirel.appstore.json.model.detail.DetailModel
import com.lorvirel.appstore.json.model.pay.PayOrderModel
import com.lorvirel.appstore.json.model.subscribe.AppCategoryModel
import com.lorvirel.appstore.json.model.subscribe.SubscribeModel
import com.lorvirel.appstore.json.model.subscribe.UserSubscribeModel
import com.lorvirel.appstore.json.model.video.CommunityVideoModel
import com.lorvirel.appstore.json.model.video.ShortVideoModel
import com.lorvirel.appstore.json.model.videoapp.LongVideoAppDetailModel
import com.lorvirel.appstore.json.model.videoapp.LongVideoAppModel
import com.lorvirel.appstore.json.model.videoapp.ShortVideoAppDataModel
import com.lorvirel.appstore.json.portal.JsonMerge
import com.lorvirel.appstore.json.request.ActionType
import com.lorvirel.appstore.json.request.ActionTypeBuilder
import com.lorvirel.appstore.json.request.CreditCertificateRequest
import com.lorvirel.appstore.json.request.CreditOrderRequest
import com.lorvirel.appstore.json.request.Developer
import com.lorvirel.appstore.json.request.Device
import com.lorvirel.appstore.json.request.Param
import com.lorvirel.appstore.json.request.SubscribeActionType
import com.lorvirel.appstore.json.request.User
import com.lorvirel.appstore.login.LoginManager
import com.lorvirel.appstore.login.model.response.ResponseQrcode
import com.lorvirel.appstore.login.model.response.ResponseUser
import com.lorvirel.appstore.login.model.response.ResponseUserLevel
import com.lorvirel.appstore.utils.AppConfig
import com.lorvirel.appstore.utils.DeviceUserInfo
import com.lorvirel.appstore.utils.SystemUtils
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.formatMac
import com.lorvirel.appstore.utils.permission.PermissionModel
import com.lorvirel.appstore.utils.silence.SilenceDiffPatchModel
import com.lorvirel.appstore.utils.silence.SilenceTaskModel
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.network.ApiClient
import com.lorvirel.common.utils.NetworkAddressHelper
import com.lorvirel.common.utils.PreferenceUtils
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.*
import java.util.Locale

object Api {

    var okHttpClientInstance: OkHttpClient? = null

    var serverTime: Long = 0

    /**
     * Built on first access, so AppConfig.apiBaseUrl and AppConfig.isDebugBuild are read once and
     * later changes to them do not reach this service. The encryption flag and the extra "enc"
     * header both follow isDebugBuild: when it is true, the flag is set and the header map is
     * added. When it is false, neither is applied. Gson conversion is switched on, and trust-all
     * SSL is switched off.
     */
    val service by lazy {
        ApiClient().apply {
            setBaseUrl(AppConfig.apiBaseUrl)
            setLogBody(true)
            setEncryptRequests(AppConfig.isDebugBuild)
            if (AppConfig.isDebugBuild) {
                setHeaders(hashMapOf("enc" to "1"))
            }
            setGsonEnabled(true)
            setTrustAllSsl(false)
        }.create(Service::class.java)
    }

    /**
     * Identity record used by buildActionType. It is created once and never written to by this
     * object. developerM holds the same values but is a separate instance, so changing one does
     * not affect the other.
     */
    private val developer by lazy {
        Developer().apply {
            apikey = "YOUR_API_KEY"
            secretkey = "YOUR_SECRET_KEY"
            packagename = "com.syvovio.appstore"
            vercode = 80200000
            vername = "8.2.0.0_UID"
        }
    }

    /**
     * Default developer record for the agreement, IoT, Moss and OAuth2 builders, reached through
     * developerSettingWM.
     */
    private val developerM by lazy {
        Developer().apply {
            apikey = "YOUR_API_KEY"
            secretkey = "YOUR_SECRET_KEY"
            packagename = "com.syvovio.appstore"
            vercode = 80200000
            vername = "8.2.0.0_UID"
        }
    }

    /**
     * Created with positional arguments the first time deviceSetting runs, so the device number,
     * both MAC values, language, region and system fields are read once and kept. Afterwards only
     * model (deviceSetting, refreshDeviceModel) and dnum (refreshDeviceNum) change. brand and
     * manufacturer get the same uppercased literal. Reading totalMemory here starts that lazy
     * memory calculation if it has not yet run.
     */
    private val device by lazy {
        Device(
            "ch".uppercase(),//品牌
            JsonMerge.getDeviceNumber(),//设备Id
            NetworkAddressHelper.formatMac(DeviceUserInfo.getDeviceCode()),//有线Mac地址
            JsonMerge.getLanguageType(),//语言
            NetworkAddressHelper.formatMac(DeviceUserInfo.getDeviceSerial(applicationContext())),//无线Mac
            "ch".uppercase(),//制造厂商
            JsonMerge.getDeviceModel(),//终端型号
            JsonMerge.getRegion(),//地区
            totalMemory = totalMemory,//内存大小
            androidVersion = Build.VERSION.SDK_INT,//api版本
            systemver = JsonMerge.getSystemVersion(),//系统版本
            systemModel = JsonMerge.getSystemModel(),//系统型号
        )
    }

    /**
     * Smaller device record for the Moss path. It sets no language, region, memory, SDK level or
     * system fields.
     */
    private val deviceM by lazy {
        Device().apply {
            brand = "ch".uppercase()
            dnum = JsonMerge.getDeviceNumber()
            ethMac = NetworkAddressHelper.formatMac(DeviceUserInfo.getDeviceCode())
            mac = NetworkAddressHelper.formatMac(DeviceUserInfo.getDeviceSerial(applicationContext()))
            manufacturer = "ch".uppercase()
            model = JsonMerge.getDeviceModel()
            // clientType is copied from model only here. Later model changes through
            // deviceSettingM or refreshDeviceModel leave clientType at the model value read on
            // first access.
            clientType = model
        }
    }

    /**
     * Shared user record for buildActionType. Apart from areacode, every positional value that is
     * not a location is a fixed literal. City, IP, coordinates and province are read from
     * JsonMerge when the record is first used and are later rewritten by asyncLocationInfo.
     * userSetting overwrites userToken every time it supplies this record, and buildActionType may
     * overwrite province.
     */
    private val user by lazy {
        User(
            "0",
            "0",
            JsonMerge.getCity(),
            0,
            JsonMerge.getIp(),
            JsonMerge.getLatitude().toString(),
            JsonMerge.getLongitude().toString(),
            JsonMerge.getProvince(),
            "0",
            "",
            areacode = JsonMerge.getAreaCode(),
        )
    }

    /**
     * Shared user record for the Moss and OAuth2 builders. It starts with an empty token, which
     * userSettingM replaces on each default use. Its location fields are kept in step with user by
     * asyncLocationInfo.
     */
    private val userM by lazy {
        User(
            city = JsonMerge.getCity(),
            latitude = JsonMerge.getLatitude().toString(),
            longitude = JsonMerge.getLongitude().toString(),
            province = JsonMerge.getProvince(),
            ip = JsonMerge.getIp(),
            userToken = "",
        )
    }

    /**
     * Path segments used in the Service annotations, each appended after Service.PATH. For
     * example, DETAIL gives api/appstore/v1/appdetail, and with the extra prefix it gives
     * advert/appdetail or wxappdetail. RECOMMEND holds "rank" and is the segment for getRankAsync.
     */
    object Action {
        const val MENU = "menu"
        const val CATEGORY_MENU = "categorys"
        const val CATEGORY_CONTENT = "appcategorys"
        const val SPECIAL = "specials"
        const val BLACK = "blacklist"
        const val WHITE = "whitelist"
        const val DETAIL = "appdetail"
        const val UPGRADE = "upgradeapp"
        const val SILENCE = "silenceTask"
        const val RECOMMEND = "rank"
        const val ONLINE = "getonline"
        const val CONTROLLER = "param"
        const val DECLARE = "declare"
        const val APP_LIKE = "like"
        const val PERSONAL_PUSH = "creditspage"
        const val LAYOUT = "layout"
    }

    object DataStatus {
        const val SUCCESS = 0
        const val FAILED = -1
    }


    //网络请求接口
    interface Service {
        /**
         * PATH has no leading slash, so Retrofit resolves it against the base URL and keeps any
         * path the base URL already has. For example, the base URL plus PATH plus "menu" gives
         * api/appstore/v1/menu below it. uploadLogFile uses "/api/log/v1/upload", which starts
         * with a slash and so resolves from the host root, dropping any path in the base URL.
         */
        companion object {
            const val PATH = "api/appstore/v1/"

        }
        /**
         * 获取主控配置
         */
        @POST("${PATH}init")
        suspend fun getInitParam(@Body actionType: ActionType): ApiResponseModel<PermissionModel>

        /**
         *  IOT 带参数 请求
         */
        @POST
        suspend fun loginEnc(
            @Header("enc2") isliligent: Int,
            @Url paramAction: String?,
            @Body actionType: ActionType?
        ): ApiResponseModel<String>

        @POST
        suspend fun bindIOTDevice(@Url paramAction: String?, @Body actionType: ActionType?): ApiResponseModel<String>

        /**
         * Same URL and body pattern as the bind call above. Only the caller-supplied URL tells the
         * two requests apart.
         */
        @POST
        suspend fun unbindIOTDevice(@Url paramAction: String?, @Body actionType: ActionType?): ApiResponseModel<String>

        /**
         * Decodes the user payload inside the response wrapper. The target URL comes from the
         * caller.
         */
        @POST
        suspend fun login(@Url url: String?, @Body actionType: ActionType?): ApiResponseModel<ResponseUser>

        /**
         * The annotations decide each parameter's role: the String named actionType is the request
         * URL, and jsonString is the ActionType sent as the JSON body.
         */
        @POST
        suspend fun loginQrCode(@Url actionType: String?, @Body jsonString: ActionType?): ApiResponseModel<ResponseQrcode>

        /**
         * Posts to a caller-supplied URL and decodes ResponseUserLevel from the wrapper.
         */
        @POST
        suspend fun getUserLevel(
            @Url url: String?,
            @Body actionType: ActionType?
        ): ApiResponseModel<ResponseUserLevel>

        /**
         * 获取顶部菜单,携带参数
         */
        @POST("${PATH}${Action.MENU}")
        suspend fun getHomeMenuAsync(@Body actionType: ActionType?): ApiResponseModel<MutableList<HomeMenuModel>>


        /**
         * 获取首页版面数据
         */
        @POST("${PATH}${Action.LAYOUT}/{menuCode}")
        suspend fun getHomeContentAsync(
            @Path("menuCode") menuCode: String?,
            @Body actionType: ActionType?,
        ): ApiResponseModel<PageModel>

        /**
         * The Int menuCode becomes one path segment as text. For example, 5 gives
         * api/appstore/v1/community/5.
         */
        @POST("${PATH}community/{menuCode}")
        suspend fun getCommunityData(
            @Path("menuCode") menuCode: Int,
            @Body actionType: ActionType?,
        ): ApiResponseModel<CommunityVideoModel>


        /**
         * 获取应用分类菜单,携带参数
         */
        @POST("${PATH}${Action.CATEGORY_MENU}/{categorycode}")
        suspend fun getCategoryMenuAsync(
            @Path("categorycode") categoryCode: String,
            @Body actionType: ActionType?
        ): ApiResponseModel<List<CategoryMenuModel>>

        /**
         * 获取分类内容,携带参数
         */
        @POST("${PATH}${Action.CATEGORY_CONTENT}/{categorycode}")
        suspend fun getCategoryContentAsync(
            @Path("categorycode") categoryCode: String,
            @Body actionType: ActionType?
        ): ApiResponseModel<List<CategoryModel>>

        /**
         * 获取分类广告,携带参数
         */
        @POST("${PATH}advert/${Action.CATEGORY_CONTENT}/{categorycode}")
        suspend fun getCategoryAd(
            @Path("categorycode") categoryCode: String,
            @Body actionType: ActionType?
        ): ApiResponseModel<CategoryAdModel>

        /**
         * No path parameter; the whole category filter travels in the ActionType body.
         */
        @POST("${PATH}appcat")
        suspend fun getAppCategoryAsync(@Body actionType: ActionType?): ApiResponseModel<MutableList<AppCategoryModel>>

        /**
         * 获取专题分类内容,携带参数
         */
        @POST("${PATH}spclss/{code}")
        suspend fun getSpecialCategoryContentAsync(
            @Path("code") specialCode: String,
            @Body actionType: ActionType?
        ): ApiResponseModel<List<CategoryModel>>

        /**
         * 获取专题内容,携带参数
         */
        @POST("${PATH}${Action.SPECIAL}/{specialId}")
        suspend fun getSpecialAsync(
            @Path("specialId") specialCode: String,
            @Body actionType: ActionType?
        ): ApiResponseModel<SpecialModel>

        /**
         * 获取黑名单
         */
        @POST("${PATH}${Action.BLACK}")
        suspend fun getBlackListAsync(@Body actionType: ActionType?): ApiResponseModel<List<BlackApp>>

        /**
         * 获取白名单
         */
        @POST("${PATH}${Action.WHITE}")
        suspend fun getWhiteListAsync(@Body actionType: ActionType?): ApiResponseModel<List<WhiteApp>>

        /**
         * 获取应用详情,携带参数
         */
        @POST("${PATH}${Action.DETAIL}")
        suspend fun getAppDetailAsync(@Body actionType: ActionType?): ApiResponseModel<DetailModel>

        /**
         * Unlike its neighbours, this method returns DetailExtModel directly instead of wrapping
         * it in ApiResponseModel, so the whole response JSON is mapped onto that model. The path
         * is advert/appdetail under PATH.
         */
        @POST("${PATH}advert/${Action.DETAIL}")
        suspend fun getAppDetailExtAsync(@Body actionType: ActionType?): DetailExtModel?

        /**
         * 获取华为应用详情,携带参数
         */
        @POST("${PATH}wx${Action.DETAIL}")
        suspend fun getHwAppDetailAsync(@Body actionType: ActionType?): ApiResponseModel<DetailModel>

        /**
         * 获取应用升级列表,携带参数
         */
        @POST("${PATH}${Action.UPGRADE}")
        suspend fun getUpgradeListAsync(@Body actionType: ActionType?): ApiResponseModel<MutableList<App>>

        /**
         * 获取静默安装列表,携带参数
         */
        @POST("${PATH}${Action.SILENCE}")
        suspend fun getSilenceListAsync(@Body actionType: ActionType?): ApiResponseModel<MutableList<SilenceTaskModel>>

        /**
         * Returns one SilenceDiffPatchModel for the request described in the ActionType body,
         * under the getdiffurl segment.
         */
        @POST("${PATH}getdiffurl")
        suspend fun getSilenceDiffPatchAsync(@Body actionType: ActionType?): ApiResponseModel<SilenceDiffPatchModel>

        /**
         * 获取最新排行,携带参数
         */
        @POST("${PATH}${Action.RECOMMEND}")
        suspend fun getRankAsync(@Body actionType: ActionType?): ApiResponseModel<MutableList<RankModel>>

        /**
         * 获取为您推荐,携带参数
         */
        @POST("${PATH}remdapp")
        suspend fun getRecommendAppAsync(@Body actionType: ActionType?): ApiResponseModel<RecommendModel>

        /**
         * 获取线上应用列表,携带参数
         */
        @POST("${PATH}${Action.ONLINE}")
        suspend fun getOnlineApp(@Body actionType: ActionType?): ApiResponseModel<MutableList<OnlineApp>>

        /**
         * 获取应用状态,携带参数
         */
        @POST
        suspend fun getControllerAsync(
            @Url url: String,
            @Body actionType: ActionType?,
        ): ApiResponseModel<ControllerModel>

        /**
         * 获取免责声明,携带参数
         */
        @GET
        suspend fun getDeclareContent(@Url url: String): DeclareModel

        /**
         * 上报免责声明,携带参数
         */
        @POST("${PATH}disclaim")
        suspend fun reportDeclare(@Body actionType: ActionType?): ApiResponseModel<Any>

        /**
         * 更换apk下载链接,携带参数
         */
        @POST("${PATH}updateurl")
        suspend fun getValidityApkUrlAsync(@Body actionType: ActionType?): ApiResponseModel<String>

        /**
         * The result is a single String inside the response wrapper.
         */
        @POST("${PATH}logoff")
        suspend fun getLogoffUrl(@Body actionType: ActionType?): ApiResponseModel<String>


        /**
         * 获取用户订阅分类id
         */
        @POST("${PATH}categories/sublist")
        suspend fun getUserSubscribeAsync(@Body actionType: ActionType?): ApiResponseModel<MutableList<UserSubscribeModel>>

        /**
         * 提交用户关注/取消关注分类id
         */
        @POST("${PATH}categories/subscribe")
        suspend fun postSubscribeAsync(@Body actionType: ActionType?): ApiResponseModel<Any>

        /**
         * Sends a SubscribeActionType body instead of an ActionType, so none of the envelope
         * builders here prepare it, and the caller supplies the URL.
         */
        @POST
        suspend fun checkSubscribe(
            @Url url: String,
            @Body actionType: SubscribeActionType?
        ): ApiResponseModel<MutableList<SubscribeModel>>

        /**
         * Same body type and URL handling as checkSubscribe, but the wrapper carries a String
         * result instead of a list.
         */
        @POST
        suspend fun postSubscribe(
            @Url url: String,
            @Body actionType: SubscribeActionType?
        ): ApiResponseModel<String>

        /**
         * 获取短视频请求
         */
        @POST
        suspend fun getShortVideoAsync(
            @Url url: String,
            @Body actionType: ActionType?
        ): ApiResponseModel<ShortVideoModel>

        /**
         * Short-video search at a caller-supplied URL, returning one data model instead of a list.
         */
        @POST
        suspend fun searchShortVideoList(
            @Url url: String,
            @Body actionType: ActionType?
        ): ApiResponseModel<ShortVideoAppDataModel>

        /**
         * Long-video search returns a mutable list of LongVideoAppModel for the caller to page or
         * filter.
         */
        @POST
        suspend fun searchLongVideoList(
            @Url url: String,
            @Body actionType: ActionType?
        ): ApiResponseModel<MutableList<LongVideoAppModel>>

        /**
         * Detail lookup for one long-video entry, using the same URL-plus-ActionType pattern as
         * the search calls.
         */
        @POST
        suspend fun searchLongVideoDetail(
            @Url url: String,
            @Body actionType: ActionType?
        ): ApiResponseModel<LongVideoAppDetailModel>

        /**
         * 上传app点赞情况
         */
        @POST("${PATH}{appkey}/likes/{likes}")
        suspend fun addAppLikes(
            @Path("appkey") appKey: String,
            @Path("likes") isLikes: String,
            @Body actionType: ActionType?
        ): ApiResponseModel<Any>


        /**
         * 获取个人中心数据
         */
        @POST("${PATH}minepage")
        suspend fun getPersonalPushData(@Body actionType: ActionType?): ApiResponseModel<PersonalPushModel>

        /**
         * 获取视频分类数据
         */
        @POST
        suspend fun getCricleVideoAsync(
            @Url url: String,
            @Body actionType: ActionType?
        ): ApiResponseModel<CommunityVideoModel>

        /**
         * Search results come back as App records. Paging is whatever Param the envelope carries,
         * which by default is rows 20 from start 0.
         */
        @POST("${PATH}search")
        suspend fun searchContentAsync(@Body actionType: ActionType?): ApiResponseModel<MutableList<App>>

        /**
         * 获取热搜标题列表
         */
        @POST("${PATH}searchRmd/titleList")
        suspend fun getHotSearchKeyListData(@Body actionType: ActionType?): ApiResponseModel<MutableList<SearchHotKeyDataModel>>

        /**
         * This path is not built from PATH, so it resolves to api/appstore/guess/label under the
         * base URL, outside the v1 prefix.
         */
        @POST("api/appstore/guess/label")
        suspend fun getGuessSearchKeyListData(@Body actionType: ActionType?): ApiResponseModel<SearchGuessKeyDataModel>

        /**
         * 获取推荐的热搜标题列表
         */
        @POST
        suspend fun getListDataByHotSearchKey(
            @Url url: String,
            @Body actionType: ActionType?
        ): ApiResponseModel<SearchHotKeyResultModel>

        /**
         * 获取热搜关键词列表
         */
        @POST("${PATH}hotworlds")
        suspend fun getHotSearchKeyData(@Body actionType: ActionType?): ApiResponseModel<MutableList<SearchKeyModel>>

        /**
         * 获取热搜内容
         */
        @POST("${PATH}worlds/{hotworldId}")
        suspend fun getHotSearchContentData(
            @Path("hotworldId") appKey: String,
            @Body actionType: ActionType?
        ): ApiResponseModel<MutableList<App>>

        /**
         * 获取所有的积分活动数据
         */
        @POST
        suspend fun getConfigList(
            @Url url: String,
            @Body actionType: ActionType?
        ): ApiResponseModel<MutableList<CreditConfigModel>>

        /**
         * 获取积分活动规则数据
         */
        @POST
        suspend fun getCreditActiveInfo(
            @Url url: String,
        ): ApiResponseModel<CreditActiveModel>

        /**
         * 获取商品详情页数据
         */
        @POST("${PATH}goods/{id}")
        suspend fun getSaleDetailData(
            @Path("id") appKey: String,
            @Body actionType: ActionType?
        ): ApiResponseModel<SaleCommodityDetailModel>

        /**
         * 同步用户信息
         */
        @POST
        suspend fun pushUserInfo(
            @Url url: String,
            @Body actionType: ActionType?
        ): ApiResponseModel<String>

        /**
         * 获取积分值
         */
        @POST
        suspend fun getCreditListAsync(
            @Url url: String,
            @Body actionType: ActionType?
        ): ApiResponseModel<MutableList<CreditDetailModel>>

        /**
         * 获取积分中心
         */
        @POST("${PATH}creditspage")
        suspend fun getCreditspage(
            @Body actionType: ActionType?
        ): ApiResponseModel<CreditPagerModel>

        /**
         * 获取近期活动
         */
        @POST
        suspend fun getCreditActiveNumAsync(
            @Url url: String,
            @Body actionType: ActionType?
        ): ApiResponseModel<CreditActiveNumModel>

        /**
         * 查询历史中奖纪录
         */
        @POST
        suspend fun getCreditRecord(
            @Url url: String,
        ): ApiResponseModel<MutableList<PrizeRecordModel>>

        /**
         * 积分兑换
         */
        @POST
        suspend fun changeCreditAsync(
            @Url url: String,
            @Body actionType: ActionType?
        ): ApiResponseModel<CreditChangeResponseModel>

        /**
         * 获取积分总值
         */
        @POST
        suspend fun getCreditTotalAsync(
            @Url url: String,
            @Body actionType: ActionType?
        ): ApiResponseModel<CreditTotalModel>

        /**
         * 获取积分纪录
         */
        @POST
        suspend fun getCreditPrize(
            @Url url: String,
            @Body actionType: ActionType?
        ): ApiResponseModel<CreditPrizeModel>

        /**
         * The body is a CreditOrderRequest rather than an ActionType, so the caller builds it
         * without these envelope helpers.
         */
        @POST
        suspend fun getCreditOrder(
            @Url url: String,
            @Body creditOrderRequest: CreditOrderRequest?
        ): ApiResponseModel<CreditOrderDataModel>

        /**
         * 获取通知记录
         */
        @POST
        suspend fun getRecords(
            @Url url: String,
            @Body actionType: ActionType?
        ): ApiResponseModel<CreditRecordModel>

        /**
         * 获取话费链接
         */
        @POST
        suspend fun getPhone(
            @Url url: String,
            @Body actionType: ActionType?
        ): ApiResponseModel<CreditPhoneModel>

        /**
         * 获取用户卡券
         */
        @POST
        suspend fun getGoods(
            @Url url: String,
            @Body actionType: ActionType?
        ): ApiResponseModel<CreditUserModel>

        /**
         * 获取商品对应卡券
         */
        @POST
        suspend fun getGoodsDetail(
            @Url url: String,
            @Body actionType: ActionType?
        ): ApiResponseModel<CreditGoodsDetailModel>

        /**
         * 获取奖券列表
         */
        @POST
        suspend fun getCreditCouponList(
            @Url url: String,
        ): ApiResponseModel<MutableList<CreditCouponModel>>

        /**
         * 获取活动商品
         */
        @POST
        suspend fun getActiveList(
            @Url url: String,
            @Body actionType: ActionType?
        ): ApiResponseModel<MutableList<CreditGoodsModel>>

        /**
         * 获取广告配置
         */
        @POST("${PATH}advert")
        suspend fun getAdContent(@Body actionType: ActionType?): ApiResponseModel<AdContentModel>

        /**
         * 获取应用管理数据
         */
        @POST("${PATH}apppermission")
        suspend fun getAppPermission(@Body actionType: ActionType?): ApiResponseModel<AppPermissionModel>

        /**
         * 上传日志文件
         */
        @POST("/api/log/v1/upload")
        suspend fun uploadLogFile(@Body body: RequestBody?): ApiResponseModel<Any>

        /**
         * 上报第三方应用安装时所选的选项
         */
        @POST
        suspend fun reportThirdAppAction(
            @Url url: String,
            @Body actionType: ActionType?
        ): ApiResponseModel<String>

        /**
         * 获取动态页面配置信息
         */
        @POST("${PATH}getTopPositionInfo")
        suspend fun getTopMenuAsync(@Body actionType: ActionType?): ApiResponseModel<TopMenuModel>

        /**
         * 查询消息中心
         */
        @POST("${PATH}msgbox")
        suspend fun getMessageBoxData(@Body actionType: ActionType?): ApiResponseModel<ArrayList<MessageInfo>>

        /**
         * 获取监管单信息
         */
        @POST
        suspend fun getAuthList(
            @Url url: String,
            @Body actionType: ActionType?
        ): ApiResponseModel<List<ConsumerAuthModel>>

        /**
         * 取消授权
         */
        @POST
        suspend fun cancelAuth(
            @Url url: String,
            @Body actionType: ActionType?
        ): ApiResponseModel<String>

        /**
         * 上报手机号码
         */
        @POST
        suspend fun getPhoneQC(
            @Url url: String,
            @Body actionType: ActionType?
        ): ResponseBody

        /**
         * 手机号码 鉴权
         */
        @POST
        suspend fun checkPhoneQC(
            @Url url: String,
            @Body actionType: ActionType?
        ): ApiResponseModel<ConsumerPhoneModel>

        /**
         * 文学馆鉴权
         */
        @POST
        suspend fun checkUserAccount(
            @Url url: String,
            @Body actionType: ActionType?
        ): ApiResponseModel<String>

        /**
         * OAS 授权
         */
        @POST
        suspend fun getOAuth2Code(
            @Url url: String,
            @Body actionType: ActionType?
        ): ApiResponseModel<String>

        /**
         * 文学馆鉴权 timeout
         */
        @POST
        suspend fun checkUserAccountTimeout(
            @Url url: String,
            @Body actionType: ActionType?
        ): ApiResponseModel<String>

        //广告服务
        @POST
        suspend fun initAdService(
            @Url url: String,
            @Body actionType: ActionType?
        ): ApiResponseModel<AdInitModel>

        /**
         * The agreement list is posted to a caller-supplied URL. Its ActionType can be built by
         * buildAgreementActionType, which leaves out user and device data.
         */
        @POST
        suspend fun getAgreement(
            @Url url: String,
            @Body actionType: ActionType?
        ): ApiResponseModel<List<AgreementModel>>

        // 支付相关接口
        @POST
        @Headers("Content-Type: application/xml")
        @FormUrlEncoded
        suspend fun unbindaliFlash(
            @Url url: String,
            @Field("validateType") payValidateType: String,
            @Field("accountID") accountID: String,
            @Field("sign") sign: String
        ): ResponseBody

        //查询授权信息
        @POST
        @Headers("Content-Type: application/xml")
        @FormUrlEncoded
        suspend fun authUserStatus(
            @Url url: String,
            @Field("validateType") payValidateType: String,
            @Field("accountID") accountID: String
        ): ResponseBody

        /**
         * Returns the raw ResponseBody, so the caller parses it and must read or close it to free
         * the connection. validateType, accountID and sign are sent as form fields.
         */
        @POST
        @Headers("Content-Type: application/xml")
        @FormUrlEncoded
        suspend fun getAuthUserQrcode(
            @Url url: String,
            @Field("validateType") payValidateType: String,
            @Field("accountID") accountID: String,
            @Field("sign") sign: String
        ): ResponseBody

        //********************** 提交订单 START*********************************************
        @POST
        @FormUrlEncoded
        suspend fun creadOrder(
            @Url url: String,
            @Field("appSerialNo") appSerialNo: String,
            @Field("validateType") validateType: String,
            @Field("accountID") accountID: String,
            @Field("validateParam") validateParam: String,
            @Field("termUnitParam") termUnitParam: String,
            @Field("appPayKey") appPayKey: String,
            @Field("productName") productName: String,
            @Field("productCount") productCount: String,
            @Field("productDescribe") productDescribe: String,
            @Field("productPrice") productPrice: String,
            @Field("orderType") orderType: String,
            @Field("paymentType") paymentType: String,
            @Field("date") date: String,
            @Field("noticeUrl") noticeUrl: String,
            @Field("noticeType") noticeType: String,
            @Field("extension") extension: String?,
            @Field("signType") signType: String,
            @Field("huanUserToken") huanUserToken: String,
            @Field("wired_mac") wired_mac: String,
            @Field("wireless_mac") wireless_mac: String,
            @Field("brand") brand: String,
            @Field("province") user_province: String,
            @Field("city") user_city: String,
            @Field("dnum") deviceNum: String,
            @Field("shop_name") shop_name: String,
            @Field("shop_version") shop_version: String,
            @Field("sign") sign: String
        ): ResponseBody

        //上报支付订单号
        @POST
        @Headers("Content-Type: application/xml")
        @FormUrlEncoded
        suspend fun initPayChannel(
            @Url url: String,
            @Field("orderNo") payOrderNo: String,
            @Field("payChannel") payChannel: String,
            @Field("payOrderType") payOrderType: String,
            @Field("returnQRCode") returnQRCode: String,
            @Field("sign") sign: String
        ): ResponseBody

        /**
         * The signature, timestamp and appkey go as request headers, while order number, order
         * type and user token go in the query string. The response JSON is decoded straight into
         * ApiResponseOrderQrCodeModel.
         */
        @GET
        @Headers("Content-Type: application/xml")
        suspend fun getOrderDetailQrCode(
            @Url url: String,
            @Header("sign") sign: String,
            @Header("timestamp") timestamp: String,
            @Header("appkey") appkey: String,
            @Query("orderNo") orderNo: String,
            @Query("orderType") orderType: String,
            @Query("userToken") userToken: String
        ): ApiResponseOrderQrCodeModel

        /**
         * Looks up one order by the single orderNo form field and returns the raw body for the
         * caller to parse and close.
         */
        @POST
        @Headers("Content-Type: application/xml")
        @FormUrlEncoded
        suspend fun searchOrder(
            @Url url: String,
            @Field("orderNo") payOrderNo: String
        ): ResponseBody

        @POST
        @FormUrlEncoded
        suspend fun autopay(
            @Url url: String,
            @Field("appSerialNo") appSerialNo: String,
            @Field("validateType") validateType: String,
            @Field("accountID") accountID: String,
            @Field("validateParam") validateParam: String,
            @Field("termUnitParam") termUnitParam: String,
            @Field("appPayKey") appPayKey: String,
            @Field("productName") productName: String,
            @Field("productCount") productCount: String,
            @Field("productDescribe") productDescribe: String,
            @Field("productPrice") productPrice: String,
            @Field("orderType") orderType: String,
            @Field("paymentType") paymentType: String,
            @Field("date") date: String,
            @Field("noticeUrl") noticeUrl: String,
            @Field("noticeType") noticeType: String,
            @Field("extension") extension: String?,
            @Field("signType") signType: String,
            @Field("huanUserToken") huanUserToken: String,
            @Field("wired_mac") wired_mac: String,
            @Field("wireless_mac") wireless_mac: String,
            @Field("brand") brand: String,
            @Field("province") user_province: String,
            @Field("city") user_city: String,
            @Field("dnum") deviceNum: String,
            @Field("shop_name") shop_name: String,
            @Field("shop_version") shop_version: String,
            @Field("autoPayType") autoPayType: String,
            @Field("planCode") planCode: String,
            @Field("paymentKey") paymentKey: String,
            @Field("sign") sign: String
        ): ResponseBody

        /**
         * Sends only payOrderNo and sign as form fields. The caller gets the raw ResponseBody.
         */
        @POST
        @Headers("Content-Type: application/xml")
        @FormUrlEncoded
        suspend fun aliFlashPay(
            @Url url: String,
            @Field("payOrderNo") payOrderNo: String,
            @Field("sign") sign: String
        ): ResponseBody

        //********************** 提交订单 END*********************************************
        @POST
        suspend fun queryUserCouponss(
            @Url url: String?,
            @Body creditCertificateRequest: CreditCertificateRequest
        ): ApiResponseCertificateModel?

        @POST
        suspend fun scanQrCode(
            @Url url: String,
            @Body actionType: ActionType?
        ): ResponseBody

        /**
         * GET with all paging in the query string. Any null String argument is left out of the
         * URL, but pageNo and pageSize are always sent because they are Int. The wrapper may be
         * null and may hold a null list.
         */
        @GET
        suspend fun getOrderData(
            @Url url: String?,
            @Query("apikey") apikey: String?,
            @Query("timestamp") timestamp: String?,
            @Query("sign") sign: String?,
            @Query("hut") hut: String?,
            @Query("pageNo") pageNo: Int,
            @Query("pageSize") pageSize: Int,
        ): ApiResponseJsonModel<MutableList<PayOrderModel>?>?

        @POST
        suspend fun report(
            @Url url: String?,
        ): ResponseBody

        /**
         * No body parameter, so everything the server receives comes from the URL the caller
         * builds. The reply is a String inside the common wrapper.
         */
        @POST
        suspend fun sendCardMsg(
            @Url url: String?,
        ): ApiResponseModel<String>
    }

    /**
     * 获取ActionType对象,默认参数:
     * param 固定 20, 0
     * data [dataString]
     */
    @Synchronized
    fun buildActionType(
        action: String,
        params: Param? = Param().apply {
            // This default runs on each call, so every call that omits params gets a new Param
            // asking for 20 rows from offset 0, that is, the first page.
            rows = 20;start = 0
        },
        developerI: Developer? = developerSetting(),
        userI: User? = userSetting(),
        deviceI: Device? = deviceSetting(),
        dataString: String? = null,
        province: String? = null,
    ): ActionType {
        //更新省份
        userI?.let {
            // A non-null province is written into the User passed in, and by default that is the
            // shared user record. The override therefore lasts into later calls. For example,
            // after buildActionType("x", province = "P"), a later call without province still
            // sends "P" until asyncLocationInfo rewrites it. If userI is null, nothing is updated.
            it.province = province ?: it.province
        }
        // With defaults, this gets the developer record, the shared user with its login token just
        // refreshed, and the shared device with its model just synced to
        // GlobalConfig.cacheDevModel. The action, Param and data string are then passed on to the
        // builder.
        return ActionTypeBuilder(userI, deviceI, developerI).buildActionType(
            action,
            params,
            dataString
        )
    }


    /**
     * 获取ActionType对象,默认参数:
     * param 固定 20, 0
     * data [dataString]
     */
    fun buildAgreementActionType(
        action: String,
        params: Param? = Param().apply {
            // Same default paging as buildActionType: a new Param per call with rows 20 and start
            // 0.
            rows = 20;start = 0
        },
        developerI: Developer? = developerSettingWM(),
        dataString: String? = null,
    ): ActionType {
        // User and device are passed as null, so only the developer record (developerM by
        // default), action, paging and data reach the builder. This builder reads none of the
        // shared user or device state.
        return ActionTypeBuilder(null, null, developerI).buildActionType(
            action,
            params,
            dataString
        )
    }

    /**
     * Every call gets a new User from userIotSetting carrying the given token and a new Device
     * from deviceIotSetting, so it never touches the shared user or device records. The userI
     * default reads the earlier userToken parameter, so a token passed with an explicit userI is
     * ignored.
     */
    @Synchronized
    fun buildIotActionType(
        action: String,
        userToken:String?="",
        params: Param? = Param().apply {
            rows = 20;start = 0
        },
        developerI: Developer? = developerSettingWM(),
        userI: User? = userIotSetting(userToken),
        deviceI: Device? = deviceIotSetting(),
        dataString: String? = null,
    ): ActionType {
        // dataString is not passed to the builder. Instead it is written to data on the built
        // ActionType afterwards, replacing whatever the builder set, and a call without dataString
        // leaves data as null.
        return ActionTypeBuilder(userI, deviceI, developerI).buildActionType(
            action,
            params
        ).apply {
            this.data = dataString
        }
    }

    /**
     * Moss variant: developerM, plus userM with the login token refreshed by userSettingM, plus
     * deviceM with its model synced by deviceSettingM.
     */
    @Synchronized
    fun buildMossActionType(
        action: String,
        params: Param? = Param().apply {
            rows = 20;start = 0
        },
        developerI: Developer? = developerSettingWM(),
        userI: User? = userSettingM(),
        deviceI: Device? = deviceSettingM(),
        dataString: String? = null,
    ): ActionType {
        return ActionTypeBuilder(userI, deviceI, developerI).buildActionType(
            action,
            params,
            dataString
        )
    }

    /**
     * Uses the two-argument ActionTypeBuilder, so there is no device record, and only the action
     * name is passed on, with no Param or data string.
     */
    @Synchronized
    fun buildOAuth2ActionType(
        action: String,
        developerI: Developer? = developerSettingWM(),
        userI: User? = userSettingM(),
    ): ActionType {
        return ActionTypeBuilder(userI, developerI).buildActionType(action)
    }

    /**
     * Returns the lazy developerM; the first call creates it.
     */
    private fun developerSettingWM(): Developer {
        return developerM
    }

    /**
     * Returns the lazy developer record used by buildActionType.
     */
    private fun developerSetting(): Developer {
        return developer
    }

    /**
     * Builds a new Device on every call, so the device number, MAC values and the access token
     * under the "iot-accessToken" preference key are read again each time. An empty token is used
     * when the preference is missing. A null DeviceUserInfo.sessionId becomes an empty androidId.
     */
    @SuppressLint("DefaultLocale")
    private fun deviceIotSetting(): Device {
        return Device(
            "ch".uppercase(Locale.getDefault()),//品牌
            JsonMerge.getDeviceNumber(),//设备Id
            NetworkAddressHelper.formatMac(DeviceUserInfo.getDeviceCode()),//有线Mac地址
            JsonMerge.getLanguageType(),
            NetworkAddressHelper.formatMac(DeviceUserInfo.getDeviceSerial(applicationContext())),//无线Mac地址
            "ch".uppercase(Locale.getDefault()),//制造厂商
            JsonMerge.getDeviceModel(),//终端型号
            JsonMerge.getRegion(),//地区
            totalMemory = totalMemory,//内存大小
            androidVersion = Build.VERSION.SDK_INT,//api版本
            accessToken = PreferenceUtils.getString(applicationContext(),"iot-accessToken",""),
            androidId = DeviceUserInfo.sessionId?:""
        )
    }

    /**
     * 处理机型型号的注入
     */
    private fun deviceSetting(): Device {
        // When GlobalConfig.cacheDevModel is non-null and differs from the current model, it
        // replaces the model. For example, with the cache at "A" and the model at "B", the model
        // becomes "A" and the change is logged. With a null cache, the current model, including
        // one set by refreshDeviceModel, is kept.
        GlobalConfig.cacheDevModel?.let {
            if (it != device.model) {
                logDebug("deviceSetting", "刷新机型 ${device.model} ——> $it ")
                device.model = it
            }
        }
        return device
    }

    private fun deviceSettingM(): Device {
        // Same cache sync for deviceM. clientType is not touched, so it can stop matching model
        // once the cache applies.
        GlobalConfig.cacheDevModel?.let {
            if (it != deviceM.model) {
                logDebug("deviceSetting", "刷新机型 ${deviceM.model} ——> $it ")
                deviceM.model = it
            }
        }
        return deviceM
    }

    /**
     * Reads the location fields from JsonMerge again on every call. The token defaults to null
     * here, but buildIotActionType always passes its own userToken, which defaults to an empty
     * string.
     */
    private fun userIotSetting(userToken: String? = null): User {
        return User(
            city = JsonMerge.getCity(),
            ip = JsonMerge.getIp(),
            latitude = JsonMerge.getLatitude().toString(),
            longitude = JsonMerge.getLongitude().toString(),
            province = JsonMerge.getProvince(),
            userToken = userToken
        )
    }

    private fun userSetting(): User {
        // With no logged-in user, or a null token, this becomes an empty string, which clears any
        // token left in the shared record by an earlier call.
        val token = LoginManager.instance.getUserInfo()?.userToken ?: ""
        // apply changes the shared lazy user and returns that same instance, so every default
        // caller sees the latest token.
        return user.apply {
            userToken = token
        }
    }

    private fun userSettingM(): User {
        // Same token refresh as userSetting, applied to userM for the Moss and OAuth2 builders.
        val token = LoginManager.instance.getUserInfo()?.userToken ?: ""
        return userM.apply {
            userToken = token
        }
    }

    /**
     * All five location values are read first, then written into both shared user records, so user
     * and userM get the same snapshot. areacode is not updated, and any province set through
     * buildActionType is overwritten. IoT users are unaffected because they are rebuilt on each
     * call.
     */
    fun asyncLocationInfo() {
        val cityName = JsonMerge.getCity()
        val provinceName = JsonMerge.getProvince()
        val lat = JsonMerge.getLatitude().toString()
        val lon = JsonMerge.getLongitude().toString()
        val ip = JsonMerge.getIp()

        user.apply {
            city = cityName
            province = provinceName
            latitude = lat
            longitude = lon
            this.ip = ip
        }

        userM.apply {
            city = cityName
            province = provinceName
            latitude = lat
            longitude = lon
            this.ip = ip
        }
    }

    /**
     * Gives direct access to deviceM without the cacheDevModel sync that deviceSettingM performs,
     * so the model read here can be older than the one sent by the next Moss build.
     */
    val deviceWithMoss
        get() = deviceM

    /**
     * Sets the model on both shared devices. When GlobalConfig.cacheDevModel is non-null and
     * different, the next deviceSetting or deviceSettingM call puts the cached value back.
     * deviceM.clientType is left unchanged.
     */
    fun refreshDeviceModel(clientType: String){
        device.model = clientType
        deviceM.model = clientType
    }

    /**
     * Updates dnum on both shared devices only. The IoT device reads the device number from
     * JsonMerge again on each build, so it does not pick up this value.
     */
    fun refreshDeviceNum(dnum: String){
        device.dnum = dnum
        deviceM.dnum = dnum
    }
    //计算机器内存
    val totalMemory by lazy {
        // Calculated once on first access, the first time the shared device or an IoT device is
        // built, and reused afterwards.
        SystemUtils.totalMemory(applicationContext())
    }

    var notifyNetTime = -1

}
