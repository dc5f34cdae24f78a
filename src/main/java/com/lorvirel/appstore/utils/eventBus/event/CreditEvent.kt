/*
 * Carries a read-only isLoading flag, which is false unless another value is passed.
 */
package com.lorvirel.appstore.utils.eventBus.event

class CreditEvent (val isLoading: Boolean=false){

}
