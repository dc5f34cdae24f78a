/*
 * Prepares files on disk for a download: they are opened read-write, mapped by region, recreated
 * at a preset length, and named beside the target by adding a suffix to its canonical path.
 */
package app.download.launcher

import java.io.File
import java.io.RandomAccessFile
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel

/**
 * 以读写模式打开这个文件的通道
 */
fun File.openChannel(): FileChannel = RandomAccessFile(this, "rw").channel

/**
 * 拿到某个片段的字节缓冲集合
 */
fun File.mapFile(position: Long, size: Long): MappedByteBuffer {
    val channel = this.openChannel()
    val map = channel.map(FileChannel.MapMode.READ_WRITE, position, size)
    // A mapped buffer stays usable after its channel is closed, so the channel is released at
    // once.
    channel.closeQuietly()
    return map
}

/**
 * 生成一个file，并且要求文件的长度(通过设置其文件大小来实现)
 * @param length Long
 */
fun File.createPreallocatedFile(length: Long = 0L) {
    // Deleting first means createNewFile sees no existing file, which would otherwise make it
    // return false and trigger the throw below.
    delete()

    if (!createNewFile()) {
        throw IllegalStateException("File create failed!")
    }

    /**
     * 设置文件长度，预先分配空间
     */
    setFileLength(length)
}


fun File.setFileLength(length: Long) {
    // For example, a length of 1024 extends or truncates the file to exactly 1024 bytes.
    RandomAccessFile(this, "rw").use { it.setLength(length) }
}

/**
 * 拿到下载的目标文件，但是是添加了.download的文件
 *
 * /data    /user/    /0/    /com.download.demo    /files    /arch_download.mp4.download
 *
 * e.g.
 * /data/user/0/com.download.demo/files/arch_download.mp4.download
 */
fun File.getDownloadFile() = File("$canonicalPath.download")

/**
 * 拿到目标文件暂存的文件，同理只不过是.tmp文件
 *
 * /data    /user/    /0/    /com.download.demo    /files    /arch_download.mp4.tmp
 *
 * e.g.
 * /data/user/0/com.download.demo/files/arch_download.mp4.tmp
 */
fun File.getTempFile() = File("$canonicalPath.tmp")
