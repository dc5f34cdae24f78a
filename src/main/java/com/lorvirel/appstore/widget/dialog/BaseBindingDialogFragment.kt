/*
 * Base for DialogFragments that show a data-binding layout. onCreate applies the no-title style
 * with the theme from getThemeResId, and onCreateView inflates layoutId into mDataBinding.
 * onViewCreated then hands control to the subclass's initData, and onDestroy unbinds. Subclasses
 * set layoutId in their own onCreate after calling super, which runs before onCreateView reads it.
 */
package com.lorvirel.appstore.widget.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

/**
 * 带控件的dialog
 *     
 */
abstract class BaseBindingDialogFragment : DialogFragment() {
    open var layoutId = 0 // 布局id
    private val themeResId = 2131951860
    lateinit var mDataBinding: ViewDataBinding

    abstract fun initData()

    protected fun getDataBinding() = mDataBinding

    /**
     * Open so that subclasses can supply another theme; it is read once, in onCreate.
     */
    open fun getThemeResId() = themeResId

    /**
     * Any Throwable thrown by the framework's dismiss is printed and swallowed instead of reaching
     * the caller.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, getThemeResId())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created here and is used by initData and onDestroy, both of which run
        // after this point.
        mDataBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return getDataBinding().root
    }

    override fun onDestroy() {
        super.onDestroy()
        getDataBinding().unbind()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }
}
