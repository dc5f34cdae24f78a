package com.lorvirel.appstore.adapter2

/**
 * ComponentPresenter calls this only after the holder has had an item bound.
 */
interface ItemClickListener {
    /**
     * 点击事件回调接口
     * @param holder Presenter.ViewHolder
     * @param item 数据对象
     */
    fun onItemClick(holder: ComponentViewHolder, item: Any)
}
