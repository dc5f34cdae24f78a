/*
 * Pairs the isScuss flag with a ConsumerAuthModel; both are read-only and required.
 */
package com.lorvirel.appstore.utils.eventBus.event

import com.lorvirel.appstore.json.model.ConsumerAuthModel

class AuthorizeRelieveEvent constructor(val isScuss: Boolean,val data :ConsumerAuthModel){

}
