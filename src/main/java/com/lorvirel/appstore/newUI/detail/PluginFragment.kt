/*
 * Places a view supplied by a plugin (here the credit mall) into the frame layout of
 * SimpleContainerBinding. initView fixes the view name for the "credit-mall" key, sets up the
 * status layout and caches pointChannel. initData then calls loadPlugin and observes the view
 * model's pluginView and loadStatus. When the required plugins are present and not yet loaded, the
 * view is built directly. Otherwise the fragment watches the plugin state, and a "success" status
 * starts the build. Scroll callbacks from the plugin expand or collapse HomeActivity's title bar.
 */
package com.lorvirel.appstore.newUI.detail

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.TabVerticalGridView

import com.lorvirel.appstore.databinding.SimpleContainerBinding
import com.lorvirel.appstore.viewmodel.PluginViewModel
import com.lorvirel.appstore.newUI.HomeActivity
import com.lorvirel.common.ext.Logger
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.ext.logError

import app.upgrade.core.UpgradeManager

import tv.huan.plugin.appstore.creditmall.listener.OnScrollListener
import tv.huan.plugin.appstore.creditmall.service.ICreditMallProvider
import tv.lanbefen.base_lib.irouter.Router
import tv.lanbefen.base_lib.irouter.listener.IProviderCall

/**
 * desc   : 插件加载Fragment(积分商城)
 */
class PluginFragment(private val partKey: String, private var pluginView: String?) :
    BaseTabGridFragment<PluginViewModel>(), OnScrollListener {

    private var binding: SimpleContainerBinding? = null

    /**
     * Read from HomeActivity in initView and handed to each loadPluginView call.
     */
    private var pointChannel: String? = null

    override fun getLayoutId() = 2131558576

    override fun getViewModel() = PluginViewModel::class.java

    /**
     * This tab has no row adapter or grid; its content is the plugin's view.
     */
    override fun getRowAdapter(): ArrayObjectAdapter? = null

    override fun getTabGridView(): TabVerticalGridView? = null

    /**
     * 加载插件布局view
     */
    fun loadPlugin() {
        // Without a view name there is nothing to build, and no state is observed either.
        if (pluginView == null) return
        // All three plugins must be present and the view model must not have loaded yet. Otherwise
        // only the state for partKey is observed.
        if (UpgradeManager.hasPlugins("plugin-base", "plugin-manager", partKey) && !mViewModel.isLoaded)
            // The route is "partKey/pluginView", and this fragment is passed as the scroll
            // listener.
            mViewModel.loadPluginView((activity as HomeActivity?)?.getTabLayout(), "$partKey/$pluginView", pointChannel, this)
        else
            mViewModel.observePluginState(partKey)
    }

    override fun initData() {
        // Start time for the load-duration log written when pluginView emits.
        val timeMillis = System.currentTimeMillis()
        loadPlugin()
        mViewModel.pluginView.observe(viewLifecycleOwner) {
            Logger.d(msg = "加载插件耗时：${System.currentTimeMillis() - timeMillis} ms")
            if (it != null) {
                logDebug("initView", "加载插件控件成功!!")
                mStatusLayoutManager?.showSuccessLayout()
                // Old views are removed first, so a reload replaces the content instead of
                // stacking it.
                binding?.frameLayout?.removeAllViews()
                binding?.frameLayout?.addView(it)
            } else
                mStatusLayoutManager?.showErrorLayout()
        }
        mViewModel.loadStatus.observe(viewLifecycleOwner) {
            when(it) {
                "failed" -> mStatusLayoutManager?.showErrorLayout()
                "success" -> mViewModel.loadPluginView((activity as HomeActivity?)?.getTabLayout(), "$partKey/$pluginView", pointChannel, this)
            }
        }
    }

    override fun initView() {
        if (partKey == "credit-mall") {
            // For the credit mall, this replaces whatever view name came through the constructor.
            pluginView = "credit_mall_views"
        }
        binding = getDataBinding() as SimpleContainerBinding
        val layoutView = binding!!.frameLayout
        // A retry shows loading again and reruns loadPlugin.
        initStatusLayoutManager(layoutView, defaultErrorAction = { mStatusLayoutManager?.showLoadingLayout(); loadPlugin() })
        mStatusLayoutManager?.showLoadingLayout()
        pointChannel = (activity as HomeActivity?)?.pointChannel
    }

    override fun onScrollToDown() {
        (activity as HomeActivity?)?.expandTitleBar(true)
    }

    override fun onScrollToUp() {
        (activity as HomeActivity?)?.expandTitleBar(false)
    }

    /**
     * 设置列表返回顶部
     */
    override fun scrollToTop() {
        pluginView?.let {
            // Looks up the provider for the same route, and the callback scrolls it to the top
            // once it is available.
            Router.getProvider("$partKey/$pluginView", CreditMallCallback())
        }
    }

    /**
     * 积分商城插件服务回调，加载后让内容回到顶部
     */
    class CreditMallCallback : IProviderCall<ICreditMallProvider> {

        override fun onEndLoad(iProvider: ICreditMallProvider) {
            // Called with the loaded provider, and moves its content back to the top.
            iProvider.contentTop()
        }

        override fun onError(e: Exception) {
            // Failures are only logged, with the thread name attached.
            logError(
                "loadPluginView",
                e.message + " Thread Name " + Thread.currentThread().name
            )
        }

    }

}
