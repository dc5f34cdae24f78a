/*
 * Picks a presenter for home page items by type and by layout fields. Each presenter is built once
 * and reused. Items that are neither PlateData nor PlateDetail get null.
 */
package com.lorvirel.appstore.widget.presenter

import androidx.fragment.app.Fragment
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import com.lorvirel.appstore.R
import com.lorvirel.appstore.json.model.contentPage.PlateData
import com.lorvirel.appstore.json.model.contentPage.PlateDetail

class PlateDetailPresenterSelector(private var fragment: Fragment?) : PresenterSelector() {
    /**
     * getPresenter reads entries by position, so the order of the adds in init must stay as it is.
     */
    private val presenters = ArrayList<Presenter>(5)
    fun setFragment(fragment: Fragment?) {
        // Only this field changes; the presenters built in init received the fragment passed to
        // the constructor.
        this.fragment = fragment
    }

    init {
        presenters.add(PlatePresenter(fragment, R.layout.item_home_plate))
        presenters.add(PlateBannerPresenter(fragment))
        presenters.add(GifPlatePresenter(fragment, layoutId = R.layout.item_home_gif))
        presenters.add(PlateDataPresenter(fragment))
        presenters.add(HomeVerticalPresenter(fragment))
        presenters.add(HomeVideoPresenter(fragment, R.layout.item_home_video))
    }

    override fun getPresenter(item: Any): Presenter? {
        if (item is PlateData) {
            return if (item.style == 0) presenters[3] else presenters[4]
        } else if (item is PlateDetail) {
            val presenter: Presenter
            if (item.banner == null) {
                val asset = item.config
                // Plates without a banner are checked in this order. For example, an assetId with
                // sizeX 6 and sizeY 4 gets the video presenter, sizeY 2 with posterType 2 gets the
                // gif presenter, and anything else gets the plain plate presenter.
                presenter = if (!asset?.assetId.isNullOrEmpty() && item.sizeX == 6 && (item.sizeY == 3 || item.sizeY == 4)) {
                    presenters[5]
                } else if (asset != null && asset.posterType == 2) {
                    presenters[2]
                } else {
                    presenters[0]
                }
            } else {
                presenter = presenters[1]
            }

            return presenter
        }

        return null
    }
}
