/*
 * Makes a component presenter for any layout id, passing the click listener as its sectionTitle
 * argument.
 */
package com.lorvirel.appstore.widget.presenter

import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ItemClickListener

class ViewTypePresenter(id: Int, listener: ItemClickListener?) : ComponentPresenter(
        layoutId = id, sectionTitle = listener
)
