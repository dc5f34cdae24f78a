/*
 * Has no fields, so the class type is the only information it carries.
 */
package com.lorvirel.appstore.utils.eventBus.event

class BackEvent {
    constructor()
}
