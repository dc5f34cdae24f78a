/*
 * Fetches a declaration text for voice callers and records whether consent has been reported.
 * execute(true) loads the declaration on an IO coroutine and answers only through broadcasts: a
 * success broadcast carries title and declare_info extras, and otherwise a failure broadcast is
 * sent. checkDeclareInfo reads a private preferences flag and, while it is still "0", reports
 * consent. The flag becomes "1" only after a successful report. The single instance is shared, so
 * all callers share the preferences handle and the loading flag.
 */
package com.syvovio.appstore.thirdParty.impl

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.lorvirel.appstore.repository.DeclareRepository
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.utils.NetworkStatusHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeclareCommand : IVoiceCommand {

    companion object {
        val instance: DeclareCommand by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DeclareCommand()
        }
    }

    val DECLARE_AGREE = "declare_agree"
    val HAS_AGREE = "HasAgree"

    /**
     * Assigned only by checkDeclareInfo; until then, reportDeclareInfo's save is skipped by the
     * null-safe calls.
     */
    private var setting: SharedPreferences? = null
    private val repository = DeclareRepository()

    /**
     * Set before the fetch starts and cleared in finally, so a failed fetch does not block later
     * execute calls.
     */
    private var isLoading = false

    private fun getDeclareFailed() {
        applicationContext().sendBroadcast(Intent("CHAPPSTORE_get_declare_info_FAILED"))
    }

    private fun reportDeclareInfo(){
        val context = applicationContext()
        if (NetworkStatusHelper.isNetworkAvailable(context)) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val response = repository.reportDeclare()
                    if (response.code == 0) {
                        // Any nonzero code or exception leaves the flag at "0", so the next
                        // checkDeclareInfo reports again.
                        setting?.edit()?.putString(HAS_AGREE, "1")?.apply()
                    }
                } catch (ex: Exception) {
                    logDebug("reportDeclareInfo", "e $ex")
                }
            }
        }
    }


    fun checkDeclareInfo(){
        //判断是否已经上报知情同意书
        setting = applicationContext().getSharedPreferences(DECLARE_AGREE, Context.MODE_PRIVATE)
        val hasAgree = setting?.getString(HAS_AGREE, "0")
        if (hasAgree == "0") {
            logDebug("checkDeclareInfo", "report Declare info")
            reportDeclareInfo()
        } else{

            logDebug("checkDeclareInfo", "report Declare is exit!")
        }
    }


    override fun setArgs(vararg strings: String) {
        // this command takes no arguments
    }

    /**
     * Does nothing when arg is false or a fetch is running; the result always comes back as a
     * broadcast, not as the return value.
     */
    override fun execute(arg: Boolean): Any? {
        if (arg && !isLoading) {
            val context = applicationContext()
            if (NetworkStatusHelper.isNetworkAvailable(context)) {
                isLoading = true
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        val result = repository.getDeclare()
                        if (result?.content === null) {
                            getDeclareFailed()
                        } else {
                            val intent = Intent("CHAPPSTORE_get_declare_info_SUCCESS")
                            intent.putExtra("title", result.content?.title)
                            intent.putExtra("declare_info", result.content?.text)
                            applicationContext().sendBroadcast(intent)
                        }
                    } catch (e: Exception) {
                        getDeclareFailed()
                    } finally {
                        isLoading = false
                    }
                }
                return null
            } else {
                getDeclareFailed()
                return null
            }
        }
        return null
    }

}
