/*
 * Three nullable strings, all defaulting to empty, describing a menu category.
 */
package com.lorvirel.appstore.json.model

class CategoryMenuModel {
    var code: String? = ""
    var parentCode: String? = ""
    var categoryName: String? = ""
}
