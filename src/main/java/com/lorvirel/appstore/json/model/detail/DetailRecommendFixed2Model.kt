/*
 * Describes one fixed recommendation entry: what to open (action, package, activity, URL scheme,
 * parameter) and how to show it (title, poster, corner style). The fields with private setters are
 * not assigned anywhere in this class, so they keep their 0 or null defaults unless a
 * reflection-based parser fills them.
 */
package com.lorvirel.appstore.json.model.detail

class DetailRecommendFixed2Model {
    var action: String? = null

    var appType: Int = 0
        private set

    var ctype = 0
        private set

    var packageName: String? = null

    var parameter: String? = null

    var monitorCodes: List<String>? = null

    var activity: String? = null
    /**
     * The private set below applies only to urlscheme, so activity stays publicly writable.
     */
    var urlscheme: String? = null
        private set

    var title: String? =null
    var poster: String? =null
    var desc: String? =null
    var dataid: String? =null
    var name: String? = null
    var openType:String? =null
    /**
     * The private set below covers only id, so openType above stays publicly writable.
     */
    var id:String? =null
        private set
    var showTitle:Int =0
        private set
    var posterType:Int =0
        private set
    var contentId:Int =0
        private set
    var fixedRmdId:Int =0
        private set
    var cornerStyle:Int =0
        private set
    var contentType = 0
        private set
    var cid: Int = 0
        private set
}
