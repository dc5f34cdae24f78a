/*
 * Holds a paged list and a no-more flag as LiveData. The getters return the same mutable instances
 * each time, so callers post pages and end-of-data to them directly.
 */
package com.lorvirel.appstore.base

import androidx.lifecycle.MutableLiveData

/**
 * @Package: com.lorvirel.appstore.base
 * @ClassName: ListViewModel
 * @Description: 基础的列表ViewModel
 */
open class ListViewModel<T> : BaseViewModel() {

    /**
     * 列表数据
     */
    private val listData: MutableLiveData<List<T>> = MutableLiveData()

    /**
     * 停止加载的标记
     */
    private var noMoreFlag: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 获取列表数据
     */
    fun getListData(): MutableLiveData<List<T>> {
        return listData
    }

    /**
     * 停止加载的标记
     */
    fun getNoMoreFlag(): MutableLiveData<Boolean> {
        return noMoreFlag
    }

}
