package com.lorvirel.appstore.utils.ext

/**
 * 绑定 ViewModel 的域
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class VMScope(val scopeName: String)
