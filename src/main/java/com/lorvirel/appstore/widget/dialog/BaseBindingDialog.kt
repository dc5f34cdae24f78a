/*
 * Base for plain Dialog windows: onCreate inflates layoutId as a data-binding layout, shows its
 * root as the content view and then calls initView, and dismiss unbinds it. Subclasses must set
 * layoutId before onCreate runs.
 */
package com.lorvirel.appstore.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * 通用基类
 *     
 */
abstract class BaseBindingDialog : Dialog {
    open var layoutId = 0 // 布局id
    lateinit var mDataBinding: ViewDataBinding
    private val themeResId = 2131951860

    constructor(context: Context) : this(context, 2131951860)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    protected fun requireBinding() = mDataBinding
    abstract fun initView()

    override fun dismiss() {
        super.dismiss()
        requireBinding().unbind()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, so setContentView is what attaches the root to the window.
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false)
        setContentView(requireBinding().root)
        initView()
    }
}
