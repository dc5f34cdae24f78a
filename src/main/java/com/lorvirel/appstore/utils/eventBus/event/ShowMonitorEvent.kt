package com.lorvirel.appstore.utils.eventBus.event

/**
 * Has no fields, so only its type distinguishes it.
 */
class ShowMonitorEvent {
    constructor()
}
