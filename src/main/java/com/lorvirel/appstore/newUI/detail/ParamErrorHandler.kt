/*
 * Handler for tryCatch: prints the stack trace, then shows a short error toast.
 */
package com.lorvirel.appstore.newUI.detail

import com.lorvirel.appstore.utils.ext.toast

internal object ParamErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
        "参数异常".toast()
    }
}
