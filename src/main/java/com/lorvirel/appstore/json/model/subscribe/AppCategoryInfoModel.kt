/*
 * Describes one app in a category. Equality and hashing use only apkpkgname, so the version code,
 * category type and name are ignored.
 */
package com.lorvirel.appstore.json.model.subscribe

/**
 * @ClassName     AppCategoryInfoModel
 * @Describe      APP分类信息（app数据）
 */
data class AppCategoryInfoModel(
    var apkvercode: Int = 0,
    var categoryType: Int = 0,
) {

    var name: String? = null

    var apkpkgname: String = ""

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other is AppCategoryInfoModel) {
            // Two entries with the same package name match even if their version or category
            // differs.
            return other.apkpkgname == apkpkgname
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return apkpkgname.hashCode()
    }
}
