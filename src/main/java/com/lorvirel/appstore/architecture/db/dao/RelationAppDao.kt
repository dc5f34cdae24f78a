package com.lorvirel.appstore.architecture.db.dao

import com.lorvirel.appstore.architecture.db.entity.RelationApp

/**
 *   Description:  相关应用
 */
interface RelationAppDao {

    fun insert(relationApp: RelationApp)

    /**
     * Despite the name, the second key is the relation type, not a version code.
     */
    fun findByPackageAndVersion(packageName: String, relationType: Int): RelationApp?

    fun deleteByPackageName(packageName: String)

    fun findAllByParentPackage(parentPackage: String): List<RelationApp>

    /**
     * Removes all rows sharing this parent; deleteByPackageName matches the row's own package.
     */
    fun deleteByParentPackage(parentPackage: String)
}
