/*
 * Lists apps offered for uninstall. Each load hands the inherited list LiveData to AppUsageManager
 * inside the ViewModel's coroutine.
 */
package com.lorvirel.appstore.viewmodel

import com.lorvirel.appstore.base.ListViewModel
import com.lorvirel.appstore.json.model.UninstallAppInfo
import com.lorvirel.appstore.utils.usage.AppUsageManager
import java.util.concurrent.CopyOnWriteArrayList

class AppUninstallViewModel : ListViewModel<UninstallAppInfo>() {
	var loading = false
	val uninstallApps = CopyOnWriteArrayList<UninstallAppInfo>()

	fun loadAppList() {
		launch {
			AppUsageManager.instance.getUsageUninstallApps(getListData())
		}
	}

	/**
	 * This works like loadAppList but also passes topNum through to the usage query.
	 */
	fun loadFiniteUninstallData(topNum: Int) {
		launch {
			AppUsageManager.instance.getUsageUninstallApps(getListData(), topNum)
		}
	}
}
