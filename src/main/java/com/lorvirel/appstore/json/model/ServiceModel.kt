/*
 * Pairs a url with its urlName, and toString prints both fields with labels.
 */
package com.lorvirel.appstore.json.model

class ServiceModel(var urlName: String, var url:String) {

    override fun toString(): String {
        return "urlName:$urlName url:$url"
    }
}
