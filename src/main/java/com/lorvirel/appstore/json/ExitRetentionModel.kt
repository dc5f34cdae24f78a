package com.lorvirel.appstore.json

/**
 * One app of the exit recommendation that a plugin's "app_recommend" text lists.
 */
class ExitRetentionModel {
    var packageName: String = ""
}
