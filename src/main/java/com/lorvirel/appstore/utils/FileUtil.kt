/*
 * Gives file helpers over the app's private files directory. They cover recursive folder deletion,
 * rename with existence checks, and stream copying with progress callbacks. Exceptions are caught
 * and printed everywhere except copyStream, which lets IOException reach the caller.
 */
package com.lorvirel.appstore.utils

import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.ext.logDebug
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object FileUtil {
    /**
     * 删除同一文件夹中文件
     *
     * @param path 文件夹完整绝对路径
     * @return 是否删除了子文件夹
     */
    private fun deletefile(path: String): Boolean {
        // Returns true if at least one subdirectory was found and handled. Plain files are deleted
        // without checking the result.
        val root = File(path)
        if (!root.exists()) {
            //不存在文件夹
            return false
        }
        if (!root.isDirectory) {
            return false
        }
        val files = root.list()
        var deletedFolder = false
        for (i in files.indices) {
            // Avoids a doubled separator when the given path already ends with one.
            val file: File = if (path.endsWith(File.separator)) {
                File(path + files[i])
            } else {
                File(path + File.separator + files[i])
            }
            if (file.isFile) {
                file.delete()
            }
            if (file.isDirectory) { //如果是文件夹
                // deletefile empties the subfolder, then deleteFolder removes it. deleteFolder
                // runs deletefile again on the now-empty folder before deleting it.
                deletefile("$path/${files[i]}") //递归
                deleteFolder("$path/${files[i]}")
                deletedFolder = true
            }
        }
        return deletedFolder
    }


    /**
     * With isDelete false, only the contents are removed and the folder itself stays.
     */
    fun deleteFolder(folderPath: String, isDelete: Boolean = true) {
        try {
            deletefile(folderPath) //删除完里面所有内容
            val myFilePath = File(folderPath)
            if (isDelete && myFilePath.exists()) { //如果文件存在
                myFilePath.delete() //删除空文件夹
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 格式化文件路径
     */
    fun getFilePath(fileName: String): String {
        // Resolves against the app's internal files directory. The name is appended as given, so a
        // name with slashes points into subfolders.
        return applicationContext().filesDir.absolutePath + "/" + fileName
    }

    /**
     * 格式化文件路径
     */
    fun getFilePathFromUrl(url: String): String {
        // Keeps only the last path segment. For example, "a/b/c.apk" maps to filesDir/c.apk.
        val fileName = File(url).name
        return getFilePath(fileName)
    }

    fun renameFile(
        path: String, oldName: String, newName: String
    ): Boolean {
        try {
            // Returns true as soon as renameTo has been called. Its own return value is not
            // checked.
            if (oldName != newName) { //新的文件名和以前文件名不同时,才有必要进行重命名
                val oldFile = File("$path/$oldName")
                val newFile = File("$path/$newName")
                if (!oldFile.exists()) {
                    logDebug("renameFile", "$oldName 文件不存在，跳过")
                    return false
                }
                if (!newFile.exists()) { //若在该目录下已经有一个文件和新文件名相同，则不允许重命名
                    logDebug("renameFile", "$oldName 重命名为 $newName")
                    oldFile.renameTo(newFile)
                    return true
                } else {
                    logDebug("renameFile", "$newName 文件已存在")
                }
            } else {
                logDebug(
                    "renameFile",
                    "$oldName $newName 文件名相同，跳过执行"
                )
            }
        } catch (throwable: Throwable) {
            logDebug("renameFile", "文件合并失败")
            throwable.printStackTrace()
        }
        return false
    }

    @Throws(IOException::class)
    fun copyStream(
        `in`: InputStream,
        output: OutputStream?,
        bufferSize: Int = 4096,
        onRead: ((Int) -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ) {
        // Both streams are closed on exit. If output is null, the input is closed without being
        // read and neither callback runs.
        `in`.use { input ->
            val buffer = ByteArray(bufferSize)
            output?.use { output ->
                var bytes = 0
                // The first pass writes zero bytes because bytes starts at 0. onRead receives
                // every read count, including the final -1 at end of stream.
                while (bytes != -1) {
                    output.write(buffer, 0, bytes)
                    bytes = input.read(buffer, 0, bufferSize)
                    onRead?.let { it(bytes) }
                }
                // Runs only when the loop ends normally; an IOException skips it.
                onFinish?.let { it() } // 完成后的回调
            }
        }
    }

}
