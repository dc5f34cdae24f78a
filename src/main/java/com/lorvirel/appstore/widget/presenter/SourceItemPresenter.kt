/*
 * Presents a source item with the given layout, passing the click listener as ComponentPresenter's
 * sectionTitle.
 */
package com.lorvirel.appstore.widget.presenter

import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ItemClickListener

class SourceItemPresenter(layoutId: Int, clickListener: ItemClickListener?) :
    ComponentPresenter(layoutId, sectionTitle = clickListener)
