package com.lorvirel.appstore.utils.scene

import android.content.Context

class SceneManager {
    companion object {
        /**
         * SYNCHRONIZED ensures only one SceneManager is created, even on first access from several
         * threads.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SceneManager()
        }
        val instance: SceneManager by instanceLazy
    }

    private val viewCache = HashMap<String, SceneCommandListener>()
    var timestamp: Long = 0L

    /**
     * 获取或者创建一个View
     */
    fun getOrCreateView(viewName: String, context: Context): SceneCommandListener {
        // A cached view keeps the context it was first created with. The context passed on later
        // calls is ignored.
        if (viewCache.containsKey(viewName)) {
            return viewCache[viewName]!!
        }
        val view = SceneCommandListener(context)
        viewCache[viewName] = view
        return view
    }

    /**
     * 移除一个View
     */
    fun removeView(view: String) {
        if (viewCache.containsKey(view)) {
            // Its observers stay: another live instance of the activity may have taken the view
            // again, and each instance removes its own observers when it pauses.
            viewCache.remove(view)
        }
    }
}
