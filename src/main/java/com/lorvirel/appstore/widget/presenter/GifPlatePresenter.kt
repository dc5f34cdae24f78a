/*
 * Adapts the plate presenter to a layout whose poster is an animated image. It points the title
 * and subscript stubs at different slots of the binding and loads the poster through the GIF
 * loader instead of the still-image loader. Binding, payload handling and unbinding stay in
 * PlatePresenter, which calls these overrides at those points.
 */
package com.lorvirel.appstore.widget.presenter

import android.widget.ImageView
import androidx.databinding.ViewStubProxy
import androidx.fragment.app.Fragment
import androidx.leanback.widget.Presenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.PlateDetailBinding2
import com.lorvirel.appstore.json.model.contentPage.PlateDetail
import com.lorvirel.common.glide.GlideLoader
import dradelor.sdk.support.ui.R

/**
 * layoutId must inflate PlateDetailBinding2, since every override below casts to it.
 */
class GifPlatePresenter(fragment: Fragment?, layoutId:Int) : PlatePresenter(fragment,layoutId){

    /**
     * In this layout the title goes into thirdStub, which PlatePresenter.bindItem fills from the
     * config's showTitle and posterTitle.
     */
    override fun findTitleStub(holder: ComponentViewHolder): ViewStubProxy? {
       return (holder.binding as PlateDetailBinding2).thirdStub
    }

    /**
     * The corner badge goes into secondStub, which bindItem fills with the config's corner color,
     * style and content.
     */
    override fun findSubscriptStub(holder: ComponentViewHolder): ViewStubProxy? {
        return (holder.binding as PlateDetailBinding2).secondStub
    }

    override fun loadPoster(item: PlateDetail, viewHolder: Presenter.ViewHolder) {
        val holder = viewHolder as ComponentViewHolder
        (holder.binding as PlateDetailBinding2).let {
            // A null config passes a null poster to loadGif. The fragment, which may itself be
            // null, is passed along as in the parent's loadPoster.
            GlideLoader.loadGif(item.config?.poster,it.gifImage, R.color.white_10,R.color.white_10,fragment=fragment)
        }
    }

    /**
     * PlatePresenter.onUnbindViewHolder clears Glide requests on the view returned here, so this
     * must be the same gifImage that loadPoster fills.
     */
    override fun getImageView(holder: ComponentViewHolder): ImageView {
        val binding = holder.binding as PlateDetailBinding2
        return binding.gifImage
    }
}
