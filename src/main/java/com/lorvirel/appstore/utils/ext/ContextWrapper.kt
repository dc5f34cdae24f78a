/*
 * Extension helpers that reach the application instance, its resources, colors and drawables from
 * any receiver, and shortcuts to the location, database and installer singletons. A message is
 * shown as a toast on the main thread, either as a plain system toast or as an inflated layout
 * with one colored span.
 */
package com.lorvirel.appstore.utils.ext

import android.app.ActivityThread
import android.content.Context
import android.os.Process
import android.view.LayoutInflater
import android.widget.Toast
import androidx.annotation.ArrayRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.syvovio.appstore.AppStoreApplication
import com.lorvirel.appstore.R
import com.lorvirel.appstore.architecture.db.DataBaseHelper
import com.lorvirel.appstore.utils.LocationHelper
import com.lorvirel.appstore.utils.install.InstallManager
import com.lorvirel.widget.span.SpanTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Falls back to ActivityThread when the app's own instance getter yields null; if neither gives an
 * AppStoreApplication, it kills its own process and then throws.
 */
inline fun Any.applicationContext() = AppStoreApplication.getInstance() ?: ActivityThread.currentApplication() as? AppStoreApplication
    ?: kotlin.run { Process.killProcess(Process.myPid());throw Exception("low memory kill") }

inline fun Any.getResources() = applicationContext().resources

inline fun Any.getString(@StringRes resId: Int) = getResources().getString(resId)

inline fun Any.getStringArray(@ArrayRes resId: Int) = getResources().getStringArray(resId)

@ColorInt
inline fun Context.getResColor(@ColorRes id: Int) = ContextCompat.getColor(applicationContext(), id)

inline fun Context.getResDrawable(@DrawableRes id: Int) = ContextCompat.getDrawable(applicationContext(), id)

inline val Any.locationBean
    inline get() = LocationHelper.getLocationInfo()

inline val Any.dataBase
    inline get() = DataBaseHelper.getDatabase()

inline fun Any.huanInstaller() = InstallManager.instanceLazy

inline val Any.displayMetrics get() = getResources().displayMetrics

fun String.toast(
    context: Context = applicationContext(),
    duration: Int = Toast.LENGTH_SHORT,
    systemStyle: Boolean = true,
    start: Int = 0,
    end: Int = 0,
    @ColorInt spanColor: Int = 0,
    forceShow: Boolean = false
) {
    // Unless forceShow is set, nothing is shown while isBackgroundProcess reports true.
    if (!forceShow && applicationContext().isBackgroundProcess) {
        // 后台不显示Toast
        return
    }
    try {
        this.toString().let {
            // An empty message returns early with no toast.
            if (it.isEmpty()) {
                return
            }

            // Showing is posted to the main dispatcher, so callers on any thread can use this; a
            // new scope is made on each call.
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    if (systemStyle) {
                        Toast.makeText(context, this@toast.toString(), duration)
                            .show()
                    } else {
                        val toastInstance = Toast(context)
                        val view = LayoutInflater.from(context).inflate(R.layout.toast_layout, null)
                        val tv = view.findViewById<SpanTextView>(R.id.text)!!
                        // The text is split into three spans, where "Hello world" with start=6 and
                        // end=11 gives "Hello " plain, "world" in spanColor and "" plain. With the
                        // defaults of 0 and 0, all the text lands plain in the last span.
                        tv.spanedable(it.substring(0, start)).commit()
                        tv.spanedable(it.substring(start, end)).color(spanColor).commit()
                        tv.spanedable(it.substring(end, it.length)).commit()
                        toastInstance.view = view
                        toastInstance.duration = duration
                        toastInstance.show()
                    }
                } catch (t: Throwable) {
                    // Bounds where start is greater than end, or end is past the length, make
                    // substring throw, and the error is printed here.
                    t.printStackTrace()
                }
            }
        }
    } catch (t: Throwable) {
        t.printStackTrace()
    }
}
