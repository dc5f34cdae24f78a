/*
 * Binds a plate item in a vertical home list: it casts the item to PlateData, reports a show
 * event, sets the paid subscript and loads the icon through GlideLoader tied to the optional
 * fragment. Unbinding clears the Glide request on the image so a recycled view does not keep
 * showing the old icon.
 */
package com.lorvirel.appstore.widget.presenter

import androidx.databinding.ViewStubProxy
import androidx.fragment.app.Fragment
import androidx.leanback.widget.Presenter
import com.bumptech.glide.Glide
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.PlateDataBinding
import com.lorvirel.appstore.json.model.contentPage.PlateData
import com.lorvirel.appstore.report.point.StayItemModel
import com.lorvirel.appstore.utils.ext.tryCatch
import com.lorvirel.appstore.utils.install.InstallManager
import com.lorvirel.common.glide.GlideLoader

class HomeVerticalPresenter(val fragment: Fragment?) :
    AbstractStubPresenter(R.layout.item_home_data_vertical) {

    private val installedPackages = InstallManager.instanceLazy.installedPackages

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any, payloads: MutableList<Any>?) {
        super.onBindViewHolder(viewHolder, item, payloads)
        val binding = (viewHolder as ComponentViewHolder).binding as PlateDataBinding
        item as PlateData
        (item as StayItemModel).reportShowMonitor(3, null, true);
        setSubscriptVisibility(item.paid, viewHolder)
        GlideLoader.loadApp(
            item.icon, binding.image,
            R.drawable.ic_placeholder, R.drawable.ic_placeholder,
            fragment = fragment
        )
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        super.onUnbindViewHolder(viewHolder)
        val binding = (viewHolder as ComponentViewHolder).binding as PlateDataBinding
        tryCatch {
            // Glide.with on a fragment that is not added throws, so the clear is skipped for a
            // null or detached fragment, and tryCatch wraps the whole step.
            if (fragment != null) {
                if (fragment.isAdded) {
                    Glide.with(fragment).clear(binding.image)
                }
            }
        }
    }

    /**
     * For this layout the subscript lives in the leftList stub.
     */
    override fun findSubscriptStub(viewHolder: ComponentViewHolder): ViewStubProxy? {
        return (viewHolder.binding as PlateDataBinding).leftList
    }

    /**
     * Returning null means this layout has no title stub.
     */
    override fun findTitleStub(viewHolder: ComponentViewHolder): ViewStubProxy? {
        return null
    }

}
