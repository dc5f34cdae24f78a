/*
 * Holds a single read-only integer total supplied at construction.
 */
package com.lorvirel.appstore.utils.eventBus.event

class CreditTotalEvent constructor(val total:Int) {
}
