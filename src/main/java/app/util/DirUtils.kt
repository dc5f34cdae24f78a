/*
 * Creates the subdirectory under the base directory, with any missing parents, when it does not
 * exist, and returns its absolute path.
 */
package app.util

import java.io.File

object DirUtils {
    fun ensureDirectory(baseDir: String, subDir: String): String {
        val dir = File(baseDir, subDir)
        if (!dir.exists()) {
            dir.mkdirs()
        }

        return dir.absolutePath
    }
}
