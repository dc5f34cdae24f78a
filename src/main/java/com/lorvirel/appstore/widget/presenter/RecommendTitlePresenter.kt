/*
 * Renders a recommendation section title and shows or hides its image on
 * SearchRecommendSelectEvent broadcasts. Each created holder registers its own forever observer on
 * the shared EventBus channel and keeps it in a map keyed by its binding. onUnbindViewHolder
 * removes that holder's observer from the channel.
 */
package com.lorvirel.appstore.widget.presenter

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.Presenter
import androidx.lifecycle.Observer
import com.lorvirel.appstore.model.SectionTitleModel
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.SimpleTextBinding2
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.SearchRecommendSelectEvent

class RecommendTitlePresenter : ComponentPresenter(com.lorvirel.appstore.R.layout.item_recommend_title) {

    /**
     * One observer per holder. Each createViewHolder creates one that captures that holder's
     * binding; this field holds the most recently created one.
     */
    private var selectObserver: Observer<SearchRecommendSelectEvent>? = null

    /**
     * Maps each binding to its observer, so unbind can remove the right one from the channel.
     */
    private val selectObservers = HashMap<ViewDataBinding, Observer<SearchRecommendSelectEvent>>()

    /**
     * Set to the EventBus singleton on every createViewHolder; while it is still null, unbind
     * unregisters nothing.
     */
    private var eventBus: EventBus? = null

    override fun onBindViewHolder(
        viewHolder: Presenter.ViewHolder,
        item: Any,
        payloads: MutableList<Any>?
    ) {
        super.onBindViewHolder(viewHolder, item, payloads)
        val componentViewHolder = viewHolder as ComponentViewHolder
        val titleBinding = componentViewHolder.binding as SimpleTextBinding2
        val titleModel = item as SectionTitleModel
        // Binding only sets the label text; the image's visibility is left to the event observer.
        titleBinding.label.text = titleModel.title
    }

    override fun createViewHolder(binding: ViewDataBinding): ComponentViewHolder {
        val textBinding = binding as SimpleTextBinding2
        eventBus = EventBus.getInstance()

        selectObserver =
            Observer {
                applyVisibility(binding, it)
            }
        selectObservers[binding] = selectObserver!!

        // observeForever keeps the observer active regardless of any lifecycle, so it stays
        // registered until onUnbindViewHolder removes it.
        eventBus?.run {
            val selectObserverLive = this.with(SearchRecommendSelectEvent::class.java)
            selectObserver!!.run {
                selectObserverLive.observeForever(this)
            }
        }

        return super.createViewHolder(binding)
    }

    /**
     * 是否可见
     */
    private fun applyVisibility(binding: ViewDataBinding, event: SearchRecommendSelectEvent) {
        // An isShow of false or null hides the image.
        if (event.isShow == true) {
            (binding as SimpleTextBinding2).image.visibility = View.VISIBLE
        } else {
            (binding as SimpleTextBinding2).image.visibility = View.GONE
        }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        super.onUnbindViewHolder(viewHolder)
        // Removing the observer from the map first means each observer is unregistered at most
        // once.
        val observer = selectObservers.remove((viewHolder as ComponentViewHolder).binding)
        if (eventBus != null && observer != null) {
            eventBus!!.with(SearchRecommendSelectEvent::class.java)
                .removeObserver(observer)
        }
        // Only this holder's observer is removed; observers of other holders stay registered.
        selectObserver = null
    }
}
