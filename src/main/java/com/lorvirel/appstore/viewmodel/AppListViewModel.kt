/*
 * Builds the installed-app list for display. Blacklist and order records are read from the
 * database, an optional caller whitelist is gathered, and installed packages are scanned, all on
 * the IO dispatcher. Each app is skipped if blacklisted, flagged white, checked against pending
 * upgrades, and given its saved order time. The list is then sorted by order time, newest first,
 * and posted to the list LiveData, and only after that are ad tasks loaded into adData.
 * insertAppOrder writes a package's order record, so later loads sort that app by it.
 */
package com.lorvirel.appstore.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorvirel.appstore.ad.AdManager
import com.lorvirel.appstore.ad.model.AdTaskContentModel
import com.lorvirel.appstore.adapter.setup.ViewBindings
import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.architecture.db.entity.AppBlack
import com.lorvirel.appstore.architecture.db.entity.AppOrder
import com.lorvirel.appstore.base.ListViewModel
import com.lorvirel.appstore.json.GlobalConfig
import com.lorvirel.appstore.json.model.AppInfo
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.upgrade.UpgradeListViewModel
import com.lorvirel.common.ext.logInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppListViewModel : ListViewModel<AppInfo>() {
	val adData = MutableLiveData<MutableList<AdTaskContentModel>?>()

	private fun loadAdTasks() {
		launch {
			// The ad lookup runs on IO. A null task or an empty content list returns early and
			// leaves adData unchanged.
			val adTaskModel = withContext(Dispatchers.IO) {
				AdManager.instance.getAdTask(9)?.adTaskModel
			} ?: return@launch
			val adTaskContentModelList = adTaskModel.adTaskContentModelList
			if (adTaskContentModelList.isNullOrEmpty()) {
				return@launch
			}
			// Each content item takes the task's open type and a fixed height span before the list
			// is posted.
			adTaskContentModelList.forEach {
				it.openMaterielType = adTaskModel.openMaterielType
				it.heightSpan = ViewBindings.Dimens.size180
			}
			adData.value = adTaskContentModelList.toMutableList()
		}
	}

	fun loadAppList(whiteListResults: (suspend CoroutineScope.() -> MutableList<String>)? = null) {
		launch {
			// 获取已安装应用列表
			val appList = withContext(Dispatchers.IO) {
				// 查询黑名单应用列表
				val blackList = AppDatabase.instance.getBlackList()
				// 查询应用排序信息
				val appOrders = AppDatabase.instance.getOrders()
				// The whitelist lambda runs inside the IO context with the launch coroutine as
				// receiver. With no lambda, no app is marked white.
				val whiteList = whiteListResults?.invoke(this@launch)
				val appList = PackageUtil.getAllApps(filterSystemApps = GlobalConfig.filterSystemApp) {
					if (!GlobalConfig.filterSystemApp) {
						true
					} else if ("com.syvovio.appstore" == "com.gxyx.appstore") {
						it != "com.ccdt.app.tv.tvspeech"
					} else {
						true
					}
				}
				val newAppList = arrayListOf<AppInfo>()
				appList.forEach {
					if (blackList != null) {
						// A fresh AppBlack with only the package name set is used for contains, so
						// a match relies on AppBlack's equals.
						val appBlack = AppBlack()
						appBlack.apkpkgname = it.apkpkgname
						if (blackList.contains(appBlack)) {
							logInfo(
								"getAppList",
								" 跳过黑名单应用 ${it.apkpkgname} "
							)
							return@forEach
						}
					}
					val inWhiteList = whiteList?.contains(it.apkpkgname) ?: false
					if (inWhiteList) {
						logInfo(
							"getAppList", " 白名单应用 ${it.apkpkgname} "
						)
						it.white = 1
					}
					// 查询升级应用
					val upgradeInfo = UpgradeListViewModel.instance.findUpgradeInfo(it.apkpkgname)
					if (upgradeInfo != null) {
						// Equal version codes mean the upgrade is already installed, so its
						// download record and upgrade entry are removed. For example, installed 5
						// against upgrade 6 marks the app upgradable to version 6.
						if (it.apkvercode.toInt() == upgradeInfo.apkvercode.toInt()) {
							AppDatabase.instance.deleteDownloadByPackage(upgradeInfo.apkpkgname)
							UpgradeListViewModel.instance.removeUpgrade(upgradeInfo.apkpkgname)
						} else {
							it.isUpgrade = true
							it.upgradeVersion = upgradeInfo.apkvername
							it.upgradeVercode = upgradeInfo.apkvercode
						}
					}
					// -2 marks a missing order list and indexOf gives -1 for an absent package.
					// Both fail the check below, so orderTime keeps its default.
					var orderIndex = -2
					appOrders?.let { orders ->
						val appOrder = AppOrder()
						appOrder.packageName = it.apkpkgname
						orderIndex = orders.indexOf(appOrder)
					}
					if (orderIndex > -1) {
						it.orderTime = appOrders!![orderIndex].time
					}
					newAppList.add(it)
				}
				if (newAppList.size > 1) {
					newAppList.sortWith(OrderTimeComparator())
				}
				newAppList
			}
			// Assigning value from here runs after withContext returns, and ad loading starts only
			// once the list is posted.
			getListData().value = filterDuplicateApps(appList, "ch" == "haier")
			// load ad data
			loadAdTasks()
		}
	}

	private class OrderTimeComparator : Comparator<AppInfo> {
		override fun compare(first: AppInfo, second: AppInfo): Int {
			// The arguments are reversed so the larger time sorts first: times 100 and 300 order
			// as 300, 100.
			return compareValues(second.orderTime, first.orderTime)
		}
	}

	/**
	 * 过滤app 过滤多个，留一个
	 */
	fun filterDuplicateApps(al: ArrayList<AppInfo>, open: Boolean): ArrayList<AppInfo> {
		if (!open) {
			return al
		}
		val filterResult = ArrayList<AppInfo>()
		for (info in al) {
			// The first occurrence is always kept. A later equal entry is dropped only when its
			// package name matches the literal below.
			if (!filterResult.contains(info)) {
				filterResult.add(info)
			} else if (info.apkpkgname != "com.haier.tv.speakingtest") {
				filterResult.add(info)
			}
		}
		return filterResult
	}

	fun insertAppOrder(packageName: String) {
		// This scope is separate from the ViewModel's, so the write is not cancelled when the
		// ViewModel is cleared.
		CoroutineScope(Dispatchers.IO).launch {
			AppDatabase.instance.saveAppOrder(packageName)
		}
	}
}
