/*
 * Picks a presenter for each search result by item type, from three presenters built once and
 * shared by every item.
 */
package com.lorvirel.appstore.widget.presenter

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import com.lorvirel.appstore.json.model.SearchApp
import com.lorvirel.appstore.json.model.SearchKeyModel

class SearchPresenterSelector : PresenterSelector() {

    private val presenters = ArrayList<Presenter>(2)

    init {
        presenters.add(SearchRecommendPresenter())
        presenters.add(SearchPosterPresenter())
        presenters.add(SearchKeyPresenter())
    }

    /**
     * An item that is neither a SearchApp nor a SearchKeyModel gets null.
     */
    override fun getPresenter(item: Any): Presenter? {
        return when (item) {
            is SearchApp -> {
                // styleType "1" uses the poster presenter; "2", any other value and null all use
                // the recommend presenter.
                if (item.styleType == "1") {
                    presenters[1]
                } else if (item.styleType == "2") {
                    presenters[0]
                } else {
                    presenters[0]
                }
            }
            is SearchKeyModel -> {
                presenters[2]
            }
            else -> null
        }
    }
} //class SearchPresenterSelector
