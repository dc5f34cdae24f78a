/*
 * Stores and reads values in Android SharedPreferences, each call opening a private file named by
 * keyBucketName or, when that is null, by the context's class simple name. Strings and objects are
 * URL-encoded as UTF-8 on write and decoded on read, and objects pass through JsonUtils as JSON
 * first. Booleans, ints and longs always use the context-named file. Every write goes through
 * apply(), so it is committed asynchronously, and int and string writes are skipped when the
 * stored value already matches.
 */
package com.lorvirel.common.utils

import android.content.Context
import android.content.SharedPreferences
import java.net.URLDecoder
import java.net.URLEncoder

object PreferenceUtils {

    private fun getPrefs(context: Context, keyBucketName: String? = null): SharedPreferences {
        // The fallback name comes from the context's runtime class, so keys written through an
        // Activity and through the Application land in different files.
        val bucket = keyBucketName ?: context.javaClass.simpleName
        return context.getSharedPreferences(bucket, Context.MODE_PRIVATE)
    }

    fun remove(context: Context, key: String, keyBucketName: String? = null) {
        // Any failure is printed and swallowed, so the caller gets no signal.
        try {
            getPrefs(context, keyBucketName).edit().apply {
                remove(key)
                apply()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun getDecodedString(
        prefs: SharedPreferences,
        key: String,
        defaultValue: String
    ): String {
        val value = prefs.getString(key, defaultValue) ?: defaultValue
        // A missing key returns defaultValue, which is itself URL-decoded when it is not empty: a
        // default of "a+b" comes back as "a b". A malformed % sequence throws
        // IllegalArgumentException, which getObject catches and getString does not.
        if (value.isEmpty()) return defaultValue
        return URLDecoder.decode(value, "UTF-8")
    }

    fun <T> getObject(
        context: Context, key: String, objClass: Class<T>,
        keyBucketName: String? = null
    ): T? {
        val prefs = getPrefs(context, keyBucketName)
        return try {
            // An empty or missing entry gives null, and so does any decoding or parsing error,
            // which is printed.
            val json = getDecodedString(prefs, key, "")
            if (json.isEmpty()) {
                null
            } else {
                JsonUtils.parseJson(json, objClass)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    fun getBoolean(context: Context, key: String, defaultValue: Boolean): Boolean {
        // No keyBucketName is passed, so the boolean, int and long getters and setters only use
        // the context-named file.
        return getPrefs(context).getBoolean(key, defaultValue)
    }

    fun getInt(context: Context, key: String, defaultValue: Int): Int {
        return getPrefs(context).getInt(key, defaultValue)
    }

    fun getLong(context: Context, key: String, defaultValue: Long): Long {
        return getPrefs(context).getLong(key, defaultValue)
    }

    fun getString(
        context: Context,
        key: String,
        defaultValue: String,
        keyBucketName: String? = null
    ): String {
        return getDecodedString(getPrefs(context, keyBucketName), key, defaultValue)
    }

    private fun putEncoded(editor: SharedPreferences.Editor, key: String, value: String) {
        // Spaces become "+" and other unsafe characters become %XX sequences of their UTF-8 bytes;
        // getDecodedString reverses this.
        editor.putString(key, URLEncoder.encode(value, "UTF-8"))
    }

    fun putBoolean(context: Context, key: String, value: Boolean) {
        getPrefs(context).edit().apply {
            putBoolean(key, value)
            apply()
        }
    }

    fun putObject(context: Context, key: String, obj: Any, keyBucketName: String? = null) {
        try {
            getPrefs(context, keyBucketName).edit().apply {
                // Stored as URL-encoded JSON, so getObject must read it back with the same key and
                // bucket.
                putEncoded(this, key, JsonUtils.toJson(obj))
                apply()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun putInt(context: Context, key: String, value: Int) {
        val prefs = getPrefs(context)
        // The write is skipped only when the key exists and already holds value.
        if (prefs.contains(key) && prefs.getInt(key, -1) == value) {
            return
        }
        prefs.edit().apply {
            putInt(key, value)
            apply()
        }
    }

    fun putLong(context: Context, key: String, value: Long) {
        val prefs = getPrefs(context)
        if (prefs.getLong(key, -1L) == value) {
            return
        }
        prefs.edit().apply {
            putLong(key, value)
            apply()
        }
    }

    fun putString(context: Context, key: String, value: String, keyBucketName: String? = null) {
        val prefs = getPrefs(context, keyBucketName)
        // The write is skipped only when a non-empty stored string equals value once encoded.
        if (prefs.getString(key, "").run { !isNullOrEmpty() && URLEncoder.encode(value, "UTF-8") == this }) {
            return
        }
        prefs.edit().apply {
            putEncoded(this, key, value)
            apply()
        }
    }

}
