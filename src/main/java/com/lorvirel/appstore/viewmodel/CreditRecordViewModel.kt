/*
 * Loads the user's credit records and sends a card message for one goods item. loadCreditCoupons
 * fetches the records, always updates recordCount and replaces the list only when records exist.
 * sendCardMsg calls the repository on the IO dispatcher. On code 0 it posts the message, shows it
 * as a toast and stores a send timestamp in preferences.
 */
package com.lorvirel.appstore.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.lorvirel.appstore.base.ListViewModel
import com.lorvirel.appstore.json.model.credit.CreditRecordsModel
import com.lorvirel.appstore.repository.CreditRepository
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.common.utils.PreferenceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreditRecordViewModel : ListViewModel<CreditRecordsModel>() {
    private val repository: CreditRepository by lazy {
        CreditRepository()
    }

    /**
     * Set to the record count on every load, and 0 when the response has no list.
     */
    val recordCount: MediatorLiveData<Int> = MediatorLiveData()
    /**
     * Changes only after a send that returns code 0.
     */
    var message: MutableLiveData<String> = MutableLiveData()

    fun loadCreditCoupons() {
        launchUI2(
            data = getListData(),
            dataCallBlock = { repository.getRecordList() },
            interceptBlock = {
                val list = it.data?.list
                recordCount.value = list?.size ?: 0
                if (!list.isNullOrEmpty()) {
                    // A null or empty list skips this, so the previously shown list stays in place
                    // while recordCount drops to 0.
                    getListData().value = list
                }
            }
        )
    }

    fun sendCardMsg(userToken: String?, goodsId: Long, createTime: Long, exchangeNum: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                // userToken must not be null here, or this throws. The third argument is always "2".
                repository.sendCardMsg(userToken!!, goodsId, "2", exchangeNum)
            }
            // A null response or any non-zero code does nothing: no message, toast or stored
            // timestamp.
            if (response?.code == 0) {
                message.value = response.message
                // Switches to the main dispatcher so the toast is shown on the UI thread, whatever
                // context launch uses.
                withContext(Dispatchers.Main) {
                    response.message.toast()
                }
                // The key joins both numbers, e.g. goods 12 and create time 3 give "12:3". The value is
                // the send time in epoch milliseconds.
                PreferenceUtils.putLong(applicationContext(), "$goodsId:$createTime", System.currentTimeMillis())
            }
        }
    }
}
