/*
 * Holds a nullable list of SearchKeyModel entries, which is null by default.
 */
package com.lorvirel.appstore.json.model.contentPage

import com.lorvirel.appstore.json.model.SearchKeyModel

data class PlateSearchKey(var list: List<SearchKeyModel>? = null)
