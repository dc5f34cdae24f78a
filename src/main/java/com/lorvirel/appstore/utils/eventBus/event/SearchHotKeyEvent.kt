/*
 * Stores the given SearchHotKeyDataModel in a public mutable property that a later assignment may
 * set to null.
 */
package com.lorvirel.appstore.utils.eventBus.event

import com.lorvirel.appstore.json.model.SearchHotKeyDataModel

class SearchHotKeyEvent constructor(hotkey:SearchHotKeyDataModel) {
    var hotkey: SearchHotKeyDataModel? = null
    init {
        this.hotkey=hotkey
    }
}
