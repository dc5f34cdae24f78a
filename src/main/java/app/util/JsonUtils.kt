/*
 * Turns a JSON array string into a list of objects of one class, and turns any object into JSON,
 * both through one shared Gson instance.
 */
package app.util

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser

object JsonUtils {
    /**
     * HTML escaping is off, so characters such as < > & are written as-is in toJson output.
     */
    private var gson: Gson? = GsonBuilder().disableHtmlEscaping().create()
    fun <T> parseList(s: String?, cls: Class<T>): ArrayList<T>? {
        // Null or empty input returns null rather than an empty list, while the text "[]" yields
        // an empty list.
        if (!TextUtils.isEmpty(s)) {
            val temps = ArrayList<T>()
            if (null != gson) {
                val parser = JsonParser()
                // Gson's getAsJsonArray throws IllegalStateException when the top-level value is
                // not an array, so an object or a bare value fails here.
                val arr = parser.parse(s).asJsonArray
                for (jsonElement in arr) {
                    // Each element is converted on its own with the given class, so "[{..},{..}]"
                    // gives two beans in array order.
                    val bean = gson!!.fromJson<T>(jsonElement, cls)
                    temps.add(bean)
                }
            }
            return temps
        } else {
            return null
        }
    }

    fun toJson(src: Any): String {
        return gson!!.toJson(src)
    }
}
