/*
 * Lazily created singleton holding the application context; call init before reading context, or
 * the lateinit access throws.
 */
package app.download2

import android.content.Context

class AppContext private constructor() {
    lateinit var context: Context

    companion object {
        val instance: AppContext by lazy { AppContext() }
    }

    fun init(context: Context) {
        this.context = context.applicationContext
    }
}
