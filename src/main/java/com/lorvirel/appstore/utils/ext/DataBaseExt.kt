package com.lorvirel.appstore.utils.ext

import com.lorvirel.appstore.architecture.db.DataBaseHelper

/**
 * The store's Room database (appinfo.db), built on first use.
 */
fun Any.getDataBase(): DataBaseHelper = DataBaseHelper.getDatabase()
