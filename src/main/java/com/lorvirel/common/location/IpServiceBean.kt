/*
 * Maps the IP service response envelope; IpLocationManager uses only the first entry of rs.
 */
package com.lorvirel.common.location

import com.google.gson.annotations.SerializedName

data class IpServiceBean(
   @SerializedName("code")
   var code: String,
   @SerializedName("error")
   var error: String,

   @SerializedName("rs")
   var result: List<IpInfoBean>,
   @SerializedName("total")
   var total: String
)
