/*
 * Lets the user change the values of environment service rows, then wipes local state and ends the
 * process. The activity binds its view model and itself into the layout. As an item binder, it
 * wires each service row's button to a dialog that writes the chosen name and value back into that
 * row's model. Loading refreshes the global config, then device info, then the service config.
 * When the view model's actionDone emits, a coroutine clears login, database tables, online cache
 * and app config, waits three seconds and exits.
 */
package com.lorvirel.appstore.newUI

import android.annotation.SuppressLint
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter.ItemBinder
import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.base.BaseViewModelActivity
import com.lorvirel.appstore.databinding.AppEnvBinding
import com.lorvirel.appstore.databinding.EnvServiceBinding
import com.lorvirel.appstore.json.GlobalConfig
import com.lorvirel.appstore.json.model.EnvServiceModel
import com.lorvirel.appstore.login.LoginManager
import com.lorvirel.appstore.utils.controller.AppConfig
import com.lorvirel.appstore.utils.ext.compatShowDialog
import com.lorvirel.appstore.utils.upgrade.OnlineCacheManager
import com.lorvirel.appstore.viewmodel.EnvConfigViewModel
import com.lorvirel.appstore.widget.dialog.EnvServicesDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.system.exitProcess

class AppEnvActivity : BaseViewModelActivity<EnvConfigViewModel>(), ItemBinder<EnvServiceModel> {

    private lateinit var mBinding: AppEnvBinding

    override fun getLayoutId(): Int = R.layout.activity_env
    override fun getViewModel(): Class<EnvConfigViewModel> = EnvConfigViewModel::class.java

    /**
     * Only EnvServiceBinding rows get a click handler; rows with any other binding type are left
     * without one.
     */
    override fun bind(dataBinding: ViewDataBinding, data: EnvServiceModel, position: Int) {
        when (dataBinding) {
            is EnvServiceBinding -> {
                dataBinding.button.setOnClickListener { view -> onEnvClick(this, data, view) }
            }
        }
    }

    /**
     * Looks up the dialog by its class-name tag. If it is already added, the same instance is
     * reused and removed in this transaction so show() can add it again. Otherwise a new instance
     * is built through its no-argument constructor. The transaction goes on the back stack, so
     * Back dismisses the dialog.
     */
    private fun onEnvClick(activity: AppEnvActivity, data: EnvServiceModel, view: View) {

        val tag: String = EnvServicesDialog::class.java.simpleName
        val fragmentList: List<Fragment> = activity.supportFragmentManager.fragments
        val transaction: FragmentTransaction = activity.supportFragmentManager.beginTransaction()

        val fragment = activity.supportFragmentManager.findFragmentByTag(tag)

        val dialog: EnvServicesDialog
        if (fragment != null && fragment.isAdded) {
            dialog = fragment as EnvServicesDialog
            // 如果已经加载过,那么移除
            transaction.remove(fragment)
        } else {
            val constructor = EnvServicesDialog::class.java.getDeclaredConstructor()
            constructor.isAccessible = true
            dialog = constructor.newInstance()
        }

        // 加入回退栈
        transaction.addToBackStack(null)

        with(dialog) {
            serviceType = data.arrayResType
            keyword = data.typeName
            // The click block changes the row's own EnvServiceModel, so the picked name and value
            // land on the list item that opened the dialog.
            setClickBlock {
                data.name = it.name
                data.value = it.value
            }
            activity.compatShowDialog(false) { dialog.show(transaction, tag) }
        }
    }

    override fun initView() {
        mBinding = dataBinding as AppEnvBinding
        mBinding.viewModel = mViewModel
        mBinding.activity = this
    }

    override fun initData() {
        GlobalConfig.refresh()

        mViewModel.loadDeviceInfo()
        mViewModel.loadServiceConfig()

        // Every emission starts the cleanup-and-exit path, whether it is true or false; the value
        // is passed on but startInitTasks never reads it.
        mViewModel.actionDone.observe(this) { startInitTasks(this, it) }
    }

    private fun startInitTasks(activity: AppEnvActivity, it: Boolean) {
        // The clearing runs on the IO dispatcher in a new scope that is not tied to this
        // activity's lifecycle. The three-second delay always comes after all six clears and
        // before exitApp.
        CoroutineScope(Dispatchers.IO).launch {
            LoginManager.instance.clear()
            AppDatabase.instance.clearApiCache()
            AppDatabase.instance.clearDownloads()
            AppDatabase.instance.clearMessages()
            OnlineCacheManager.instance.clearCache()
            AppConfig.instance.reset()

            delay(3000)

            activity.exitApp()
        }
    }

    /**
     * Finishes every activity in this task and then ends the process with status 0.
     */
    @SuppressLint("NewApi")
    fun exitApp() {
        finishAffinity()
        exitProcess(status = 0)
    }

}
