package app.download

import java.io.File

/**
 * A download record: the url, its length (-1 while unknown), the file it is saved as, and the
 * caller's payload ([tag]).
 */
class DownloadRecord(val url: String, val length: Long) {
    var fileName: String = ""
    var file: File? = null
    var tag: Any? = null
}
