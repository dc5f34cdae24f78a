package com.lorvirel.appstore.architecture.db

/**
 * 下载信息扩展mapper
 */
interface ExtendedDownloadMapper: DownloadMapper {

}
