/*
 * Holds one deeplink record as a set of read-only fields, each declared non-null, so any code
 * building it must supply every value.
 */
package com.lorvirel.appstore.json.model.video

/**
 * As a data class, its equals, hashCode, toString and copy are generated from all constructor
 * properties. Because parameterKey and parameterVal are List<Any>, readers must cast their
 * elements.
 */
data class Deeplink(
    val action: String,
    val actionName: String,
    val activityName: String,
    val apkDownloadUrl: String,
    val apkName: String,
    val appointmentButtonColor: String,
    val appointmentButtonText: String,
    val appointmentMonitorCode: String,
    val banner: String,
    val buttonColor: String,
    val buttonText: String,
    val communityId: Int,
    val contentId: Int,
    val contentName: String,
    val contentType: Int,
    val extType: Int,
    val hasAppointment: Int,
    val hasAppointmentBo: Boolean,
    val hasComplete: Int,
    val hasCompleteBo: Boolean,
    val hasRemind: Int,
    val id: Int,
    val isAppointment: Int,
    val monitorCode: String,
    val openType: String,
    val packageName: String,
    val parameter: String,
    val parameterKey: List<Any>,
    val parameterVal: List<Any>,
    val program: String,
    val type: Int,
    val url: String
)
