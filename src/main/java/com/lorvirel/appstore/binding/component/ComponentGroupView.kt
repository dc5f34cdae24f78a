/*
 * Vertical component page. Each model added becomes a row in a group adapter, paired at the same
 * index with a filter that picks the row's layout from the model's parent type. During binding,
 * types 2 and 4 go to a list binder that shares one recycled-view pool, and other types go to the
 * external item callback. Key events also report to scrollTopBlock whether the list counts as
 * scrolled to the top.
 */
package com.lorvirel.appstore.binding.component

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.lorvirel.appstore.AppStyleables
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter.ItemBinder
import com.lorvirel.appstore.adapter.ItemClickListener
import com.lorvirel.appstore.filter.ItemFilter
import com.lorvirel.appstore.adapter.impl.GroupBindingAdapter
import com.lorvirel.appstore.model.ComponentDataModel
import com.lorvirel.appstore.databinding.RecyclerBinding
import com.lorvirel.appstore.utils.ext.tryCatch

/**
 * The view acts as the adapter's binder itself, so every row bind passes through bind below.
 */
open class ComponentGroupView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr:Int = 0) :

    FrameLayout(context, attrs,defStyleAttr), ItemBinder<ComponentDataModel> {

    var itemBindCall: ItemBinder<Any>? = null
    var itemClickCall: ItemClickListener<Any>? = null

    private var adapter:GroupBindingAdapter? = null
    private var dataLiveData: MutableLiveData<MutableList<ComponentDataModel>>? = null

    /**
     * Only bind reads this field for parent type 1.
     */
    private var titleBinder: ComponentItemBinder? = null
    // 列表类组件（类型 2、4）共用此 binder，取最后一次创建的
    private var listBinder: ComponentItemBinder? = null

    var scrollTopBlock: ((Boolean) -> Unit)? = null

    private var recycledPool: RecyclerView.RecycledViewPool? = null

    private val itemWrappers = ArrayList<ItemFilter<ComponentDataModel>>()
    /**
     * Read at construction from the first attribute of the ComponentGroupView styleable,
     * defaulting to false.
     */
    private var booleanOption: Boolean = false

    private var binding: RecyclerBinding? = null

    /**
     * The layout must be inflated before initAdapter runs, because initAdapter attaches the
     * adapter to the inflated recycler.
     */
    init {

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, AppStyleables.ComponentGroupView)
            booleanOption = typedArray.getBoolean(0,false)
            typedArray.recycle()
        }

        clipToPadding = false
        clipChildren = false

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate<RecyclerBinding>(inflater, R.layout.layout_component_group,this,true)
        initAdapter()
    }

    /**
     * Returns the row layout for types 2 and 4, and -1 for any other type. Each call for those
     * types creates a new list binder that replaces the previous one, while the pool is created
     * once and reused.
     */
    private fun chooseBinderLayout(type: Int): Int {
        return when(type) {
            2 -> {
                recycledPool = recycledPool ?:RecyclerView.RecycledViewPool()
                listBinder = ChannelItemBinder(recycledPool)
                RES_CHANNEL
            }
            4 -> {
                recycledPool = recycledPool ?:RecyclerView.RecycledViewPool()
                listBinder = PosterItemBinder(recycledPool)
                RES_POSTER
            }
            else -> -1
        }
    }

    /**
     * The adapter holds the same itemWrappers list and the same backing data list that add
     * mutates, so additions are visible to it without being copied.
     */
    private fun initAdapter() {
        dataLiveData = MutableLiveData()
        dataLiveData?.value = ArrayList()
        adapter = GroupBindingAdapter(dataLiveData as MutableLiveData<List<ComponentDataModel>?>)
        adapter?.groups = itemWrappers
        adapter?.binder = this
        binding?.recyclerView?.adapter = adapter
    }

    /**
     * Reports out of range whenever there is no data, even if headers exist. Otherwise the bound
     * is itemCount, which includes headers and footers: 1 header, 3 items and no footer allow
     * positions 0..3.
     */
    private fun isOutOfRange(position: Int): Boolean {
        if (itemDataCount == 0) {
            return true
        }
        return position <  0 || position >=  itemCount
    }


    //=======================公共接口 ============
    fun add(dataModel: ComponentDataModel, position: Int = -1) {
        tryCatch {
            dataLiveData?.value?.let {
                var layoutRes = chooseBinderLayout(dataModel.parent)
                layoutRes = if (layoutRes == -1) {
                    dataModel.itemLayoutId!!
                } else {
                    layoutRes
                }
                if (position > -1) {
                    itemWrappers.add(position, ItemFilter(limit = layoutRes))
                    it.add(position,dataModel)
                } else {
                    itemWrappers.add(ItemFilter(limit = layoutRes))
                    it.add(dataModel)
                }

            }

        }
    }

    /**
     * With nothing focused, no callback fires. With headers present and the first visible position
     * at 0, top is reported only when focus sits outside a direct recycler item, such as in a
     * header. Otherwise top means the first visible position is 0. The event is always passed on.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val view = findFocus() ?: return super.dispatchKeyEvent(event)

        val currentFocusPosition = binding?.recyclerView?.firstVisiblePosition?:0
        val headerCount = adapter?.headerCount?:0

        if (currentFocusPosition== 0 && headerCount > 0){
            if (view.layoutParams !is RecyclerView.LayoutParams) {
                scrollTopBlock?.invoke(true)
            }else scrollTopBlock?.invoke(false)
        } else scrollTopBlock?.invoke(0 == currentFocusPosition)
        return super.dispatchKeyEvent(event)
    }

    /**
     * Appends each model in order through add, which picks each row's layout.
     */
    fun addItems(dataModelList: List<ComponentDataModel>) {
        dataModelList.forEach {
            add(it)
        }
    }

    /**
     * The binding becomes a header row of the group adapter and is counted in headerCount.
     */
    fun setViewDataBinding(viewDataBinding: ViewDataBinding) {
        adapter?.addHeader(viewDataBinding)
    }

    /**
     * Headers, then data rows, then footers; missing parts count as 0.
     */
    val itemCount: Int
        get() = (adapter?.headerCount ?: 0) + itemDataCount + (adapter?.footerSize() ?: 0)

    val itemDataCount: Int
        get() = dataLiveData?.value?.size?:0

    /**
     * Type 1 uses titleBinder and types 2 and 4 use the shared list binder. Any other type passes
     * the model's inner data, which must not be null, to itemBindCall.
     */
    override fun bind(dataBinding: ViewDataBinding, data: ComponentDataModel, position: Int) {
        when (data.parent) {
            1 -> {
                titleBinder?.bind(dataBinding,data,position,itemBindCall,itemClickCall)
            }
            2, 4 -> {
                listBinder?.bind(dataBinding,data,position,itemBindCall,itemClickCall)
            }
            else -> itemBindCall?.bind(dataBinding, data.data!!,position)
        }
    }

    /**
     * Full refresh, needed after add or addItems because they do not notify.
     */
    fun notifyDataChanged() {
        binding?.recyclerView?.adapter?.notifyDataSetChanged()
    }

    /**
     * Positions outside the range, or any position while there is no data, are ignored.
     */
    fun scrollToPosition(position: Int) {
        if (isOutOfRange(position)) {
            return
        }

        binding?.recyclerView?.scrollToPosition(position)
    }

    companion object {
        val RES_POSTER = R.layout.layout_component_credit_item_recycler
        val RES_CHANNEL = R.layout.layout_component_item_recycler

    }
}
