/*
 * One app entry in a ranking list, holding display, catalog and styling fields, with identity
 * based only on the package name.
 */
package com.lorvirel.appstore.json.model

class RankAppModel {
    var cornerStyle: Int? = null
    // 角标内容
    var cornerContent: String? = ""
    // 应用名称
    var title: String = ""
    // 应用分类
    var tags: String? = null
    // 应用分类的颜色值
    var tagColor: String? = null
    // 下载次数
    var downloadcnt: Int? = null

    var groupTitle: String? = null
    var size: Int? = null
    /**
     * Sole key for equals and hashCode, so two entries with the same package name count as one in
     * sets and maps.
     */
    var apkpkgname: String = ""
    // 应用位置
    var position: Int = 0
    //app编号
    var appid: Int? = 0
    //app唯一标识字符串
    var appkey: String? = ""
    //角标背景色
    var cornerColor: String = "#00000000"
    //应用配图
    var icon: String? = null
    //应用背景色
    var bgcolor: String? = "#00000000"
    /**
     * Row style: NORMAL (0) by default, TITLE (-1) for a header row, or MORE (1) for a row
     * appended after the data.
     */
    var styleType: Int = NORMAL
    var level: Int? = null
    //应用简介（菜单页）
    var appSimpleIntroduce: String? = ""
    //应用分类
    var category: String? = ""

    override fun equals(other: Any?): Boolean {
        return if (other is RankAppModel) {
            apkpkgname == other.apkpkgname
        } else {
            // Any other type, null included, is never equal.
            false
        }
    }

    override fun hashCode(): Int {
        return apkpkgname.hashCode()
    }

    /**
     * Plain vals rather than const, so Java reads them through companion getters.
     */
    companion object {
        /**
         * 普通类型
         */
        val NORMAL = 0

        /**
         * 表头
         */
        val TITLE = -1

        /**
         * 更多（插入在原数据尾部）
         */
        val MORE = 1
    }
}
