/*
 * Room entity for table t_message keyed by messageId, with a Long date that starts at -1.
 */
package com.lorvirel.appstore.architecture.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "t_message")
class Message {

    @PrimaryKey(autoGenerate = false)
    var messageId: Int = 0

    var date: Long = -1

    override fun equals(other: Any?): Boolean {
        // There is no identity fallback here, so null or any non-Message is never equal.
        return if (other is Message) other.messageId == this.messageId else false
    }

    override fun hashCode(): Int {
        return this.messageId
    }
}
