package com.lorvirel.appstore.ad.model

/**
 * The ad service's start-up answer: the distribution list it serves ([distOL]).
 */
class AdInitModel {
    var distOL: List<String>? = null
}
