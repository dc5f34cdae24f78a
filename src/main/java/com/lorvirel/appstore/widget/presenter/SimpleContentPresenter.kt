/*
 * Passes its layout id and listener to ComponentPresenter as layoutId and sectionTitle and adds no
 * behaviour of its own.
 */
package com.lorvirel.appstore.widget.presenter

import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ItemClickListener

class SimpleContentPresenter constructor(layoutId: Int, listener: ItemClickListener?) :
    ComponentPresenter(layoutId, sectionTitle = listener)
