/*
 * Chooses a detail-page presenter by item class: AssetModel items go to AssetPresenter and
 * DetailDescriptionModel items to a plain image-layout ComponentPresenter, both with the same
 * click listener.
 */
package com.lorvirel.appstore.widget.presenter

import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ItemClickListener
import com.lorvirel.appstore.json.model.DetailDescriptionModel
import com.lorvirel.appstore.widget.video.AssetModel

class DetailPresenterSelector(
    private val itemClickListener: ItemClickListener?
) : ClassPresenterSelector() {

    init {
        // 添加Asset的Presenter
        addPresenter(AssetModel::class.java, AssetPresenter(itemClickListener))

        addPresenter(DetailDescriptionModel::class.java, ComponentPresenter(R.layout.item_detail_asset_img, null, itemClickListener))
    }
}
