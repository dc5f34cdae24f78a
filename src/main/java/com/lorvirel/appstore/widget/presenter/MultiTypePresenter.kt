/*
 * Chooses a presenter by item class. AssetModel items get a video presenter bound to the activity,
 * and String items get a plain sale layout presenter.
 */
package com.lorvirel.appstore.widget.presenter

import androidx.fragment.app.FragmentActivity
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.widget.video.AssetModel

class MultiTypePresenter(private val activity: FragmentActivity) : ClassPresenterSelector() {

    init {
        addPresenter(AssetModel::class.java, SaleVideoPresenter(activity))
        addPresenter(String::class.java, ComponentPresenter(R.layout.item_sale_main))
    }
}
