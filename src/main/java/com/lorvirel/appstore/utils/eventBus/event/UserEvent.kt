/*
 * Stores nothing; only the class type tells instances apart from other types.
 */
package com.lorvirel.appstore.utils.eventBus.event

class UserEvent {
    constructor()
}
