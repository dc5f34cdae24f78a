/*
 * Binds a content plate: it reports a show event, fills the corner badge and title stubs from the
 * plate's config, then loads the poster. Subclasses change which stubs and image view are used by
 * overriding findTitleStub, findSubscriptStub, loadPoster and getImageView, which bindItem and
 * onUnbindViewHolder call. A "stayRefresh" payload only re-sends the show report. Unbinding clears
 * any Glide request on the poster view.
 */
package com.lorvirel.appstore.widget.presenter

import android.os.Build
import android.widget.ImageView
import androidx.databinding.ViewStubProxy
import androidx.fragment.app.Fragment
import androidx.leanback.widget.Presenter
import com.bumptech.glide.Glide
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.PlateDetailBinding4
import com.lorvirel.appstore.json.model.contentPage.PlateDetail
import com.lorvirel.appstore.utils.ext.tryCatch
import com.lorvirel.common.glide.GlideLoader

/**
 * The fragment may be null. Then poster loads get no fragment and unbinding skips clearing the
 * image.
 */
open class PlatePresenter(val fragment: Fragment?,layoutId:Int) :AbstractStubPresenter(layoutId) {


    override fun bindItem(viewHolder: Presenter.ViewHolder, item: Any, payloads: List<Any>?) {
        super.bindItem(viewHolder, item, payloads)
        val holder = viewHolder as ComponentViewHolder
        item as PlateDetail
        // A null config skips the report and both stubs, but loadPoster still runs and receives a
        // null poster.
        item.config?.let {
            it.reportShowMonitor(2, null, true)
        }


        item.config?.let {
            bindSubscriptStub(it.cornerColor,it.cornerStyle,it.cornerContent,holder)
            bindTitleStub(it.showTitle,it.posterTitle,holder)
        }


        // Runs last, after the stubs are bound.
        loadPoster(item,viewHolder)
    }

    /**
     * The string payload "stayRefresh" re-sends the same show report as bindItem and returns true.
     * Any other payload is decided by the base class.
     */
    override fun isPayloadCompatible(payload: Any, data: Any): Boolean {
        if(payload is String){
            if(payload=="stayRefresh"){
                data as PlateDetail
                data.config?.let {
                    it.reportShowMonitor(2, null, true)
                }
                return true
            }
        }
        return super.isPayloadCompatible(payload, data)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        super.onUnbindViewHolder(viewHolder)


        viewHolder as ComponentViewHolder
        tryCatch {
            // Nothing is cleared below KITKAT, where View.isAttachedToWindow, used below, is
            // unavailable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                val imageView: ImageView = getImageView(viewHolder)
                if (fragment != null) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        Glide.with(fragment).clear(imageView)
                    } else {
                        // Clears through the fragment only while its view is attached. Otherwise
                        // it uses the image view's context and skips clearing when GlideLoader
                        // reports that activity destroyed, since Glide.with on a destroyed
                        // activity throws.
                        if (fragment.view?.isAttachedToWindow == true) {
                            Glide.with(fragment).clear(imageView)
                        } else {
                            val context = imageView.context
                            if (!GlideLoader.isActivityDestoryed(context)) {
                                Glide.with(context).clear(imageView)
                            }

                        }
                    }
                }

            }
        }

    }

    override fun findTitleStub(holder: ComponentViewHolder): ViewStubProxy? {
        return (holder.binding as PlateDetailBinding4).footerHolder

    }

    override fun findSubscriptStub(holder: ComponentViewHolder): ViewStubProxy? {
        return (holder.binding as PlateDetailBinding4).subtitleHolder
    }

    open fun loadPoster(item: PlateDetail,viewHolder: Presenter.ViewHolder){
        val holder = viewHolder as ComponentViewHolder
        (holder.binding as PlateDetailBinding4).let {

            GlideLoader.loadImage(item.config?.poster,it.imageView, dradelor.sdk.support.ui.R.color.white_10,dradelor.sdk.support.ui.R.color.white_10, true, fragment = fragment)
        }

    }



    /**
     * Must return the view that loadPoster fills, because onUnbindViewHolder clears that view.
     */
    open fun getImageView(holder: ComponentViewHolder): ImageView {
        val binding = holder.binding as PlateDetailBinding4
        return binding.imageView
    }


}
