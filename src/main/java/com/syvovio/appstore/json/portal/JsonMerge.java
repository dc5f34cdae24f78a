/*
 * Subclass whose getParameter always returns the same fixed JSON object with a single name field.
 */
package com.syvovio.appstore.json.portal;

@Deprecated
public class JsonMerge extends com.lorvirel.appstore.json.portal.JsonMerge {

    public static String getParameter() {
        return "{\n" +
                "    \"name\": \"废弃的方法，只为兼容\"\n" +
                "}";
    }
}
