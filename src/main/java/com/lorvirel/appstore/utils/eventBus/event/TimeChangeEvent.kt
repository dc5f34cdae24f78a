/*
 * Holds one read-only integer status passed at construction.
 */
package com.lorvirel.appstore.utils.eventBus.event

class TimeChangeEvent constructor(val status:Int) {
}
