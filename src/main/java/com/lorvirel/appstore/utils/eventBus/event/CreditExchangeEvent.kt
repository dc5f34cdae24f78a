/*
 * Pairs a read-only isScuss flag with a message string, both required.
 */
package com.lorvirel.appstore.utils.eventBus.event

class CreditExchangeEvent constructor(val isScuss:Boolean,val msg:String) {
}
