/*
 * Data class with value equality over status, packageName, appName and three optional fields.
 */
package com.lorvirel.appstore.utils.eventBus.event

data class SubscribeEvent (val status:Int,val packageName:String,val appName:String,val wxSubType:Int=0,var tvSubType:Int=0,var icon:String?=null){

}
