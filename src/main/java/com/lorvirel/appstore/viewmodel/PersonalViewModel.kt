/*
 * Builds the rows of a personal-center TV screen in two phases and publishes each phase through
 * its own LiveData. initRows first sets rows synchronously: a header model, a function row and,
 * when install is enabled, an extension row. It then starts a coroutine that fetches push and
 * recommendation data on the IO dispatcher and posts the resulting Leanback rows to asyncRows. The
 * fetched push model is also cached for getPersonalPushModel. No network or any thrown error makes
 * a fetch yield null, so the async phase posts nothing when both sources fail.
 */
package com.lorvirel.appstore.viewmodel

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.SingleListRow
import androidx.lifecycle.MediatorLiveData
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.base.BaseViewModel
import com.lorvirel.appstore.repository.RecommendRepository
import com.lorvirel.appstore.json.model.App
import com.lorvirel.appstore.json.model.ExtendListRow
import com.lorvirel.appstore.json.model.FunctionListRow
import com.lorvirel.appstore.json.model.PersonalFunctionModel
import com.lorvirel.appstore.json.model.PersonalHeaderModel
import com.lorvirel.appstore.json.model.PersonalPushModel
import com.lorvirel.appstore.utils.AppConfig
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.getString
import com.lorvirel.common.utils.NetworkStatusHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PersonalViewModel : BaseViewModel() {

    /**
     * Written from the IO coroutine in buildAsyncRows through the setter; stays null until a push
     * fetch returns data.
     */
    private var personalPushModel: PersonalPushModel? = null

    private val repository: RecommendRepository = RecommendRepository()

    /**
     * Holds the fixed rows from initRows, mixing a plain header model with Leanback row objects.
     */
    private val rows: MediatorLiveData<List<Any>> = MediatorLiveData()

    /**
     * Receives only the network-built rows and stays unset when buildAsyncRows returns an empty
     * list.
     */
    private val asyncRows = MediatorLiveData<List<Any>>()

    private val pushLiveData = MediatorLiveData<PersonalPushModel>()

    /**
     * Holds six or seven entries depending on the install flag, and initRows depends on their
     * order. Example: with install enabled there are 7 items, so take(6) yields positions 0 to 5
     * and takeLast(1) yields the refresh-network item. With it disabled there are 6 items, so
     * take(6) already includes refresh network and no extension row is built.
     */
    private val functions: ArrayList<PersonalFunctionModel> = ArrayList<PersonalFunctionModel>(7).apply {
        add(
            PersonalFunctionModel(
                title = getString(R.string.personalCenterMyOrdersText),
                resId = R.drawable.personal_orders,
                position = 0
            )
        )
        add(
            PersonalFunctionModel(
                title = getString(R.string.personalCenterMyGamingGift),
                resId = R.drawable.personal_gift,
                position = 1
            )
        )
        add(
            PersonalFunctionModel(
                title = getString(R.string.personalCenterMyCoupons),
                resId = R.drawable.personal_coupon,
                position = 2
            )
        )
        add(
            PersonalFunctionModel(
                title = getString(R.string.personalCenterMyWallet),
                resId = R.drawable.personal_wallet,
                position = 3,
            )
        )
        add(
            PersonalFunctionModel(
                title = getString(R.string.personalCenterSettings),
                resId = R.drawable.personal_settings,
                position = 4,
            )
        )

        // The flag is read once, when the view model is constructed, so a later change does not
        // alter this list.
        if (AppConfig.isEnableInstall()) {
            add(
                PersonalFunctionModel(
                    title = getString(R.string.personalCenterInstallHistory),
                    resId = R.drawable.personal_install_history,
                    position = 5,
                )
            )
        }

        add(
            PersonalFunctionModel(
                title = getString(R.string.personalCenterRefreshNetwork),
                resId = R.drawable.personal_refresh_network,
                position = 6
            )
        )
    }


    fun getAsyncRows(): MediatorLiveData<List<Any>> {
        return asyncRows
    }

    /**
     * The fetch runs on Dispatchers.IO. The LiveData is assigned only after withContext returns to
     * the launching context, not on the IO thread.
     */
    private fun getAsyncData() {
        launch {
            val rows = withContext(Dispatchers.IO) {
                return@withContext buildAsyncRows()
            }

            // An empty result is not posted, so observers keep their previous value rather than
            // receiving an empty list.
            if (rows.isNotEmpty()) {
                asyncRows.value = rows
            }
        }
    }

    /**
     * The two fetches run one after the other. Rows are appended in the order banner, hot apps,
     * recommendations, and each is skipped on its own when its data is missing.
     */
    private suspend fun buildAsyncRows(): ArrayList<Any> {
        val rows = ArrayList<Any>()

        // 构建广告和热门应用
        val personalPushModel = getPersonalPushData()
        if (personalPushModel != null) {
            // 缓存引用
            setPersonalPushModel(personalPushModel)

            // 广告
            if (personalPushModel.banner != null) {
                // The banner is a single object, so it goes into a SingleListRow. An empty or null
                // bannerTitle gives the row no header.
                val adapter = ArrayObjectAdapter(ComponentPresenter(R.layout.item_personal_banner))
                adapter.add(personalPushModel.banner)
                rows.add(
                    SingleListRow(
                        if (personalPushModel.bannerTitle.isNullOrEmpty())
                            null
                        else
                            HeaderItem(personalPushModel.bannerTitle),
                        adapter
                    )
                )
            }

            // 热门应用
            if (personalPushModel.rmds != null) {
                val adapter =
                    ArrayObjectAdapter(ComponentPresenter(R.layout.item_personal_push_rmd))
                // Inserting at index 0 of an empty adapter keeps the rmds order.
                adapter.addAll(0, personalPushModel.rmds)
                rows.add(
                    ListRow(
                        if (personalPushModel.rmdTitle.isNullOrEmpty())
                            null
                        else
                            HeaderItem(personalPushModel.rmdTitle),
                        adapter
                    )
                )
            }
        }

        // 构建推荐数据
        val recommendData = getRecommendData()
        if (recommendData != null) {
            val adapter = ArrayObjectAdapter(ComponentPresenter(R.layout.item_personal_recommend))
            // Caps the row at ten apps: 15 fetched apps show the first 10, and 3 show all 3. An
            // empty list still produces a row with its header.
            adapter.addAll(0, recommendData.take(10))

            rows.add(
                ListRow(
                    HeaderItem(
                        getString(R.string.rowPersonalDefaultRecommendText),
                    ),
                    adapter
                )
            )
        }

        return rows
    }

    private suspend fun getPersonalPushData(): PersonalPushModel? {
        return try {
            // This early return sits inside the try, so it yields null without reaching the catch.
            if (!NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                return null
            }

            val result = repository.getPersonalPushData()
            result.data
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
    }

    private suspend fun getRecommendData(): List<App>? {
        return try {
            if (!NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                return null
            }

            val result = repository.getRecommendData(4)
            // Null when the response has no data or no app list, which skips the recommendation
            // row.
            result.data?.app
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
    }



    fun getRows(): MediatorLiveData<List<Any>> {
        return rows
    }

    fun getPersonalPushModel(): PersonalPushModel? {
        return personalPushModel
    }

    fun setPersonalPushModel(personalPushModel: PersonalPushModel?) {
        this.personalPushModel = personalPushModel
    }

    /**
     * Calling this again rebuilds the fixed rows and starts another fetch.
     */
    fun initRows() {
        val rows = ArrayList<Any>()

        // 用户信息
        rows.add(PersonalHeaderModel())

        // 功能列表
        val adapter =
            ArrayObjectAdapter(ComponentPresenter(R.layout.item_personal_function))
        adapter.addAll(0, this.functions.take(6))
        rows.add(
            FunctionListRow(
                HeaderItem(
                    getString(R.string.rowPersonalCenterText),
                ),
                adapter
            )
        )

        // 展示“安装历史”时，功能列表的最后一项放到扩展行
        if (AppConfig.isEnableInstall()) {
            val historyAdapter =
                ArrayObjectAdapter(ComponentPresenter(R.layout.item_personal_function))
            historyAdapter.addAll(0, this.functions.takeLast(1))
            rows.add(
                ExtendListRow(
                    null,
                    historyAdapter
                )
            )
        }

        // Set before the async load starts, so the fixed rows appear without waiting on the
        // network.
        this.rows.value = rows

        // 异步加载数据
        getAsyncData()
    }
}
