/*
 * Carries one read-only complete flag, which is true unless another value is passed.
 */
package com.lorvirel.appstore.utils.eventBus.event

class AutoEvent constructor(val complete: Boolean=true) {}
