package com.lorvirel.appstore.utils.ext

import android.content.Context
import android.content.ContextWrapper
import android.os.Looper
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.lorvirel.appstore.widget.dialog.BaseBindingDialog
import com.lorvirel.appstore.widget.dialog.BaseBindingDialogFragment
import com.lorvirel.common.ext.logDebug
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs [block] on the main thread. With [global] set and the fragment state already saved,
 * [block] waits until the activity is resumed.
 */
fun FragmentActivity.compatShowDialog(global: Boolean = false, block: () -> Unit) {
    // Posting while already on the main thread would make the dialog appear one frame later, so
    // the block runs directly here.
    val isMainThread = Looper.getMainLooper() == Looper.myLooper()
    logDebug("compatShowDialog", "isMainThread:$isMainThread global:$global")
    if (isMainThread) {
        // Committing a fragment transaction after the state is saved throws IllegalStateException,
        // so global dialogs wait for resume instead.
        if (global && supportFragmentManager.isStateSaved) {
            lifecycleScope.launchWhenResumed {
                block()
            }
        } else {
            block()
        }
    } else {
        // Off the main thread the block is posted through lifecycleScope, so it is dropped if the
        // activity is destroyed first.
        lifecycleScope.launch(Dispatchers.Main) {
            if (global && supportFragmentManager.isStateSaved) {
                lifecycleScope.launchWhenResumed {
                    block()
                }
            } else {
                block()
            }
        }
    }
}

fun getTopActivity(contextWrapper: Context): FragmentActivity? {
    try {
        if (contextWrapper is FragmentActivity) {
            return contextWrapper
        }
        var context: Context = contextWrapper
        // Unwraps baseContext until a FragmentActivity is found. Returns null when the chain ends
        // at a non-wrapper.
        while (context is ContextWrapper) {
            if (context is FragmentActivity) {
                return context
            }
            context = context.baseContext
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    Log.v("getTopActivity", "$contextWrapper The Context is not a FragmentActivity.")
    return null
}

inline fun <reified T> new(): T {
    // Needs a no-argument constructor, which may be private.
    val constructor = T::class.java.getDeclaredConstructor()
    constructor.isAccessible = true
    return constructor.newInstance()
}

@Suppress("CONFLICTING_OVERLOADS")
inline fun <reified T : BaseBindingDialogFragment> FragmentActivity.showAlertDialog(
    tag: String? = null, maxCount: Int = 0, delay: Long = 0L,
    global: Boolean = false, crossinline settings: T.() -> Unit
): T {
    val simpleName = tag?:T::class.java.simpleName
    val supportFragmentArray  = supportFragmentManager.fragments
    // Trims already attached dialogs of type T once more than maxCount fragments are present.
    if (maxCount > 0 && supportFragmentArray.isNotEmpty() && (supportFragmentArray.size) > maxCount) {
        val instanceArray = ArrayList<Fragment>(maxCount)
        for (i in supportFragmentArray.indices) {
            val fragment = supportFragmentArray[i]
            if (fragment is T) {
                logDebug("showAlertDialog ", "fragment :${fragment.tag} $i")
                instanceArray.add(fragment)
            }
        }
        val instanceSize = instanceArray.size
        logDebug("showAlertDialog", "instanceSize $instanceSize $maxCount")
        // Leaves maxCount - 1 old instances so that the new dialog makes maxCount. Example:
        // maxCount 2 with 3 instances gives removeSize 1, so indices 0 and 1 are removed.
        if (instanceSize > (maxCount - 1)) {
            val removeSize = (instanceSize - maxCount)
            logDebug("showAlertDialog", "instance removeSize $removeSize")
            if (removeSize >= 0) {
                for (i in 0..(removeSize)) {
                    val fragment = instanceArray[i]
                    supportFragmentManager.beginTransaction().remove(fragment).commit()
                    logDebug("showAlertDialog", "instance remove ${fragment.tag} $i")
                }
            }
        }
        instanceArray.clear()
    }
    val ft = supportFragmentManager.beginTransaction()
    val fragment = supportFragmentManager.findFragmentByTag(simpleName)
    // A dialog already added under this tag is removed and re-added in the same transaction, so
    // the same instance is returned.
    val dialog = if (fragment != null && fragment.isAdded) {
        fragment as T
        ft.remove(fragment)
        fragment
    } else {
        val constructor = T::class.java.getDeclaredConstructor()
        constructor.isAccessible = true
        constructor.newInstance()
    }
    ft.addToBackStack(null)
    // Settings apply immediately, even when show is deferred until resume.
    dialog.settings()
    compatShowDialog(global) {
        dialog.show(ft, simpleName)
    }
    return dialog
}

inline fun <reified T> new(vararg params: Any): T {
    // Parameter types come from the runtime classes of the arguments. An Int argument therefore
    // looks for an Integer parameter, not an int one.
    val constructor = T::class.java.getDeclaredConstructor(*params.map { it.javaClass }.toTypedArray()).apply {
        this.isAccessible = true
    }
    return constructor.newInstance(*params)
}

@Suppress("CONFLICTING_OVERLOADS")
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
