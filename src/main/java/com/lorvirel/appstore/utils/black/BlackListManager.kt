/*
 * Fills the local blacklist table from a JSON file on the device and can then refresh it from the
 * server. loadData launches one coroutine on the main dispatcher. It first runs the file import on
 * the IO dispatcher and then, only when requestRemote is true, calls the shared BlackViewModel's
 * remote request, so the file import always finishes before the network request starts. The import
 * tries a file named for the device model before the generic file, and inserts only packages not
 * already stored.
 */
package com.lorvirel.appstore.utils.black

import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.json.model.BlackApp
import com.lorvirel.appstore.json.portal.JsonMerge
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.utils.JsonUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ClassName: BlackListManager
 *
 */
class BlackListManager {

    private val database = AppDatabase.instance

    private val blackListPath = "system/etc/black_list.json"

    private val configDir =  "system/etc/"

    companion object {

        /**
         * A single shared instance, created under a lock on the first getInstance call.
         */
        private val lazyInstance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            BlackListManager()
        }

        fun getInstance() = lazyInstance


    }

    val blackViewModel: BlackViewModel
        get() = BlackViewModel.getInstance()


    fun loadData(requestRemote: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            loadBlackListData()
            if (requestRemote) {
                blackViewModel.requestBlackList()
            }
        }

    }


    /**
     * 加载黑名单数据
     */
    private suspend fun loadBlackListData() {
        withContext(Dispatchers.IO) {
            try {
                var list:List<BlackApp>? = null
                // For example, a device model M700 gives system/etc/M700_black_list.json; the
                // generic file is read only when this one is missing, unparsable or has no
                // entries.
                var path = configDir+"${JsonMerge.getDeviceModel()}_black_list.json"
                list = readBlackListFile(path)

                if (list == null || list.isEmpty()) {
                    list = readBlackListFile(blackListPath)
                }
                this.logDebug(
                    "requestData",
                    "获取本地黑名单个数 ${list?.size}",
                    tag = BlackListManager::class.java.simpleName
                )
                list?.forEach {
                    // Rows already stored with the same package name are kept as they are, so the
                    // file never overwrites them.
                    if (database.getBlack(it.packageName) != null) {
                        return@forEach
                    }
                    database.addBlack(it)
                }
            } catch (e: Throwable){
                e.printStackTrace()
            }

        }
    }

    /**
     * 读取本地黑名单文件
     * @return List<BlackApp>?
     */
    private suspend fun readBlackListFile(path:String?):List<BlackApp>?{
        // Returns null for a missing file or any read or parse failure, and the caller treats that
        // the same as an empty list.
        try {
            val file = File(path)
            if (!file.exists()) {
                this.logDebug(
                    "readLocalBlack",
                    "本地没有黑名单文件"
                )

                return null
            }

            val loadString = file.readText()
            val parseJson = JsonUtils.parseJson<BlackAppList>(loadString, BlackAppList::class.java)
            return parseJson.list
        } catch (e:Throwable){
            e.printStackTrace()
            return null
        }
    }

}
