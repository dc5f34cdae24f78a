/*
 * Declares no properties, so any meaning comes from the type alone.
 */
package com.lorvirel.appstore.utils.eventBus.event

class ControllerEvent {
    constructor()
}
