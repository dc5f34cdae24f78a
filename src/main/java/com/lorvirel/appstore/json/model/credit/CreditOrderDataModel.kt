/*
 * One page of credit order rows plus its paging counters.
 */
package com.lorvirel.appstore.json.model.credit

data class CreditOrderDataModel(
        val currentPage: Int,
        val pageSize: Int,
        val rows: List<CreditOrderModel>,
        val totalCount: Int,
        val totalPage: Int
)
