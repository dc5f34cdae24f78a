/*
 * Builds a configurable alert dialog. Callers store a title, message, app list, button labels and
 * callbacks through the setters, and initData then copies that state onto the AppDetailBinding2
 * views, showing only the parts that were supplied. The negative button is bound to primaryButton
 * and the positive one to secondaryButton. Because initData reads the fields only once, values set
 * after it has run do not reach the views. The dialog also acts as the ItemBinder for listed apps,
 * so tapping a row calls the item callback and then dismisses the dialog.
 */
package com.lorvirel.appstore.widget.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter.ItemBinder
import com.lorvirel.appstore.databinding.AppDetailBinding2
import com.lorvirel.appstore.json.model.App
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.ext.router
import com.lorvirel.widget.GenericMotionUtil

open class AlertDialog : BaseBindingDialogFragment(), ItemBinder<App> {
    private var title: String? = null
    private var message: String? = null
    private var appList: MutableLiveData<List<App>>? = null
    private var backgroundRes: Int? = null
    private var app: App? = null
    private var onDismissCallback: (() -> Unit)? = null
    private var negativeBackgroundRes: Int? = null
    private var negativeText: String? = null
    private var dismissOnNegative: Boolean = true
    private var onNegativeClick: (() -> Unit)? = null
    private var focusNegativeOnShow: Boolean = false
    private var focusPositiveOnShow: Boolean = false
    private var highlightText: String? = null
    private var positiveBackgroundRes: Int? = null
    private var positiveText: String? = null
    private var dismissOnPositive: Boolean = true
    private var onPositiveClick: (() -> Unit)? = null
    private var onItemClick: ((App) -> Unit)? = null
    private lateinit var mBinding: AppDetailBinding2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutId = R.layout.dialog_alert

    }

    override fun initData() {
        // The cast assumes the dialog_alert layout generates AppDetailBinding2. Any other binding
        // class throws ClassCastException here.
        mBinding = getDataBinding() as AppDetailBinding2
        // The lifecycle owner lets binding expressions observe LiveData, such as appList, while
        // the dialog is alive.
        mBinding.lifecycleOwner = this
        // Both layout variables receive this dialog, so binding expressions can reach its getters
        // and its ItemBinder callbacks.
        mBinding.setFirstItem(this)
        mBinding.setSecondItem(this)
        MouseFocusHelper.attach(mBinding.primaryButton)
        MouseFocusHelper.attach(mBinding.secondaryButton)
        // A null title leaves the title view hidden. With a non-empty highlightText, the title and
        // the highlight are appended as two spans, and the highlight gets a leading space and
        // absolute size 25. For example, title Update and highlight v2 read as Update v2.
        // Otherwise the plain title is set.
        title?.let { _title ->
            highlightText?.takeIf { it.isNotEmpty() }?.also {
                mBinding.spanText.spanedable(_title).commit()
                mBinding.spanText.spanedable(" $highlightText").absoluteSize(25, true).commit()
            } ?: run {
                mBinding.spanText.text = _title
            }
            mBinding.spanText.visibility = View.VISIBLE
        }
        message?.also {
            mBinding.cardText.visibility = View.VISIBLE
            mBinding.cardText.text = it
        }
        // Only the list present at this moment decides visibility. A null or empty list leaves
        // recyclerList hidden.
        appList?.value?.also {
            if (it.isNotEmpty())
                mBinding.recyclerList.visibility = View.VISIBLE
        }
        // A single app shows the card and its action button, which requests focus first. A click
        // routes the app's action through the view's context and then dismisses.
        app?.also { item ->
            mBinding.cardLayout.visibility = View.VISIBLE
            with(mBinding.actionButton) {
                visibility = View.VISIBLE
                requestFocus()
                setOnClickListener { v: View ->
                    v.context.router(item.action)
                    dismiss()
                }
            }

        }
        backgroundRes?.also {
            mBinding.root.setBackgroundResource(it)
        }
        // A null or empty label keeps the negative button hidden. On click, the callback runs
        // before the optional dismiss.
        negativeText?.takeIf { it.isNotEmpty() }?.also {
            with(mBinding.primaryButton) {
                text = negativeText
                visibility = View.VISIBLE
                if (focusNegativeOnShow)
                    requestFocus()
            }
            GenericMotionUtil.setOnGenericMotionListener(mBinding.primaryButton)
            mBinding.primaryButton.setOnClickListener {
                onNegativeClick?.invoke()
                if (dismissOnNegative)
                    dismiss()
            }
        }
        // The same rules as the negative button, applied to secondaryButton.
        positiveText?.takeIf { it.isNotEmpty() }?.also {
            with(mBinding.secondaryButton) {
                text = positiveText
                visibility = View.VISIBLE
                if (focusPositiveOnShow)
                    requestFocus()
            }
            GenericMotionUtil.setOnGenericMotionListener(mBinding.secondaryButton)
            mBinding.secondaryButton.setOnClickListener {
                onPositiveClick?.invoke()
                if (dismissOnPositive)
                    dismiss()
            }
        }
        // The background is applied even when the positive button stays hidden.
        positiveBackgroundRes?.also { id ->
            mBinding.secondaryButton.setBackgroundResource(id)
        }
        // This is the last focus request, so it wins over the action and focusPositiveOnShow
        // requests whenever the positive button is visible, unless the shown negative button asked
        // for focus. When that button is hidden the request fails and the earlier focus stays.
        if (!focusNegativeOnShow || negativeText.isNullOrEmpty())
            mBinding.secondaryButton.requestFocus()
        negativeBackgroundRes?.also { id ->
            mBinding.primaryButton.setBackgroundResource(id)
        }
    }

    fun getAppList(): MutableLiveData<List<App>>? {
        return appList
    }

    fun getApp(): App? {
        return app
    }

    fun getTitle(): String? {
        return title
    }

    /**
     * Called for each app row. A tap passes the row's app to onItemClick, and the dialog dismisses
     * even when no callback is set.
     */
    override fun bind(dataBinding: ViewDataBinding, data: App, position: Int) {
        dataBinding.root.setOnClickListener {
            onItemClick?.invoke(data)
            dismiss()
        }
    }

    /**
     * Adds no behaviour and only delegates to the interface's default.
     */
    override fun bind(viewBinding: ViewDataBinding, item: App, position: Int, list: List<Any?>) {
        super.bind(viewBinding, item, position, list)
    }

    /**
     * 标题后追加显示的文字（较大字号）
     * @param highlightText String?
     */
    fun setHighlightText(highlightText: String?) {
        this.highlightText = highlightText
    }

    /**
     * 标题
     * @param title String?
     */
    fun setTitle(title: String?) {
        this.title = title
    }

    /**
     * 消息文本
     * @param message String?
     */
    fun setMessage(message: String?) {
        this.message = message
    }

    /**
     * App信息列表，非空时显示列表区域
     * @param appList MutableLiveData<List<App>>?
     */
    fun setAppList(appList: MutableLiveData<List<App>>?) {
        this.appList = appList
    }

    /**
     * @param negativeStr String
     * @param negativeBackgroundRes Int?
     * @param dismissOnNegative Boolean
     * @param focusNegativeOnShow Boolean
     * @param onNegativeClick Function0<Unit>?
     */
    fun setNegativeButton(
        negativeStr: String = "取消",
        negativeBackgroundRes: Int? = null,
        dismissOnNegative: Boolean = true,
        focusNegativeOnShow: Boolean = false,
        onNegativeClick: (() -> Unit)? = null
    ) {
        this.negativeBackgroundRes = negativeBackgroundRes
        // Calling with no arguments still shows the button with the default label, because only an
        // empty string hides it.
        this.negativeText = negativeStr
        this.dismissOnNegative = dismissOnNegative
        this.onNegativeClick = onNegativeClick
        this.focusNegativeOnShow = focusNegativeOnShow
    }

    /**
     * @param positiveStr String
     * @param positiveBackgroundRes Int?
     * @param dismissOnPositive Boolean
     * @param focusPositiveOnShow Boolean
     * @param onPositiveClick Function0<Unit>?
     */
    fun setPositiveButton(
        positiveStr: String = "确定",
        positiveBackgroundRes: Int? = null,
        dismissOnPositive: Boolean = true,
        focusPositiveOnShow: Boolean = false,
        onPositiveClick: (() -> Unit)? = null
    ) {
        // Each call overwrites the previous one, so only the last configuration before initData
        // takes effect.
        this.positiveBackgroundRes = positiveBackgroundRes
        this.positiveText = positiveStr
        this.dismissOnPositive = dismissOnPositive
        this.onPositiveClick = onPositiveClick
        this.focusPositiveOnShow = focusPositiveOnShow
    }

    /**
     * 列表中App项的点击回调
     * @param onClick Function1<App, Unit>?
     */
    fun setOnItemClick(onClick: ((App) -> Unit)?) {
        this.onItemClick = onClick
    }

    /**
     * The callback runs after the base class has handled the dismissal, including dismissals
     * caused by the button and row clicks.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }
}
