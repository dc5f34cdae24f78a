package com.lorvirel.appstore.utils.eventBus.event

/**
 * Carries no payload; receivers match on its type alone.
 */
class PermissionEvent {
    constructor()
}
