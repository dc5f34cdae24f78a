/*
 * Holds no state; an instance carries nothing beyond its class type.
 */
package com.lorvirel.appstore.utils.eventBus.event

class BridgeEvent {
    constructor()
}
