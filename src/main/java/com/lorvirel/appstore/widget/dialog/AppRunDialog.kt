/*
 * Shows a launch prompt for an installed package: it loads the package's icon and label, offers a
 * run button, a close frame and a button that hides or shows the icon, then launches the app.
 * Callers set the package name and other fields through the setters before the dialog is created,
 * because initView reads them once and dismisses at once when the package cannot be found.
 * Launching first tries the stored config JSON, parsed as MossOpenConfig or RouterConfig depending
 * on mossFlag. It falls back to PackageUtil.runApp when the JSON is empty or when parsing or
 * routing throws. A SubscribeModel built after a background blacklist check is enqueued on
 * dismiss, tagged with whether the icon was last visible.
 */
package com.lorvirel.appstore.widget.dialog

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.lorvirel.appstore.R
import com.lorvirel.appstore.databinding.ItemDetailBinding
import com.lorvirel.appstore.json.model.MossOpenConfig
import com.lorvirel.appstore.json.model.RouterConfig
import com.lorvirel.appstore.json.model.subscribe.SubscribeModel
import com.lorvirel.appstore.newUI.DetailActivity
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.DisplayUtil
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.getString
import com.lorvirel.appstore.utils.ext.getTopActivity
import com.lorvirel.appstore.utils.ext.mossRouter
import com.lorvirel.appstore.utils.ext.outRouter
import com.lorvirel.appstore.utils.subscribe.SubscribeManager
import com.lorvirel.common.utils.JsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 应用运行对话框
 * 用于显示应用信息（图标、名称）并提供"运行"和"取消"操作选项
 * @param mContext 上下文对象
 */
class AppRunDialog(mContext: Context) : BaseBindingDialog(mContext), View.OnClickListener {

    // 数据绑定对象
    private var binding: ItemDetailBinding? = null
    // 应用包名
    private var packageName: String? = null
    // 应用配置JSON
    private var configJson: String? = null
    // 是否按MossOpenConfig解析配置
    private var mossFlag: Boolean? = false
    // 路由类型
    private var routeType: Int? = null
    // 订阅数据模型
    private var subscribeModel: SubscribeModel? = null
    // 是否为TV应用
    private var isTv: Boolean = false
    // 来源标识
    private var source: String? = null
    // 图标是否可见
    private var iconVisible: Boolean = true
    // 对话框模式（默认：1）
    private var mode: Int = 1

    /**
     * 判断是否为默认模式
     * @return 如果mode为0或1返回true，否则返回false
     */
    private fun isDefaultMode(): Boolean = mode == 1 || mode == 0

    /**
     * 初始化数据
     * 加载应用信息并设置UI元素
     */
    override fun initView() {
        // The cast requires the layout set in onCreate to generate ItemDetailBinding; any other
        // binding class throws ClassCastException here.
        binding = mDataBinding as ItemDetailBinding
        // 获取应用信息
        val packageInfo = try {
            // packageName must be set before the dialog is created, because the !! throws when it
            // is null; only the label and icon of the returned info are used.
            applicationContext().packageManager.getPackageInfo(
                packageName!!,
                PackageManager.GET_CONFIGURATIONS
            )
        } catch (e: PackageManager.NameNotFoundException) {
            // A package that is not installed yields null here, and the next check turns that into
            // an immediate dismiss.
            null
        }
        // 如果应用信息为空，关闭对话框
        if (packageInfo == null) {
            // Returning right after dismiss means no listeners are attached and no subscribe model
            // is created, so dismiss enqueues nothing for this dialog.
            dismiss()
            return
        }
        // 获取应用标签
        val label = packageInfo.applicationInfo!!.loadLabel(applicationContext().packageManager).toString()
        binding?.apply {
            // 设置应用图标
            coverImage.setImageDrawable(packageInfo.applicationInfo!!.loadIcon(applicationContext().packageManager))
            // 设置应用标签
            titleText.text = label
            // 绑定按钮点击事件
            primaryButton.setOnClickListener(this@AppRunDialog)
            secondaryButton.setOnClickListener(this@AppRunDialog)
            // In onClick, roundFrame acts as the close control, while secondaryButton toggles the
            // icon instead of cancelling.
            roundFrame.setOnClickListener(this@AppRunDialog)
            // 应用焦点辅助
            primaryButton.apply { MouseFocusHelper.attach(this) }
            secondaryButton.apply { MouseFocusHelper.attach(this) }

            // 根据模式和TV标志设置提示文本
            subtitleText.setText(
                if (isDefaultMode()) {
                    // Modes 0 and 1 share one prompt, and any other mode chooses a prompt by isTv;
                    // for example, mode 2 with isTv true shows app_run_dialog6.
                    getString(R.string.app_run_dialog3)
                } else {
                    if (isTv) {
                        getString(R.string.app_run_dialog6)
                    } else {
                        getString(R.string.app_run_dialog2)
                    }
                }
            )
        }
        // 在协程中异步检查黑名单并生成订阅信息
        CoroutineScope(Dispatchers.Main).launch {
            // 在后台线程中检查黑名单
            val isBlackApp = withContext(Dispatchers.Default) {
                // The blacklist lookup runs off the main thread, and any non-null entry counts as
                // blacklisted.
                PackageUtil.getAppBlack(packageName!!) != null
            }
            if (isBlackApp) {
                // A blacklisted package leaves constraintRoot at the layout's visibility and never
                // gets a subscribe model, so nothing is reported on dismiss.
                return@launch
            }
            // binding is null once dismiss has run, and the safe calls then skip the visibility
            // update.
            binding?.constraintRoot?.setVisibility(View.VISIBLE)
            // 生成订阅信息，关闭对话框时上报
            subscribeModel = SubscribeModel(packageName!!, label, 0, 1)
        }
    }

    /**
     * 关闭对话框
     * 清理资源并执行订阅上报
     */
    override fun dismiss() {
        // super.dismiss runs first, so the window is already closing before the top activity is
        // resumed.
        super.dismiss()
        // 获取活动栈并处理
        applicationContext().activityStack.run {
            if (this.isNotEmpty()) {
                // The last entry in activityStack is treated as the newest, and only a
                // DetailActivity in that position is resumed.
                val topAct = getTopActivity(this.get(this.size - 1))
                if (topAct is DetailActivity) {
                    topAct.resumeSceneWithAlert()
                }
            }
        }
        // 清空监听器和绑定对象
        binding?.secondaryButton?.setOnClickListener(null)
        binding?.primaryButton?.setOnClickListener(null)
        // With binding cleared, onClick compares against nulls, so clicks that arrive later match
        // no branch and do nothing.
        binding = null

        // 上报订阅信息
        subscribeModel?.apply {
            // tvSubType records the toggle state at dismiss time: 1 when the icon was visible, 0
            // when the user hid it.
            tvSubType = if (iconVisible) 1 else 0
            // Once the model exists, every dismiss path enqueues it, including run, close and the
            // failed-route fallback.
            SubscribeManager.instance.enqueue(this)
        }
    }

    /**
     * 获取应用包名
     * @return 返回应用包名，如果为空返回null
     */
    fun getPackageName(): String? {
        return packageName
    }

    /**
     * 设置对话框模式
     * @param mode 模式值（0或1为默认模式）
     */
    fun setMode(mode: Int) {
        this.mode = mode
    }

    /**
     * 设置来源标识
     * @param source 来源字符串
     */
    fun setSource(source: String?) {
        this.source = source
    }

    /**
     * 设置应用包名
     * @param packageName 应用包名
     */
    fun setPackageName(packageName: String?) {
        this.packageName = packageName
    }

    /**
     * 设置应用配置JSON
     * @param configJson 配置JSON字符串
     */
    fun setConfigJson(configJson: String?) {
        this.configJson = configJson
    }

    /**
     * 设置路由类型
     * @param routeType 路由类型值
     */
    fun setRouteType(routeType: Int?) {
        this.routeType = routeType
    }

    /**
     * 设置是否为TV应用
     * @param isTv 是否为TV应用
     */
    fun setTv(isTv: Boolean) {
        this.isTv = isTv
    }

    /**
     * 设置是否按MossOpenConfig解析配置
     * @param mossFlag 是否按MossOpenConfig解析配置
     */
    fun setMossFlag(mossFlag: Boolean?) {
        this.mossFlag = mossFlag
    }

    /**
     * 点击事件处理
     * 处理取消、运行和图标显示切换的点击
     * @param v 被点击的View
     */
    override fun onClick(v: View) {
        // Views are matched by identity against the current binding's fields, not by resource id.
        when (v) {
            binding?.roundFrame -> {
                // 点击取消按钮，关闭对话框
                dismiss()
            }

            binding?.primaryButton -> {
                // 点击运行按钮
                if (PackageUtil.isInstalled(packageName = packageName)) {
                    if (packageName.isNullOrEmpty()) {
                        // 如果包名为空，直接返回
                        return
                    }
                    // 如果配置JSON不为空，尝试解析并路由
                    if (!configJson.isNullOrEmpty()) {
                        // mossFlag selects which config shape the JSON is parsed as.
                        if (mossFlag!!) {
                            try {
                                // 按MossOpenConfig解析配置并路由
                                val config = JsonUtils.parseJson(configJson!!, MossOpenConfig::class.java)
                                // A null routeType is passed on as 5.
                                applicationContext().mossRouter(
                                    packageName!!,
                                    config.param,
                                    config.openType,
                                    config.open,
                                    routeType ?: 5
                                )
                                dismiss()
                                // Returning after a successful route skips both the direct launch
                                // and the second dismiss below; a throw from parsing or routing
                                // falls through to the direct launch.
                                return
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        } else {
                            try {
                                // 按RouterConfig解析配置并路由
                                val config = JsonUtils.parseJson(configJson!!, RouterConfig::class.java)
                                applicationContext().outRouter(config)
                                dismiss()
                                return
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // 配置JSON为空或路由失败时，直接打开应用
                    PackageUtil.runApp(
                        applicationContext(), packageName,
                        isDefaultMode(), source
                    )
                }
                // Reached after a direct launch, after a failed route, or when the package is not
                // installed; only the empty-package return above leaves the dialog open.
                dismiss()
            }

            binding?.secondaryButton -> {
                // 点击菜单项，切换图标显示状态
                iconVisible = !iconVisible
                // GONE rather than INVISIBLE also removes the icon's space from the layout.
                binding?.coverImage?.visibility = if (iconVisible) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Dialog创建时调用
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // layoutId is assigned before super.onCreate so the base class can see it during that
        // call.
        layoutId = R.layout.dialog_app_run
        // The layout must generate ItemDetailBinding. The window is sized after super.onCreate:
        // the width comes from dradelor_800_pt, and the height wraps the content.
        super.onCreate(savedInstanceState)
        // 设置对话框窗口尺寸
        window?.setLayout(DisplayUtil.getDimensionPx(dradelor.sdk.support.R.dimen.dradelor_800_pt).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

}
