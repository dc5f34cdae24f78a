/*
 * Picks a presenter by item type: ShortVideoAppModel gets the ShortVideoPresenter and
 * LongVideoAppModel gets the SearchLongVideoPresenter. Each presenter is built once in init and
 * shared by every item of its type, and any other item gets null.
 */
package com.lorvirel.appstore.widget.presenter

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import com.lorvirel.appstore.json.model.videoapp.LongVideoAppModel
import com.lorvirel.appstore.json.model.videoapp.ShortVideoAppModel

class VideoAppPresenterSelector : PresenterSelector() {

    private var presenters = ArrayList<Presenter>(2)

    init {
        presenters.add(ShortVideoPresenter())
        presenters.add(SearchLongVideoPresenter())
    }

    override fun getPresenter(item: Any): Presenter? {
        return when (item) {
            is ShortVideoAppModel -> {
                presenters[0]
            }
            is LongVideoAppModel -> {
                presenters[1]
            }
            else -> {
                null
            }
        }
    }
}
