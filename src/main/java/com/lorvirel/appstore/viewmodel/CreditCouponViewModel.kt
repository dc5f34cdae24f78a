/*
 * Loads the credit coupon list into the inherited list data, with a separate empty-page flag. It
 * also sends a card-message notification request; on success the result is published, shown as a
 * toast and recorded in preferences. Both requests go through one repository that is created on
 * first use.
 */
package com.lorvirel.appstore.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorvirel.appstore.base.ListViewModel
import com.lorvirel.appstore.json.model.credit.CreditCouponModel
import com.lorvirel.appstore.repository.CreditRepository
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.common.utils.PreferenceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreditCouponViewModel : ListViewModel<CreditCouponModel>() {

    private val couponRepository: CreditRepository by lazy {
        CreditRepository()
    }

    /**
     * 发送卡密短信通知的结果
     */
    val messageLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * 空数据页面
     */
    val emptyLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 加载可用礼券列表
     */
    fun loadCouponList(couponType: String?) {
        // The intercept block handles the result itself. A missing or empty list only sets the
        // empty flag and keeps the previous list; otherwise the flag is cleared and the list is
        // replaced. A null couponType is sent as an empty string.
        launchUI(getListData(), interceptBlock = { data ->
            if (data.data.isNullOrEmpty()) {
                emptyLiveData.value = true
            } else {
                emptyLiveData.value = false
                getListData().value = data.data!!
            }
        }) {
            couponRepository.getCreditCouponList(couponType.orEmpty())
        }
    }


    /**
     * 请求卡密短信通知信息
     *
     * @param userToken 用户 token
     */
    fun sendCardMessage(userToken: String?, prizeId: Long, createTime: Long) {
        launch {
            val data = withContext(Dispatchers.IO) {
                // userToken must be non-null here; a null value throws before any request is made.
                couponRepository.sendCardMsg(userToken!!, prizeId, "1")
            }
            // Any other code publishes nothing. On code 0 the preference key joins prizeId and
            // createTime with a colon, so 12 and 1700 give "12:1700", and the current time in
            // milliseconds is stored under it.
            if (data.code == 0) {
                messageLiveData.value = data.message
                withContext(Dispatchers.Main) {
                    data.message.toast()
                }
                //保存本地通知记录
                PreferenceUtils.putLong(applicationContext(), "$prizeId:$createTime", System.currentTimeMillis())
            }
        }
    }

}
