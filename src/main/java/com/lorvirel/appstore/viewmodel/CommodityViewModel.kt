/*
 * Loads a credit-mall goods detail, exchanges a good for credits and refreshes the user's credit
 * balance. Each request runs inside launch, with the repository call moved to Dispatchers.IO, and
 * the result is written to LiveData after withContext returns. A successful exchange posts a true
 * CreditExchangeEvent through the app EventBus, then refreshes both this model's balance and the
 * shared UpgradeListViewModel total. Any other result posts the event with false.
 */
package com.lorvirel.appstore.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.lorvirel.appstore.base.BaseViewModel
import com.lorvirel.appstore.repository.CreditRepository
import com.lorvirel.appstore.json.model.DataState
import com.lorvirel.appstore.json.model.credit.CreditGoodsDetailModel
import com.lorvirel.appstore.json.model.credit.CreditUserModel
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.CreditExchangeEvent
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.upgrade.UpgradeListViewModel
import com.lorvirel.common.utils.NetworkStatusHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CommodityViewModel : BaseViewModel() {

    /**
     * The repository is created lazily, on the first request that needs it.
     */
    private val service: CreditRepository by lazy {
        CreditRepository()
    }

    private var mediatorList = MediatorLiveData<List<Any>>()

    /**
     * Only getTotalCredit writes this, as the credits number turned into text; the private setter
     * stops callers from swapping the LiveData that observers hold.
     */
    var creditText = MutableLiveData<String>() //用户钻石数量
        private set

    val commodityDetail = MutableLiveData<CreditGoodsDetailModel>()

    private val userCredit = MutableLiveData<CreditUserModel>()

    /**
     * 兑换
     */
    fun exchange(id: String) {
        launch {
            val result = withContext(Dispatchers.IO) { service.getGoods(id) }
            // Only a non-null result with code 0 counts as success; every other result takes the
            // else branch.
            if (result != null && result.code == 0) {
                EventBus.getInstance().with(CreditExchangeEvent::class.java).value =
                    CreditExchangeEvent(true, result.message)
                // Both balances are refreshed so that this screen and the shared list view model
                // show the same total after credits are spent.
                getTotalCredit()
                UpgradeListViewModel.instance.fetchTotalCredit()
            }else{
                EventBus.getInstance().with(CreditExchangeEvent::class.java).value =
                    CreditExchangeEvent(false, result.message)
            }
        }
    }

    /**
     * 加载详情
     */
    fun getCommodityData(id: String) {
        // When offline, no request is launched. If the base class provides dataState, it is set to
        // FAILED; if dataState is null, nothing signals the failure.
        if (!NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
            dataState?.value = DataState.FAILED
            return
        }
        launch {
            val result = withContext(Dispatchers.IO) {
                service.getGoodsDetail(id)
            }
            // A response with null data leaves commodityDetail unchanged, so observers get no
            // update for a failed load.
            result.data?.let {
                commodityDetail.value = it
            }
        }
    }

    /**
     * 加载全部的余额
     */
    fun getTotalCredit() {
        launch {
            val result = withContext(Dispatchers.IO) { service.getCreditTotal() }
            // As with the detail load, a null data field leaves the previous balance text in
            // place.
            result.data?.let { creditText.value = it.credits.toString() }
        }
    }
}
