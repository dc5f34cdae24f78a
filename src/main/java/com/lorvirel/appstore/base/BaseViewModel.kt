/*
 * Gives view models a shared loading state for their work. Each helper runs that work in
 * viewModelScope, moves the DataState LiveData through LOADING, FAILED, EMPTY or SUCCESS, and
 * treats a dataStatus of -1 as failure. The UI helpers run the fetch on Dispatchers.IO and set
 * states after the withContext call returns. They choose EMPTY or SUCCESS from whether the target
 * LiveData holds a value. Once onCleared nulls dataState, every state write becomes a no-op.
 */
package com.lorvirel.appstore.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.json.model.DataState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseViewModel : ViewModel() {

    /**
     * Shared by every helper here and nullable so onCleared can drop it, which is why all writes
     * go through ?.
     */
    var dataState: MutableLiveData<DataState>? = MutableLiveData()
    var lastJob: Job? = null

    /**
     * 在协程中使用try-catch-finally,捕获异常
     */
    private suspend fun tryCatch(
        block: suspend CoroutineScope.() -> Unit,
        catchBlock: suspend CoroutineScope.(Throwable) -> Unit,
        finallyBlock: (suspend CoroutineScope.() -> Unit)? = null,
        catchCancellation: Boolean = false
    ) {
        coroutineScope {
            try {
                block()
            } catch (e: Exception) {
                // Cancellation reaches catchBlock only when catchCancellation is true, yet it is
                // swallowed rather than rethrown either way, and the stack trace always prints.
                if (e !is CancellationException || catchCancellation)
                    catchBlock(e)
                e.printStackTrace()
            } finally {
                finallyBlock?.invoke(this)
            }
        }
    }

    /**
     * 处理网络请求结果
     */
    fun <T> ApiResponseModel<T>.interceptApiCall(isNotify: Boolean = true): Boolean {
        // Returns true only when the response failed and isNotify is on, so with isNotify false a
        // dataStatus of -1 returns false and callers proceed as on success.
        return if (this.dataStatus == -1 && isNotify) {
            dataState?.value = DataState.FAILED
            true
        } else {
            false
        }
    }

    /**
     * 在协程中使用进行异步任务（非UI）
     */
    fun launch(
        block: (suspend CoroutineScope.() -> Unit)? = null,
        handlerDataBlock: suspend CoroutineScope.() -> Unit
    ): Job {
        return viewModelScope.launch {
            try {
                handlerDataBlock()
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                block?.invoke(this)
            }
        }
    }

    /**
     * 在协程中使用进行异步任务（UI）
     */
    fun <T> launchUI(
        data: MutableLiveData<T>,
        interceptBlock: ((ApiResponseModel<T>) -> Unit)? = null,
        isNotify: Boolean = true,
        dataCallBlock: suspend CoroutineScope.() -> ApiResponseModel<T>
    ): Job {
        return viewModelScope.launch {
            // LOADING is shown only while data is still empty, so refreshing already shown data
            // keeps its current state until the result arrives.
            if (data.value == null)
                dataState?.value = DataState.LOADING
            val result = try {
                withContext(Dispatchers.IO) {
                    dataCallBlock()
                }
            } catch (e: Exception) {
                // Rethrown so a cancelled scope ends the coroutine instead of reporting FAILED.
                if (e is CancellationException) throw e
                e.printStackTrace()
                dataState?.value = DataState.FAILED
                return@launch
            }
            if (isNotify && result.dataStatus == -1) {
                dataState?.value = DataState.FAILED
                return@launch
            }
            // When interceptBlock is given, data is not set here, so the block must set it or the
            // final state reflects whatever data held before.
            if (interceptBlock != null) {
                interceptBlock.invoke(result)
            } else {
                data.value = result.data
            }
            // Example: with no interceptBlock and a result whose data is null, data.value becomes
            // null and the state is EMPTY.
            if (data.value == null) dataState?.value = DataState.EMPTY
            else dataState?.value = DataState.SUCCESS
        }
    }

    /**
     * 在协程中进行异步任务（UI），结果交给 interceptBlock 处理
     */
    fun <T, R> launchUI2(
        data: MutableLiveData<T>,
        interceptBlock: ((R) -> Unit)? = null,
        dataCallBlock: suspend CoroutineScope.() -> R
    ) {
        viewModelScope.launch {
            if (data.value == null)
                dataState?.value = DataState.LOADING
            val result = try {
                withContext(Dispatchers.IO) {
                    dataCallBlock()
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                e.printStackTrace()
                dataState?.value = DataState.FAILED
                return@launch
            }
            // Only ApiResponseModel results are checked for -1, and any other R goes straight to
            // interceptBlock.
            if (result is ApiResponseModel<*> && result.dataStatus == -1) {
                dataState?.value = DataState.FAILED
                return@launch
            }
            interceptBlock?.invoke(result)
            // data is never written in this method, so EMPTY or SUCCESS depends on interceptBlock
            // having filled it.
            if (data.value == null) dataState?.value = DataState.EMPTY
            else dataState?.value = DataState.SUCCESS
        }
    }

    override fun onCleared() {
        super.onCleared()
        // After this, every dataState?.value write in the helpers does nothing.
        dataState = null
    }

}
