package com.lorvirel.appstore.json.model.subscribe

/**
 * @ClassName     SubscribeInsertModel.kt
 * @Describe      订阅上报内容
 */
class SubscribeInsertModel {
}
