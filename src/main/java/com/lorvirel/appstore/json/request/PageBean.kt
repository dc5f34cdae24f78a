package com.lorvirel.appstore.json.request

/**
 * A page of a list: [pageSize] rows from row [start].
 */
class PageBean {
    var start: Int = 0
    var pageSize: Int = 20
}
