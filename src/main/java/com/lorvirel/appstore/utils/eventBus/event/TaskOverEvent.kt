/*
 * Holds a mutable taskType and an isOver flag; the constructor sets isOver to false unless another
 * value is given.
 */
package com.lorvirel.appstore.utils.eventBus.event

class TaskOverEvent {
    var taskType: Int = 0
    var isOver: Boolean = false

    constructor(taskType: Int, isOver: Boolean = false) {
        this.taskType = taskType
        this.isOver = isOver
    }

    /**
     * For taskType 3 and isOver true this returns "type:3_isOver:true".
     */
    override fun toString(): String {
        return "type:" + taskType  + "_isOver:" + isOver
    }
}
