package com.lorvirel.appstore.json.model

//设备
data class DeviceModel(
    var type: String,
    var name: String
)
