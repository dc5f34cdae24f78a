/*
 * Runs an app-store keyword search on an IO coroutine for a voice-command caller and reports the
 * outcome through broadcasts. setArgs stores the keyword and an optional package or "voice"
 * marker. execute(true) starts a search unless one is running, while execute(false) only returns
 * the held results. searchList and count are written by the coroutine and read later by execute
 * and enterAppDetailActivity, which routes to the detail screen of a kept result.
 */
package com.syvovio.appstore.thirdParty.impl

import android.content.Intent
import android.net.Uri
import com.syvovio.appstore.thirdParty.AppInfo
import com.lorvirel.appstore.repository.SearchRepository
import com.lorvirel.appstore.json.model.App
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.tryCatch
import com.lorvirel.common.ext.logInfo
import com.lorvirel.common.utils.NetworkStatusHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchCommand : IVoiceCommand {

    companion object {
        /**
         * One shared instance, so keyword, package and results persist between calls.
         */
        val instance: SearchCommand by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SearchCommand()
        }
    }

    /**
     * Set before the coroutine starts and cleared in its finally block; while true, execute(true)
     * does not launch another search.
     */
    private var isSearch = false

    private var mKeyWord :String?= null
    private var searchList :ArrayList<AppInfo> ?= null
    /**
     * Holds -1 while a search is pending, the result size after a non-empty search, and 0 after
     * any failure.
     */
    var count = 0
    /**
     * "voice" selects voice mode; any other non-empty value filters results by package name.
     */
    private var mPackage :String? = null

    private fun formatSearchData(data: App): AppInfo {
        val appInfo = AppInfo()
        appInfo.let {
            it.appName = data.appName
            it.appPackageName = data.apkpkgname
            it.appVersion = data.apkvername
            it.appIconURL = data.icon
        }

        return appInfo
    }

    private fun isVoice() :Boolean {
        return mPackage == "voice"
    }

    private fun searchData() {

        // Without a network, failure is reported synchronously and no coroutine is launched.
        if (!NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
            searchFailed()
            return
        }

        isSearch = true
        CoroutineScope(Dispatchers.IO).launch {
            count = -1
            try {
                val data = withContext(Dispatchers.IO) {
                    // If setArgs never supplied a keyword, the !! throws; the catch below turns
                    // that into a failure broadcast.
                    searchRepository.searchData(mKeyWord!!, 1, 0, 20)
                }

                val search = data.data
                if (search ==null|| search.isEmpty()) {
                    searchFailed()
                } else {
                    val searchData = search as ArrayList<App>
                    // Counts the unfiltered results, so with a package filter this can exceed the
                    // number of entries kept in searchList.
                    count = searchData.size
                    searchList = ArrayList<AppInfo>()

                    // 没有包名或为语音搜索时，保留全部搜索结果
                    if (mPackage.isNullOrEmpty() || isVoice()) {
                        searchData.forEach {
                            searchList?.add(formatSearchData(it))
                        }

                        applicationContext().sendBroadcast(Intent("CHAPPSTORE_GET_VOICESEARCH_SUCCESS"))
                        logInfo("searchData", "CHAPPSTORE_GET_VOICESEARCH_SUCCESS")

                    } else {
                        // 如果存在包名，则从搜索结果中过滤出包名相等的应用。
                        searchData.forEach {
                            if (it.apkpkgname == mPackage) {
                                searchList?.add(formatSearchData(it))
                            }
                        }
                        // Sent even when no result matches the package, leaving searchList empty.
                        applicationContext().sendBroadcast(Intent("CHAPPSTORE_GET_SEARCH_SUCCESS"))
                        logInfo("searchData", "CHAPPSTORE_GET_SEARCH_SUCCESS")
                    }
                }
            } catch (e : Exception) {
                searchFailed()
            } finally {
                // Runs on every path, so a later execute(true) can start a new search.
                isSearch = false
            }

        }

    }

    private fun searchFailed() {
        if (isVoice()) {
            applicationContext().sendBroadcast(Intent("CHAPPSTORE_GET_VOICESEARCH_FAILED"))
            this@SearchCommand.logInfo("searchData", "CHAPPSTORE_GET_VOICESEARCH_FAILED")
        } else {
            applicationContext().sendBroadcast(Intent("CHAPPSTORE_GET_SEARCH_FAILED"))
            this@SearchCommand.logInfo("searchData", "CHAPPSTORE_GET_SEARCH_FAILED")
        }
        count = 0
    }

    internal val searchRepository by lazy { SearchRepository() }

    /**
     * Missing arguments keep earlier values, e.g. setArgs("maps") after setArgs("x", "voice")
     * still searches in voice mode.
     */
    override fun setArgs(vararg strings: String) {
        if (strings.isNotEmpty()) {
            mKeyWord = strings[0]
        }
        if (strings.size > 1) {
            mPackage = strings[1]
        }
    }


    override fun execute(await :Boolean): Any? {

        if (await) {
            if(!isSearch){
                count = -1
                searchList = null
                searchData()
                // The coroutine fills searchList later, so this is usually still null; results
                // come from a later execute call.
                return searchList
            } else {
                return searchList
            }
        } else {
            return searchList
        }
    }

    fun enterAppDetailActivity(pkgname: String): Int {
        // Returns 1 when there are no results or none match, and 0 after routing.
        if(searchList.isNullOrEmpty()) return 1
        if(pkgname == "voice") {
            val pkgName = searchList!![0].appPackageName!!
            router(pkgName)
            return 0
        } else {
            searchList!!.forEach {
                // Matches against the stored mPackage, not the pkgname argument.
                if (it.appPackageName == mPackage) {
                    val pkgName = it.appPackageName!!
                    router(pkgName)
                    return 0
                }
            }
        }
        return 1
    }

    fun router(packageName: String) {
        tryCatch monitor@{
            val intent = Intent("com.syvovio.appstore.intent.action.APPDETAIL")
            intent.run {
                data = Uri.parse("appstore://?apkpkgname=$packageName")
                // Required because the activity is started from the application context rather
                // than an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            applicationContext().startActivity(intent)
        }
    }
}
