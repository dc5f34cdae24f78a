package com.lorvirel.appstore.utils.ext

import androidx.fragment.app.FragmentActivity
import com.lorvirel.appstore.json.model.App
import com.lorvirel.appstore.widget.dialog.PaidAppDialog

/**
 * 付费应用检查：付费应用（isPaid == 1）或开启了安装提示的应用，先弹出付费提示框，用户确认后才执行 [action]；
 * 其它应用直接执行 [action]。
 *
 * The notice shows the app's icon, name and record number under the tag "AppPaidDialogFragment"
 * (DetailActivity removes it by that tag when another app is loaded). Leaving the notice any other
 * way than its confirm button runs nothing.
 */
fun checkAppPaid(
    activity: FragmentActivity,
    packageName: String,
    icon: String?,
    title: String?,
    appClassification: Int,
    installPromptEnabled: Int,
    paid: Int,
    sarftRecordNumber: String?,
    action: () -> Unit
) {
    if (paid != 1 && installPromptEnabled != 1) {
        action()
        return
    }
    val manager = activity.supportFragmentManager
    if (manager.isStateSaved) {
        return
    }
    PaidAppDialog().apply {
        setIconUrl(icon)
        setTitle(title)
        setRecordNum(sarftRecordNumber)
        setOnConfirm(action)
    }.show(manager, "AppPaidDialogFragment")
}

/**
 * [checkAppPaid] with the paid data the store sent with [app].
 */
fun FragmentActivity.checkAppPaid(app: App, action: () -> Unit) {
    checkAppPaid(
        this,
        app.apkpkgname,
        app.icon,
        app.appName,
        app.appClassification,
        app.installPromptEnabled,
        app.paid,
        app.sarftRecordNumber,
        action
    )
}
