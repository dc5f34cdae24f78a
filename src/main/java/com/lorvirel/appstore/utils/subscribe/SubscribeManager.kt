/*
 * Posts subscription models one at a time in the background, and shows a subscription dialog once
 * unsubscribed app data loads. enqueue adds a model to a concurrent queue and starts a single IO
 * coroutine if none is active. That coroutine drains the queue through the shared view model and
 * exposes the model it is posting, so isPending can report it. The manager's lock guards postJob,
 * so ending the loop and starting a new one cannot overlap.
 */
package com.lorvirel.appstore.utils.subscribe

import com.lorvirel.appstore.json.model.subscribe.SubscribeModel
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.getTopActivity
import com.lorvirel.appstore.utils.ext.showAlertDialog
import com.lorvirel.appstore.widget.dialog.SubscribeDialog
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.utils.NetworkStatusHelper
import com.lorvirel.common.utils.PreferenceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentLinkedQueue

class SubscribeManager {

    companion object {
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SubscribeManager() }
        val instance by lazyInstance
    }

    private val repository = SubscribeViewModel.instance

    private val pending = ConcurrentLinkedQueue<SubscribeModel>()

    @Volatile
    private var posting: SubscribeModel? = null

    private var postJob: Job? = null

    fun checkUnsubscribed() {
        if (!NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
            logDebug("checkUnsubscribedApp", "网络异常，跳过获取订阅信息")
            return
        }
        logDebug("checkUnsubscribedApp", "获取未订阅的应用信息")
        repository.loadUnsubscribedData().observeForever {
            PreferenceUtils.putBoolean(applicationContext(), "show_subscribed", true)
            // Show the dialog on top of the most recently opened activity
            val list = applicationContext().activityStack
            if (!list.isNullOrEmpty()) {
                list[list.size - 1].getTopActivity()?.showAlertDialog<SubscribeDialog> {}
            }
        }
    }

    fun isPending(subscribeModel: SubscribeModel): Boolean {
        // A model counts as pending from enqueue until a later poll replaces it or the loop's
        // finally block clears posting.
        return pending.contains(subscribeModel) || posting == subscribeModel
    }

    fun enqueue(subscribeModel: SubscribeModel) {
        pending.offer(subscribeModel)
        ensurePosting()
    }

    @Synchronized
    private fun ensurePosting() {
        // A new job starts only when none exists or the last one has finished, so at most one
        // drain loop runs at a time.
        if (postJob == null || !postJob!!.isActive) {
            startPost()
        }
    }

    private fun startPost() {
        postJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                while (synchronized(this@SubscribeManager) {
                        // The emptiness check and the clearing of postJob share one lock, so a
                        // racing enqueue is either seen here or finds postJob null and starts a
                        // new job.
                        pending.isNotEmpty() || run { postJob = null; false }
                    }) {
                    if (!NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                        logDebug("startPost", "网络断开，跳过提交应用订阅事件")
                        // Remaining models stay queued until the next enqueue restarts the loop.
                        return@launch
                    }
                    posting = pending.poll()
                    SubscribeViewModel.instance.postSubscribedApp(posting!!)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            } finally {
                // Cleared on every exit of the current loop, including network loss and errors, so
                // isPending stops reporting that model.
                synchronized(this@SubscribeManager) {
                    // posting is cleared only if no newer job has taken over, so a fresh loop's
                    // in-flight model is kept.
                    if (postJob == null || postJob == coroutineContext[Job]) posting = null
                }
            }
        }
    }
}
