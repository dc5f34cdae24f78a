package com.lorvirel.appstore.widget.presenter

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector

/**
 * Picks a row's presenter by the class of its item: the presenter added for that class, else the
 * one added for its nearest superclass. An item of a class with none gets null.
 */
open class TypePresenterSelector : PresenterSelector() {

    private val presenters = LinkedHashMap<Class<*>, Presenter>()

    fun addPresenter(cls: Class<*>, presenter: Presenter) {
        presenters[cls] = presenter
    }

    override fun getPresenter(item: Any?): Presenter? {
        var cls: Class<*>? = item?.javaClass
        while (cls != null) {
            presenters[cls]?.let { return it }
            cls = cls.superclass
        }
        return null
    }

    override fun getPresenters(): Array<Presenter> = presenters.values.distinct().toTypedArray()
}
