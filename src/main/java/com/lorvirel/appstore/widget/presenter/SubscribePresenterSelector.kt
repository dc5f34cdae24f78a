/*
 * Routes subscription-page items by class. Section titles and insert rows use plain
 * ComponentPresenters with their own layouts, and SubscribeModel entries use
 * SubscribeContentPresenter; all three share one click listener.
 */
package com.lorvirel.appstore.widget.presenter

import com.lorvirel.appstore.R
import com.lorvirel.appstore.model.SectionTitleModel
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ItemClickListener
import com.lorvirel.appstore.json.model.subscribe.SubscribeInsertModel
import com.lorvirel.appstore.json.model.subscribe.SubscribeModel

class SubscribePresenterSelector(itemClickListener: ItemClickListener) :  ClassPresenterSelector() {
    init {
        addPresenter(SectionTitleModel::class.java, ComponentPresenter(R.layout.item_subscribe_title, sectionTitle = itemClickListener))
        addPresenter(SubscribeModel::class.java, SubscribeContentPresenter(itemClickListener))
        addPresenter(SubscribeInsertModel::class.java, ComponentPresenter(R.layout.item_subscribe_insert, sectionTitle = itemClickListener))
    }
}
