/*
 * Shows a LiveData list in a RecyclerView, with optional header bindings before the data rows and
 * an optional footer binding after them. Adapter positions become list indices by subtracting
 * headerCount. getItemViewType returns a header's own index, a fixed footer type or a layout id.
 * onCreateViewHolder reads that value back to reuse the header or footer binding, or else to
 * inflate the layout. Data rows are bound through bindItem and the ItemBinder.
 */
package com.lorvirel.appstore.adapter.impl

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter.ItemBinder
import com.lorvirel.appstore.adapter.ItemClickListener
import com.lorvirel.appstore.filter.ItemFilter
import com.lorvirel.appstore.holder.DataBindingViewHolder
import com.lorvirel.appstore.utils.ext.setClickWithTrigger
import com.lorvirel.appstore.utils.ext.tryCatch
import com.lorvirel.common.ext.liveValue
import com.owen.tvrecyclerview.widget.MetroGridLayoutManager

open class BaseBindingAdapter<T>() : RecyclerView.Adapter<DataBindingViewHolder>() {
    /**
     * The no-argument constructor leaves this unset, so reading it before assignment throws. The
     * adapter reads its value directly and never observes it.
     */
    lateinit var items: MutableLiveData<List<T>?>
    private var defaultViewType: Int? = -1
    private var headers: ArrayList<ViewDataBinding>? = null
    private var footer: ViewDataBinding? = null
    var binder: ItemBinder<T>? = null
    var clickListener: ItemClickListener<T>? = null
    private val footerViewType = 100200

    var groups: List<ItemFilter<T>>? = null
    var focusFirst: Boolean = false

    constructor(items: MutableLiveData<List<T>?>, defaultViewType: Int? = null) : this() {
        this.items = items
        this.defaultViewType = defaultViewType
    }

    private fun footerCount(): Int {
        return if (footer == null) 0 else 1
    }

    /**
     * Changes the current list in place without assigning value or notifying the adapter; a
     * negative position appends.
     */
    fun addItem(item: T, position: Int) {
        tryCatch {
            val list = items.value as MutableList<T>?
            list?.apply {
                if (position > -1) add(position, item) else add(item)
            }
        }
    }

    /**
     * Add Header
     *
     * @param viewDataBinding viewDataBinding
     */
    fun addHeader(viewDataBinding: ViewDataBinding) {
        if (headers == null) {
            headers = ArrayList()
        }
        if (headers?.contains(viewDataBinding) != true) {
            headers?.add(viewDataBinding)
        }
    }

    private fun requestRootFocus(binding: ViewDataBinding) {
        binding.root.requestFocus()
    }

    /**
     * position is a list index that is already offset past the headers. A null payloads runs the
     * full ItemBinder.bind. Otherwise the payload overload runs, which does nothing unless the
     * binder overrides it.
     */
    open fun bindItem(binding: ViewDataBinding, position: Int, payloads: List<Any?>?) {
        val t = getItem(position)
        // data binding variable ids
        binding.setVariable(5, t)
        binding.setVariable(15, position)
        if (payloads == null) {
            binder?.bind(binding, t, position)
        } else {
            binder?.bind(binding, t, position, payloads)
        }
        binding.executePendingBindings()
    }

    open fun getItem(position: Int): T {
        return items.liveValue!![position]
    }

    val footerViewType1: Int
        get() = footerViewType

    fun footerSize(): Int {
        return footerCount()
    }

    /**
     * The first filter whose predicate matches the item at list index i supplies its limit as the
     * view type, which is then used as a layout id. If no filter matches, the result is -1, and
     * getItemViewType replaces that with defaultViewType.
     */
    open fun viewTypeOf(i: Int): Int {
        if (groups != null) {
            for (groupIndex in groups!!.indices) {
                val filter = groups!![groupIndex]
                val predicate = filter.predicate
                if (predicate != null && predicate(getItem(i))) {
                    return filter.limit
                }
            }
        }
        return -1
    }

    fun getFooter(): ViewDataBinding? {
        return footer
    }

    fun headerSize(): Int {
        return headerCount
    }

    val headerCount: Int
        get() = headers?.size ?: 0

    /**
     * After detaching, rows get no ItemBinder calls, and holders created afterwards get no click
     * handler.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        binder = null
        clickListener = null
    }

    /**
     * Both removal and insertion start after the headers. For example, with one header, three old
     * items and four new ones, rows 1 to 3 are removed and then rows 1 to 4 are inserted.
     */
    fun replaceItems(list: List<T>) {
        val oldSize = items.value?.size ?: 0
        if (oldSize > 0) {
            items.value = null
            notifyItemRangeRemoved(headerCount, oldSize)
        }
        items.value = list
        notifyItemRangeInserted(headerCount, list.size)
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder, i: Int) {
        val binding = holder.dataBinding
        if (i < headerCount || footerCount() > 0 && i == itemCount - 1) {
            val layoutParams = binding.root.layoutParams
            if (layoutParams is MetroGridLayoutManager.LayoutParams) {
                layoutParams.colSpan = 12
                layoutParams.rowSpan = 1
            }
            return
        }
        // Only the first data row takes focus, and only once; the request is posted so it runs
        // after this bind returns.
        if (focusFirst && i - headerCount == 0) {
            focusFirst = false
            binding.root.post { requestRootFocus(binding) }

        }

        bindItem(holder.dataBinding, i - headerCount, null)
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder, i: Int, payloads: MutableList<Any>) {
        // The base call runs the two-argument overload, so every row is fully bound first;
        // non-empty payloads then rebind data rows with those payloads.
        super.onBindViewHolder(holder, i, payloads)
        if (payloads.isNotEmpty() && payloads.size > 0) {
            if (i < headerCount) {
                return
            }
            bindItem(holder.dataBinding, i - headerCount, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
        val binding: ViewDataBinding
        binding = if (viewType < headerCount) {
            headers!![viewType]
        } else if (viewType == footerViewType) {
            footer!!
        } else {
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                viewType, parent, false
            )
        }
        val holder = DataBindingViewHolder(binding)
        setupClick(holder)
        return holder
    }

    open fun setupClick(holder: DataBindingViewHolder) {
        // The listener is captured when the holder is created, and rows whose view is not
        // clickable at that time get no handler.
        val listener = clickListener ?: return
        if (!holder.itemView.isClickable) {
            return
        }
        holder.itemView.setClickWithTrigger {
            // The position is read at click time, so insertions or removals made since binding do
            // not pick the wrong item. Header and footer rows are skipped, and the index is
            // checked against the current list size.
            val elementIndex = holder.bindingAdapterPosition

            if (elementIndex < headerCount || footerCount() > 0 && elementIndex == itemCount - 1) {
                return@setClickWithTrigger
            }

            val itemClickLocation = holder.bindingAdapterPosition - headerCount
            if (itemClickLocation < (items.value?.size ?: 0)) {
                val clickedItem = items.value!![itemClickLocation]
                listener.itemClick(holder, clickedItem, itemClickLocation)
            }
        }
    }

    override fun onViewRecycled(holder: DataBindingViewHolder) {
        super.onViewRecycled(holder)
        // Cancels any Glide load on a view with id image, so a recycled row does not receive the
        // previous row's picture.
        val img = holder.itemView.findViewById<ImageView>(R.id.image)
        if (img != null) {
            Glide.with(img.context).clear(img)
        }
    }

    override fun getItemCount(): Int {
        return headerCount + (items.value?.size ?: 0) + footerCount()
    }

    /**
     * For example, two headers, five items and a footer make eight rows. Positions 0 and 1 return
     * 0 and 1, positions 2 to 6 ask viewTypeOf for indices 0 to 4, and position 7 returns the
     * footer type.
     */
    override fun getItemViewType(position: Int): Int {
        var viewType = position
        if (position >= headerCount) {
            viewType = if (footer != null && position == itemCount - 1) {
                footerViewType
            } else {
                viewTypeOf(position - headerCount)
            }
        }

        if (viewType > -1) {
            return viewType
        }

        return defaultViewType!!
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
