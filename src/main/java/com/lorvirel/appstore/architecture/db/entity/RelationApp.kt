package com.lorvirel.appstore.architecture.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An app downloaded along with another one (table relation): the download columns of [AppModel]
 * under its own generated id, with relationParent naming the app it came with.
 */
@Entity(tableName = "relation")
class RelationApp : AppModel() {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
