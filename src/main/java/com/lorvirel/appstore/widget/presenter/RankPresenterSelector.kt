/*
 * Maps RankAppModel rows to presenters by styleType. Title, normal and more rows each get their
 * own presenter, built once and then reused.
 */
package com.lorvirel.appstore.widget.presenter

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ItemClickListener
import com.lorvirel.appstore.json.model.RankAppModel

class RankPresenterSelector(
    private val itemClickListener: ItemClickListener?
) : PresenterSelector() {

    private val presenters = ArrayList<Presenter>(3)

    /**
     * The add order fixes the indices that getPresenter relies on: 0 is the title, 1 the normal
     * item and 2 the more row.
     */
    init {
        presenters.add(RankTitlePresenter())

        presenters.add(RankItemPresenter(itemClickListener))

        presenters.add(ComponentPresenter(R.layout.item_rank_more, null, itemClickListener))
    }

    override fun getPresenter(item: Any): Presenter? {
        item as RankAppModel

        if (item.styleType == RankAppModel.TITLE) return presenters[0]
        if (item.styleType == RankAppModel.NORMAL) return presenters[1]
        if (item.styleType == RankAppModel.MORE) return presenters[2]

        // An unrecognized styleType gets no presenter, and an item that is not a RankAppModel
        // fails the cast above.
        return null
    }
}
