package app.download.core

/**
 * What to download and where: the file is saved as [directory]/[fileName].
 */
data class DownloadRequest(
    val url: String,
    val fileName: String,
    val directory: String,
)
