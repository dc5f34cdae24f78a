/*
 * Wraps one shared Gson, built once with HTML escaping off, for parsing JSON into objects or lists
 * and serializing objects back. The list helpers parse the text as a JSON array and convert each
 * element separately.
 */
package com.lorvirel.common.utils

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonIOException
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type

object JsonUtils {
    /**
     * Set in init and never reassigned, so the null checks below never take their empty branch.
     */
    private var gson  : Gson? = null

    init {
        gson = GsonBuilder().disableHtmlEscaping().create()
    }

    /**
     *  将json字符串转换为对象
     */
    @Throws(JsonIOException::class, JsonSyntaxException::class)
    fun <T> parseJson(json: String, type:Class<T>) : T{
        return gson!!.fromJson(json, type)
    }

    /**
     *  将json字符串转换为对象
     */
    fun <T> parseJsonType(json: String, type:Type) : T {
        return gson!!.fromJson(json, type)
    }

    /**
     *  将json字符串转换为List对象
     */
    fun <T> parseJsonList(json: String?, cls:Class<T>?): MutableList<T> {
        val list:MutableList<T> = ArrayList()
        // Any failure, including null or non-array input, is printed and swallowed, and the
        // elements parsed so far are returned, which may be an empty list.
        try{
            val gson2 = Gson()
            val parser = JsonParser()
            val array = parser.parse(json).asJsonArray
            for (elem in array) {
                list.add(gson2.fromJson(elem, cls))
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
        return list
    }

    fun <T> parseJsonOrNull(gsonString: String, cls: Class<T>): T? {
        return if(gson != null) gson!!.fromJson(gsonString, cls) else null
    }

    // 转换 json格式
    fun <T> parseJsonArrayList(json: String?, cls: Class<T>): ArrayList<T>? {
        if(TextUtils.isEmpty(json)) return  null
        val list = ArrayList<T>()
        if(gson == null) return list
        // Unlike parseJsonList, malformed or non-array input throws here instead of being
        // swallowed; only null or empty text returns null.
        val array = JsonParser().parse(json).asJsonArray
        for (elem in array) {
            list.add(gson!!.fromJson(elem, cls))
        }
        return list
    }

    /**
     * 对象转换字符串
     */
    fun toJson(src: Any) : String{
        return gson!!.toJson(src);
    }

    fun toJsonWithType(src: Any,typeOfSrc: Type) : String{
        return gson!!.toJson(src,typeOfSrc);
    }
}
