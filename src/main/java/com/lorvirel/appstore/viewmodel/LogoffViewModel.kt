/*
 * Fetches the logoff page address from the permission repository, downloads that page's text
 * decoded as GBK, and publishes it through content.
 */
package com.lorvirel.appstore.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorvirel.appstore.base.BaseViewModel
import com.lorvirel.appstore.utils.permission.PermissionRepository
import java.net.URL
import java.nio.charset.Charset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogoffViewModel : BaseViewModel() {

    /**
     * The repository is created only on the first access to permissionManager.
     */
    private val permissionLazy = lazy {
        PermissionRepository()
    }
    val permissionManager: PermissionRepository
        get() = permissionLazy.value

    val content = MutableLiveData<String>()

    fun loadContent() {
        launch {
            try {
                val str = withContext(Dispatchers.IO) {
                    // A null data field skips the download and leaves str null.
                    permissionManager.getLogoffUrl().data?.run {
                        URL(this).readText(Charset.forName("GBK"))
                    }
                }
                // Null or empty text leaves content unchanged.
                if (!str.isNullOrEmpty())
                    content.value = str
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
