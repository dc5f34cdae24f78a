/*
 * Picks a Leanback Presenter for each item by the item's exact runtime class, and keeps every
 * distinct registered presenter for getPresenters. Register classes through addPresenter before an
 * adapter asks for presenters, because an item whose class has no entry makes getPresenter throw.
 */
package com.lorvirel.appstore.widget.presenter

import androidx.collection.ArrayMap
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector

open class ClassPresenterSelector : PresenterSelector() {
    private val mPresenters = ArrayList<Presenter>()
    private val mClassMap: ArrayMap<Class<*>, Presenter> = ArrayMap<Class<*>, Presenter>()
    private val mRowPresenterMaps = ArrayMap<Class<*>, ArrayMap<Class<*>, Presenter>>()
    /**
     * Re-adding a class replaces its presenter in the map. The list keeps each presenter instance
     * once, even when several classes share it.
     */
    fun addPresenter(cls: Class<*>, presenter: Presenter) {
        mClassMap[cls] = presenter
        if (!mPresenters.contains(presenter)) {
            mPresenters.add(presenter)
        }
    }


    override fun getPresenter(item: Any): Presenter {
        // Matching is by exact class, so a subclass of a registered class finds nothing here.
        var presenter: Presenter? = mClassMap[item.javaClass]
        if (presenter != null) {
            return presenter
        }
        val presenters = mRowPresenterMaps[item.javaClass]
        if (presenters != null) {
            if (presenters.size == 1) {
                return presenters.valueAt(0)
            }
            if (presenters.size > 1) {
                if (item !is ListRow) {
                    throw NullPointerException("presenter == null, please add presenter to PresenterSelector")
                }
                // 按行内 Presenter 的类及其父类依次查找
                var clazz: Class<*>? = item.adapter.getPresenter(item).javaClass
                do {
                    presenter = presenters[clazz!!]
                    clazz = clazz.superclass
                } while (presenter == null && clazz != null)
            }
        }
        // When nothing is found, this throws NullPointerException with the item's class in the
        // message instead of returning a fallback.
        return presenter
            ?: throw NullPointerException("presenter == null, please add presenter to PresenterSelector ${item.javaClass}")
    }

    override fun getPresenters(): Array<Presenter> {
        return mPresenters.toTypedArray()
    }

}
