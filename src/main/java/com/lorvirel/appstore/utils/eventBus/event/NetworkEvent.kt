/*
 * Holds one read-only integer status with no named values attached.
 */
package com.lorvirel.appstore.utils.eventBus.event

class NetworkEvent (val status:Int){

}
