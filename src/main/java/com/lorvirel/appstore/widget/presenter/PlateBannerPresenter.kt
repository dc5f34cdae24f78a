/*
 * Binds a plate card that shows one promotional banner, chosen by which apps are installed.
 * bindItem works out whether the package in the plate's own config is installed, taking it from
 * the payload on a partial refresh and otherwise from the installed-package list or PackageUtil.
 * bindBannerList then shows the first banner whose app is missing, falling back to plate.config.
 * It stores the chosen index in plate.bannerPosition, with -1 meaning the config. That lets a
 * "stayRefresh" payload in isPayloadCompatible report the same item's exposure again without
 * rebinding.
 */
package com.lorvirel.appstore.widget.presenter

import androidx.databinding.ViewStubProxy
import androidx.fragment.app.Fragment
import androidx.leanback.widget.Presenter

import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.PlateDetailBinding8
import com.lorvirel.appstore.json.model.contentPage.PlateDetail
import com.lorvirel.appstore.json.model.contentPage.PlateDetailConfig
import com.lorvirel.appstore.report.point.StayItemModel
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.install.InstallManager
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.glide.GlideLoader

import dradelor.sdk.support.ui.R

class PlateBannerPresenter(private val fragment: Fragment?) :
    AbstractStubPresenter(com.lorvirel.appstore.R.layout.item_home_banner) {


    /**
     * Holds the binding of the most recently bound holder. bindPlateConfig draws into it, and it
     * becomes null on unbind, so nothing is drawn afterwards.
     */
    private var binding: PlateDetailBinding8? = null

    /**
     * Read once when the presenter is built. When it is null or empty, each lookup falls back to
     * PackageUtil.isInstalled.
     */
    private val installedPackages = InstallManager.instanceLazy.installedPackages

    override fun findTitleStub(holder: ComponentViewHolder): ViewStubProxy {
        TODO("Not yet implemented")
    }



    override fun bindItem(viewHolder: Presenter.ViewHolder, item: Any, payloads: List<Any>?) {
        super.bindItem(viewHolder, item, payloads)
        binding = (viewHolder as ComponentViewHolder).binding as PlateDetailBinding8
        item as PlateDetail
        this@PlateBannerPresenter.logDebug(
            "showPlate", "${item.bannerPosition} ${item.config?.packageName}"
        )
        var isInstall = false
        // Inside the block, `this` is the config's package name; the block still runs when that
        // name is null.
        item.config?.packageName.apply {
            // With no payloads this is a full bind, so install state is looked up locally.
            isInstall = if(payloads.isNullOrEmpty()){
                if (installedPackages.isNullOrEmpty()) {
                    PackageUtil.isInstalled(packageName = this)
                } else {
                    installedPackages.contains(this)
                }

            }else{
                // A partial refresh carries the install state as the first element of the first payload
                ((payloads[0] as? ArrayList<*>)?.get(0) as? Boolean) ?: false
            }
            this@PlateBannerPresenter.logDebug("showPlate", "${this} isInstall ${isInstall}")
        }
        // For example, if the config app is not installed, isInstall is false, the banner loop is
        // skipped and the config is shown.
        bindBannerList(item, isInstall)
    }

    private fun bindBannerList(plate: PlateDetail, isInstall: Boolean) {
        val banners = plate.banner
        var position = -1
        // Show the first banner whose app is not installed, otherwise the default config
        if (isInstall && banners != null && banners.isNotEmpty()) {
            // Example: banners [A installed, B missing, C missing] give position 1, so B is shown
            // and its index is stored.
            for (index in 0 until banners.size) {
                val plateDetail = banners[index]
                this@PlateBannerPresenter.logDebug("showPlate","轮播index：${index} package:${plateDetail.packageName}  ")

                val bannerAppMissing = if (installedPackages.isNullOrEmpty()) {
                    !PackageUtil.isInstalled(packageName = plateDetail.packageName)
                } else {
                    !installedPackages.contains(plateDetail.packageName)
                }
                if (bannerAppMissing) {
                    this@PlateBannerPresenter.logDebug(
                        "showPlate",
                        "当前展示banner包名 ${plateDetail.packageName} position:${index}"
                    )
                    position = index
                    plate.bannerPosition = position
                    bindPlateConfig(plateDetail)
                    break
                }
                this@PlateBannerPresenter.logDebug("showPlate","${plateDetail.packageName} 已安装，跳过")

            }
        }
        // Position is still -1 when the config app is not installed, the banner list is null or
        // empty, or every banner app is installed.
        if (position == -1) {
            this@PlateBannerPresenter.logDebug("showPlate","展示默认的")
            // Storing -1 makes a later "stayRefresh" report the config rather than a banner.
            plate.bannerPosition = position
            bindPlateConfig(plate.config)
        }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        super.onUnbindViewHolder(viewHolder)
        this.binding = null
    }

    /**
     * A null config draws nothing and reports no exposure.
     */
    private fun bindPlateConfig(config: PlateDetailConfig?) {
        config ?: return
        config.apply {
            // Each time a config is drawn, its exposure is reported with type 2.
            reportShowMonitor(2, null, true)
            binding?.subscriptView?.run {
                backColor = cornerColor
                text = cornerContent
                style = cornerStyle
            }
            binding?.titleView?.run {
                this.text = posterTitle
                setShowPlate(showTitle)
            }
            GlideLoader.loadImage(
                poster,
                binding?.gifView,
                R.color.white_10,
                R.color.white_10,
                false,
                fragment
            )
        }
    }

    /**
     * A "stayRefresh" payload reports the exposure of whatever bannerPosition points to and
     * returns true, even when that item is null and nothing is reported.
     */
    override fun isPayloadCompatible(payload: Any, data: Any): Boolean {
        if (payload is String) {
            if (payload == "stayRefresh") {
                data as PlateDetail
                val shownPosition = data.bannerPosition
                ((if (shownPosition == -1) data.config else data.banner?.get(shownPosition))
                    ?: return true).reportShowMonitor(2, null, true)
                return true
            }
        }
        // Every other payload is left to the parent's rules.
        return super.isPayloadCompatible(payload, data)
    }
    override fun findSubscriptStub(holder: ComponentViewHolder): ViewStubProxy {
        TODO("Not yet implemented")
    }

}
