/*
 * Base fragment that inflates its layout through data binding, gets a ViewModel from the class
 * returned by getViewModel, and then calls initView and initData. When isLazy is set, initData
 * waits for the next onResume. Subclasses may call initStatusLayoutManager, which builds a
 * StatusLayoutManager over a target view and drives it from the view model's dataState LiveData.
 * onDestroyView detaches that observer, releases the manager and unbinds the binding, so each new
 * view starts from scratch.
 */
package com.lorvirel.appstore.base

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorvirel.appstore.json.model.DataState
import com.lorvirel.appstore.utils.ext.router
import com.lorvirel.appstore.utils.ext.tryCatch
import com.lorvirel.widget.R
import com.lorvirel.widget.statusLayout.OnStatusChildClickListener
import com.lorvirel.widget.statusLayout.StatusLayoutManager

/**
 * @Package: com.lorvirel.appstore.base
 * @ClassName: BaseBindingFragment
 * @Description: 基类 Fragment
 */
abstract class BaseBindingFragment<VM : BaseViewModel> : Fragment() {

    /**
     * 是否懒加载
     */
    var isLazy = false

    /**
     * Assigned only in initViewModel, and only when getViewModel() is non-null.
     * initStatusLayoutManager reads it unconditionally, so it must be set by then.
     */
    open lateinit var mViewModel: VM

    /**
     * Owned per view: created in onCreateView, then unbound and nulled in onDestroyView.
     */
    private var mDataBinding: ViewDataBinding? = null

    protected var mStatusLayoutManager: StatusLayoutManager? = null
    /**
     * Maps each DataState to a status-layout switch; it is rebuilt by each initStatusLayoutManager
     * call that gets past the early return, and cleared in onDestroy.
     */
    private var layoutObserver: Observer<DataState>? = null

    /** Whether the view model's data state switches the status layout (loading, empty, error). */
    private var enableStatusLayout = true

    /**
     * Read only inside initStatusLayoutManager, so it must be set before that call to take effect.
     */
    fun setEnableStatusLayout(enable: Boolean) {
        enableStatusLayout = enable
    }

    /**
     * FragmentView 的 Layout 布局文件
     */
    @LayoutRes
    protected abstract fun getLayoutId(): Int

    /**
     * FragmentView 的 Data 数据处理
     */
    abstract fun initData()

    /**
     * FragmentView 的 View 布局加载
     */
    abstract fun initView()

    /**
     * 加载状态布局
     * @param targetView StatusLayout 加入的目标View
     * @param defaultLayout 自定义状态布局
     * @param defaultImg 自定义 Empty 状态的图标
     * @param defaultText 自定义缺省布局的文本
     * @param defaultAction 缺省布局的点击事件
     * @param defaultErrorAction Error 布局的点击事件
     * @param defaultErrorFocus Error 控件的 Focus 工作模式
     * @param defaultShowEmptyBtn 是否显示缺省按钮
     * @param isDefaultEmptyBtnFocus 缺省按钮焦点模式
     * @param onStatusChildKeyListener 缺省布局子控件的 OnKeyEvent 事件复写
     */
    protected fun initStatusLayoutManager(
        targetView: View,
        defaultLayout: Int = R.layout.layout_common_status_empty,
        defaultImg: Int = 0,
        defaultTheme: Int = 0,
        defaultHint: String = "",
        defaultText: String = "",
        defaultAction: (() -> Unit)? = null,
        defaultErrorAction: (() -> Unit)? = null,
        defaultErrorFocus: Boolean = true,
        defaultShowEmptyBtn: Boolean = false,
        isDefaultEmptyBtnFocus: Boolean = true,
        onStatusChildKeyListener: ((Int) -> Boolean)? = null
    ) {
        // Returns early while a manager exists, so only the first call per view applies its
        // arguments; onDestroyView clears the manager so the next view can build one.
        if (mStatusLayoutManager != null) return
        // A null state and any state other than the four listed leave the layout as it is; the ?.
        // on mStatusLayoutManager skips states that arrive while no manager is assigned.
        layoutObserver = Observer { switchLayout ->
            switchLayout?.apply {
                mStatusLayoutManager?.apply {
                    when (switchLayout) {
                        DataState.LOADING -> {
                            showLoadingLayout()
                        }
                        DataState.SUCCESS -> {
                            showSuccessLayout()
                        }
                        DataState.EMPTY -> {
                            showEmptyLayout()
                        }
                        DataState.FAILED -> {
                            showErrorLayout()
                        }
                        else -> {}
                    }
                }
            }
        }
        // 设置 ViewModel 的 livedata 缺省布局状态监听
        if (enableStatusLayout) mViewModel.dataState?.observe(viewLifecycleOwner, layoutObserver!!)

        // Backgrounds are transparent and the error image is fixed. The key listener is installed
        // only when onStatusChildKeyListener is given, and it forwards just the key code and
        // returns its Boolean result.
        StatusLayoutManager.Builder(targetView)
            .setDefaultLayoutsBackgroundColor(Color.TRANSPARENT)
            .setLoadingBgColor(Color.TRANSPARENT)
            .setDefaultEmptyText(defaultText)
            .setDefaultEmptyImg(defaultImg)
            .setEmptyLayout(defaultLayout)
            .setDefaultErrorImg(R.drawable.ic_status_error)
            .setErrorFocus(defaultErrorFocus)
            .setEmptyFocus(isDefaultEmptyBtnFocus)
            .setDefaultEmptyClickViewVisible(defaultShowEmptyBtn)
            .setOnStatusChildClickListener(StatusChildClickListener(defaultAction, this, defaultErrorAction))
            .let { if (onStatusChildKeyListener != null) it.setOnStatusChildKeyListener { _, keyCode -> onStatusChildKeyListener(keyCode) } else it }
            .build()
            .apply { mStatusLayoutManager = this }
    }

    /**
     * 初始化 ViewModel
     */
    open fun initViewModel() {
        // A null class leaves mViewModel unassigned, and any later read of it then throws.
        getViewModel()?.apply {
            // Scoped to this fragment rather than its activity, so one instance is shared across
            // the fragment's view recreations.
            mViewModel = ViewModelProvider(this@BaseBindingFragment).get(this)
        }
    }

    /**
     * 获取当前 Fragment 的 ViewModel 类对象
     */
    abstract fun getViewModel(): Class<VM>?

    /**
     * 获取 DataBinding 对象. 用于赋值操作
     */
    protected fun getDataBinding(): ViewDataBinding {
        // Throws if called before onCreateView or after onDestroyView, when the binding is null.
        return mDataBinding!!
    }

    /**
     * 手动解绑数据绑定
     */
    fun lowMemory(view: BaseGridView?) {
        if (view == null) return
        // Visits only the children currently attached to the grid, casts each holder to
        // ItemBridgeAdapter.ViewHolder and asks its presenter to unbind it; the whole loop runs
        // inside tryCatch.
        tryCatch {
            for (i in 0 until view.childCount) {
                val holder: ItemBridgeAdapter.ViewHolder =
                    view.getChildViewHolder(view.getChildAt(i)) as ItemBridgeAdapter.ViewHolder
                holder.presenter.onUnbindViewHolder(holder.viewHolder)
            }
        }
    }

    /**
     * DataBinding 创建 View 视图
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reuses an existing binding; since onDestroyView nulls it, each new view normally
        // inflates a fresh one. attachToParent is false because the fragment manager adds the root
        // itself.
        if (mDataBinding == null) {
            mDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        }
        return mDataBinding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        layoutObserver = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The isInitialized check covers fragments whose getViewModel returned null;
        // removeObservers drops every dataState observer tied to this view owner, not just
        // layoutObserver.
        if (::mViewModel.isInitialized) mViewModel.dataState?.removeObservers(viewLifecycleOwner)
        mStatusLayoutManager?.release()
        mStatusLayoutManager = null
        mDataBinding?.unbind()
        mDataBinding = null
    }

    override fun onResume() {
        super.onResume()
        // 如果是懒加载,则在 onResume 生命周期中开始进行懒加载
        if (isLazy) {
            // Cleared before initData so lazy loading runs once, on the first resume after the
            // flag is set.
            isLazy = false
            initData()
        }
    }

    /**
     * Order matters here: the view model must exist before initView and initData use it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, null)
        // ViewModel 初始化
        initViewModel()
        // 初始化 View
        initView()
        // 如果不是懒加载,则进行非懒加载流程,直接加载数据
        if (!isLazy) {
            // 初始化 Data
            initData()
        }
    }

    /**
     * Click handler for status-layout children; it holds the fragment so it can reach the hosting
     * activity.
     */
    private class StatusChildClickListener(
        private val emptyAction: (() -> Unit)?,
        private val fragment: BaseBindingFragment<*>,
        private val errorAction: (() -> Unit)?
    ) : OnStatusChildClickListener {
        override fun onEmptyChildClick(view: View?) {
            // Without an emptyAction the hosting activity is routed to "SEARCH"; when the fragment
            // is detached, activity is null and nothing happens.
            if (emptyAction == null) fragment.activity?.router("SEARCH") else emptyAction.invoke()
        }

        override fun onErrorChildClick(view: View?) {
            // With no error action the click does nothing.
            errorAction?.invoke()
        }

        override fun onCustomerChildClick(view: View?) {}
    }

}
