/*
 * Base for topic list screens: it binds each item's download button to a DownloadInfo built by the
 * shared view model, routes clicks to an open-or-download decision and refreshes rows when a
 * package is uninstalled. bindDownloadButton sets the button tag, the click handler and the
 * starting state. It registers a download-state observer the first time each button is bound.
 * Later binds only replace the callback in stateCallbacks, which that observer reads when an event
 * arrives. onViewCreated subscribes to install events, and onDestroyView removes download
 * observers and empties the map so the next view starts fresh.
 */
package com.lorvirel.appstore.newUI.detail

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorvirel.appstore.adapter.ItemBinder
import com.lorvirel.appstore.base.PagingFragment
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.download.entity.InstallEvent
import com.lorvirel.appstore.json.model.TopicModel
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.ext.checkAppPaid
import com.lorvirel.appstore.utils.ext.down
import com.lorvirel.appstore.utils.ext.notify
import com.lorvirel.appstore.utils.ext.setClickWithTrigger
import com.lorvirel.appstore.utils.upgrade.UpgradeListViewModel
import com.lorvirel.appstore.viewmodel.SpecialViewModel
import com.lorvirel.widget.ProgressButton

/**
 * 专题页面基类：负责专题应用下载按钮的状态、点击处理以及卸载事件后的列表刷新。
 */
abstract class TopicFragment : PagingFragment<TopicModel, SpecialViewModel>(), ItemBinder<TopicModel> {

	// One state observer per button; each bind replaces the callback it forwards to.
	private val stateCallbacks = HashMap<ProgressButton, (DownloadInfo) -> Unit>()

	override fun getViewModel(): Class<SpecialViewModel> {
		return SpecialViewModel::class.java
	}

	override fun bind(binding: ViewDataBinding, data: TopicModel, position: Int, payloads: List<Any?>) {
		super<ItemBinder>.bind(binding, data, position, payloads)
	}

	override fun bind(dataBinding: ViewDataBinding, data: TopicModel, position: Int) {
		// 默认不做绑定，由子类处理
	}

	override fun initViewModel() {
		// The view model is scoped to the activity, so every fragment in that activity shares it
		// and its special title and description.
		mViewModel = ViewModelProvider(requireActivity()).get(getViewModel())
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Clearing the map after removing observers drops buttons from the destroyed view, and the
		// first put for a button in a new view registers a new observer.
		mViewModel.getDownloadManager()?.removeObservers(viewLifecycleOwner)
		stateCallbacks.clear()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// 观察安装事件
		observeInstallEvents()
	}

	/**
	 * 绑定下载按钮的状态与点击事件
	 */
	protected open fun bindDownloadButton(
		data: TopicModel,
		progressButton: ProgressButton,
		downView: View,
		idx: Int
	) {
		var downApp = mViewModel.toDownloadInfo(data).apply {
			pointChannel = mViewModel.specialDesc
			pointTitle = mViewModel.specialTitle
			pointType = 1
			isSpecial = true
		}

		// When a download manager exists, its result replaces downApp; without one the locally
		// built object is kept.
		downApp = mViewModel.getDownloadManager()?.updateDownloadInfo(downApp) ?: downApp
		progressButton.tag = idx
		downView.setClickWithTrigger {
			// It is refreshed again on each click, so a click does not act on info from bind time.
			downApp = mViewModel.getDownloadManager()?.updateDownloadInfo(downApp) ?: downApp
			handleDownloadClick(downApp)
		}

		val versionCode = PackageUtil.getVersionCode(requireActivity(), downApp.apkpkgname)
		val serviceVersion = downApp.apkvercode.toInt()
		val containsUpgrade = UpgradeListViewModel.instance.containsUpgrade(downApp)
		// With installed 5 and server 7: not in the upgrade list, it shows as installed; in the
		// list, it goes to the else branch. A negative versionCode fails both tests.
		if ((versionCode in 0..serviceVersion && !containsUpgrade) || versionCode >= serviceVersion) {
			downApp.state = IDownloadManager.MODEL_INSTALL_SUCCESS
			progressButton.notify(downApp, true)
		} else {
			// 如果在升级列表中，确保DownloadInfo的升级状态正确
			if (containsUpgrade) {
				downApp.downloadtype = 100
			}
			val onState: (DownloadInfo) -> Unit = { info ->
				if (data.uuidStr == info.uuidStr) {
					// The tag is set to idx on every bind, so this callback stops updating the
					// button once the button shows another position.
					if (progressButton.tag == idx) {
						downApp = info
						progressButton.notify(info, true)
					}
				}
			}
			// put returns null only on a button's first bind, so each button gets at most one
			// observer, and that observer always calls the latest callback.
			if (stateCallbacks.put(progressButton, onState) == null) {
				mViewModel.getDownloadManager()?.observeState(viewLifecycleOwner) {
					stateCallbacks[progressButton]?.invoke(it.downApp)
				}
			}
			// 统一更新按钮状态（安装/打开/更新）
			progressButton.notify(downApp, true)
		}
	}

	/**
	 * 处理下载/安装按钮点击的核心逻辑。
	 *   1. 优先检测已安装状态
	 *   2. 若已安装则打开应用，否则检查付费后开启下载流程
	 */
	open fun handleDownloadClick(downApp: DownloadInfo) {
		// 首先检查应用是否已安装且有相同版本，避免触发不必要的支付环节
		val versionCode = PackageUtil.getVersionCode(requireActivity(), downApp.apkpkgname)
		val serviceVersion = downApp.apkvercode.toInt()
		val containsUpgrade = UpgradeListViewModel.instance.containsUpgrade(downApp)
		// 检查是否可以直接打开应用
		val isInvalidVersion = (versionCode in 0..serviceVersion) && !containsUpgrade
		val isAlreadyInstalled = versionCode >= serviceVersion
		// The same test as in bindDownloadButton, so a button shown as installed opens the app on
		// click.
		if (isInvalidVersion || isAlreadyInstalled) {
			PackageUtil.runApp(
				requireActivity(),
				downApp.apkpkgname,
				downApp.isDefaultApp(),
				downApp.esAction
			)
		} else {
			requireActivity().checkAppPaid(downApp) {
				// If the fragment has detached by the time the payment check calls back, activity
				// is null and no download starts.
				this@TopicFragment.activity?.apply {
					// 如果是已安装状态的应用，需要重置状态为未安装状态，以允许下载或升级
					if (downApp.state == IDownloadManager.MODEL_INSTALL_SUCCESS) {
						// Resetting the state lets down start a download for an app that was
						// marked installed.
						downApp.state = IDownloadManager.MODEL_NEW
					}
					down(downApp, mViewModel.getDownloadManager())
				}
			}
		}
	}

	/**
	 * Subscribe to install events and update UI
	 */
	open fun observeInstallEvents() {
		// The subscription is tied to viewLifecycleOwner, so it ends with the view and is made
		// again in each onViewCreated.
		EventBus.getInstance()
			.with<InstallEvent>(InstallEvent::class.java)
			.observe(viewLifecycleOwner, Observer { event: InstallEvent ->
				handleInstallEvent(event)
			})
	}

	/**
	 * Handle install events
	 */
	private fun handleInstallEvent(event: InstallEvent) {
		if (event is InstallEvent.Uninstall) {
			// Find the positions of the uninstalled package and refresh them
			val specialModel = mViewModel.getSpecialLiveData().value
			val app = specialModel?.app
			if (app != null) {
				// List indices are used as adapter positions. Each matching entry is notified, and
				// its rebind re-reads the installed version.
				for (i in app.indices) {
					val appItem = app[i]
					if (appItem.apkpkgname == event.packageName) {
						getBaseGridView().adapter?.notifyItemChanged(i)
					}
				}
			}
		}
	}
}
