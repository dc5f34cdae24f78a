/*
 * Loads one page of community assets. It stores the community name and turns each asset into an
 * AssetModel for the video list.
 */
package com.lorvirel.appstore.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorvirel.appstore.base.ListViewModel
import com.lorvirel.appstore.repository.CommunityRepository
import com.lorvirel.appstore.json.model.video.CommunityAssetModel
import com.lorvirel.appstore.widget.video.AssetModel

/**
 * 服务社区专区ViewModel
 */
class CommunityListViewModel : ListViewModel<CommunityAssetModel>() {

    private val communityRepo = CommunityRepository()

    val assetSourceList = MutableLiveData<List<AssetModel>>()

    //分类名称
    var communityName = ""

    /**
     * The trailing block fetches the requested page from the repository, and the block before it
     * handles the response.
     */
    fun getCommunityData(page: Int) {
        launchUI2(getListData(), {
            // A response without data returns early, so the name and both lists keep their
            // previous values.
            val data = it.data ?: return@launchUI2
            communityName = data.communityName
            data.assets?.let { assets ->
                val tempList = mutableListOf<AssetModel>()
                assets.forEach { asset ->
                    AssetModel(asset.id.toString(), asset.assetName, asset.cover, asset.duration
                    ).also {
                        // Each asset keeps a reference to its own AssetModel, which links list
                        // rows to their playback entries.
                        asset.assetModel = it
                        tempList.add(it)
                    }
                }
                assetSourceList.value = tempList
                // The asset list is set after assetSourceList, so both lists are in the same order
                // when the list data changes.
                getListData().value = assets
            }
        }) {
            communityRepo.getData(page)
        }
    }
}
