/*
 * Picks one of two presenters for each community asset: assets with a null or empty bindAppPkg get
 * the video card, and all others get the app card. Both presenters are built once in init with the
 * same play detector and click listener. Every item of one kind therefore shares a single
 * presenter instance.
 */
package com.lorvirel.appstore.widget.presenter

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector

import com.lorvirel.widget.R
import com.lorvirel.appstore.adapter2.ItemClickListener
import com.lorvirel.appstore.json.model.video.CommunityAssetModel
import com.lorvirel.appstore.widget.video.list.PageListPlayDetector

class CommunityPresenterSelector(private val pageListPlayDetector: PageListPlayDetector?, private val itemClickListener: ItemClickListener?) : PresenterSelector() {

    private var presenters: ArrayList<Presenter>

    init {
        // Order matters here: getPresenter returns slot 0 for video assets and slot 1 for app
        // assets.
        presenters = ArrayList<Presenter>(2).also {
            it.add(CommunityVideoPresenter(R.layout.item_community, pageListPlayDetector, itemClickListener))
            it.add(CommunityAppPresenter(R.layout.item_community_app, pageListPlayDetector, itemClickListener))
        }
    }

    override fun getPresenter(item: Any): Presenter {
        // Any item that is not a CommunityAssetModel throws ClassCastException here.
        val assetModel = item as CommunityAssetModel
        return if (assetModel.bindAppPkg.isNullOrEmpty()) {
            // 视频Presenter
            presenters[0]
        } else {
            // app Presenter
            presenters[1]
        }
    }
}
