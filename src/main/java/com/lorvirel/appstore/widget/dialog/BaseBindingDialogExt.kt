package com.lorvirel.appstore.widget.dialog

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.lorvirel.appstore.utils.ext.compatShowDialog

/**
 * The BaseBindingDialog form of showAlertDialog. It lives apart from the BaseBindingDialogFragment
 * form in utils.ext, because two overloads that differ only in the bound of T conflict in one
 * package.
 */
inline fun <reified T : BaseBindingDialog> FragmentActivity.showAlertDialog(
    tag: String? = null, maxCount: Int = 0, delay: Long = 0L,
    global: Boolean = false, crossinline settings: T.() -> Unit
): T {
    // T must declare a constructor taking a single Context; the activity is passed.
    val constructor = T::class.java.getDeclaredConstructor(Context::class.java).apply {
        this.isAccessible = true
    }
    val dialog = constructor.newInstance(this)
    dialog.settings()
    compatShowDialog(global) {
        dialog.show()
    }
    return dialog
}
