/*
 * Works like a plain ListRow: each constructor forwards to ListRow. Only the first constructor
 * accepts a null header, and the one taking an id requires a header.
 */
package com.lorvirel.appstore.json.model

import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter

/**
 * Used to define the "Functions" list.
 */
class FunctionListRow : ListRow {
    constructor(headerItem: HeaderItem?, adapter: ObjectAdapter) : super(headerItem, adapter)
    constructor(id: Long, headerItem: HeaderItem, adapter: ObjectAdapter) : super(id, headerItem, adapter)
    constructor(adapter: ObjectAdapter) : super(adapter)
}
