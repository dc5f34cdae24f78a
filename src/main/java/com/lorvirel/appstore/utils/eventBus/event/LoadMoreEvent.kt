/*
 * Has no fields; creating one needs no arguments and it stores nothing.
 */
package com.lorvirel.appstore.utils.eventBus.event

class LoadMoreEvent {
    constructor()
}
