package com.lorvirel.appstore.adapter2

/**
 * 组件数据绑定器，用于对组件中的数据进行一些额外的操作
 */
interface ComponentBinder {
    /**
     * 数据绑定
     * @param holder Presenter.ViewHolder
     * @param item 数据对象
     * @param payloads 数据集合
     */
    fun bind(holder: ComponentViewHolder, item: Any, payloads: List<Any>?)

    /**
     * 解除数据绑定
     * @param holder Presenter.ViewHolder
     */
    fun unbind(holder: ComponentViewHolder)
}
