/*
 * Builds a fixed four-row summary for a credit screen, covering orders, gifts, records and
 * certificates, each row holding a formatted label and its count. loadPropertyData runs four
 * repository calls in one dataCallBlock and keeps three results in locals. The record list is
 * returned last, so it becomes interceptBlock's argument. interceptBlock then reads all four
 * results and publishes the rows to getListData(), with any null result or field counted as zero.
 */
package com.lorvirel.appstore.viewmodel

import android.annotation.SuppressLint
import com.lorvirel.appstore.R
import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.json.model.credit.ApiResponseCertificateModel
import com.lorvirel.appstore.json.model.credit.CreditCouponModel
import com.lorvirel.appstore.json.model.credit.CreditOrderDataModel
import com.lorvirel.appstore.json.model.credit.CreditPropertyModel
import com.lorvirel.appstore.repository.CreditRepository
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.base.ListViewModel

class CreditPropertyViewModel : ListViewModel<CreditPropertyModel>() {
    /**
     * Created on first use and shared by every load on this instance.
     */
    private val repository: CreditRepository by lazy {
        CreditRepository()
    }

    /**
     * Each resource string gets exactly one Int count through String.format, so each is expected
     * to hold one matching placeholder.
     */
    @SuppressLint("StringFormatInvalid")
    fun loadPropertyData(type: String) {
        // These are filled inside dataCallBlock and read in interceptBlock, because only the last call's result
        // reaches interceptBlock as it.
        var couponList: ApiResponseModel<List<CreditCouponModel>>? = null
        var orderDataModel: ApiResponseModel<CreditOrderDataModel>? = null
        var card: ApiResponseCertificateModel? = null
        // Rows always come out as orders, gifts, records, certificates. For example, with 3
        // records, 2 coupons, a null order response and a certificate num of 1, the counts read 0,
        // 2, 3, 1.
        launchUI2(
            data = getListData(),
            dataCallBlock = {
                couponList = repository.getCreditCouponList(type)
                orderDataModel = repository.getOrderList()
                card = repository.getUserCoupons()
                repository.getRecordList()
            },
            interceptBlock =  {
                val list = ArrayList<CreditPropertyModel>()
                val recordCount = it.data?.list?.size ?: 0
                val couponCount = couponList?.data?.size ?: 0
                val orderCount = orderDataModel?.data?.totalCount ?: 0
                val certCount = card?.result?.num ?: 0
                list.add(
                    CreditPropertyModel(
                        String.format(
                            applicationContext().getString(R.string.credit_orders),
                            orderCount
                        ), orderCount
                    )
                )
                list.add(
                    CreditPropertyModel(
                        String.format(
                            applicationContext().getString(R.string.credit_gifts),
                            couponCount
                        ), couponCount
                    )
                )
                list.add(
                    CreditPropertyModel(
                        String.format(
                            applicationContext().getString(R.string.credit_records),
                            recordCount
                        ), recordCount
                    )
                )
                list.add(
                    CreditPropertyModel(
                        String.format(
                            applicationContext().getString(R.string.credit_certificate),
                            certCount
                        ), certCount
                    )
                )
                getListData().value = list
            }
        )
    }
}
