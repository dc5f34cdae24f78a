/*
 * Shows items in a Leanback row through data-bound layouts. onCreateViewHolder inflates layoutId,
 * wraps the binding with the overridable createViewHolder and, when allowed, attaches a click
 * handler. Both onBindViewHolder overloads route to bindItem, which records the item on the
 * holder, puts it into the layout, lets the optional binder adjust the holder, then flushes the
 * bindings. onUnbindViewHolder only hands the holder to binder.unbind.
 */
package com.lorvirel.appstore.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.Presenter
import com.lorvirel.appstore.utils.ext.setClickWithTrigger

/**
 * 组件式数据展示
 * @property layoutId Int 布局id
 * @property binder ComponentBinder? 数据绑定
 * @property sectionTitle ItemClickListener? 点击事件回调
 * @property currentBinding ViewDataBinding?
 */
open class ComponentPresenter constructor(
    var layoutId: Int,
    var binder: ComponentBinder? = null,
    var sectionTitle: ItemClickListener? = null
) : Presenter() {
    private var currentBinding: ViewDataBinding? = null

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        bindItem(viewHolder, item, null)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any, payloads: MutableList<Any>?) {
        bindItem(viewHolder, item, payloads)
    }

    /**
     * 绑定item
     * @param viewHolder ViewHolder
     * @param item Any
     * @param payloads List<Any>?
     */
    open fun bindItem(viewHolder: ViewHolder, item: Any, payloads: List<Any>?) {
        // Throws ClassCastException for a holder not made by this presenter; after this line
        // viewHolder is smart-cast.
        viewHolder as ComponentViewHolder
        currentBinding = viewHolder.binding
        // The click handler reads the item from here.
        viewHolder.item = item
        // 5 为布局中数据变量的 id
        viewHolder.binding.setVariable(5, item)
        // Runs before executePendingBindings, so binding changes the binder makes are applied in
        // the same flush.
        binder?.bind(viewHolder, item, payloads)
        viewHolder.binding.executePendingBindings()
    }

    /**
     * 创建viewHolder
     * @param dataBinding ViewDataBinding
     * @return ComponentViewHolder
     */
    open fun createViewHolder(dataBinding: ViewDataBinding): ComponentViewHolder {
        return ComponentViewHolder(dataBinding)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            layoutId, parent, false
        )
        val viewHolder = createViewHolder(binding)
        // This is decided once, at creation. A listener assigned later gets no clicks from holders
        // that already exist, while setting the listener to null later silences them.
        if (viewHolder.view.isClickable && sectionTitle != null) {
            viewHolder.view.setClickWithTrigger(block = {
                viewHolder.item ?: let { return@setClickWithTrigger }
                sectionTitle?.onItemClick(viewHolder, viewHolder.item!!)
            })
        }
        return viewHolder
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        binder?.unbind(viewHolder as ComponentViewHolder)
    }
}
