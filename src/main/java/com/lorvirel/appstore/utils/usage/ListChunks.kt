package com.lorvirel.appstore.utils.usage

/**
 * Splits this list into a list of lists each not exceeding the given [size].
 * The last list in the resulting list may have fewer elements than the given [size].
 *
 * @param size the number of elements to take in each list, must be positive and can be greater than the number of elements in this list.
 */

fun <T> List<T>.chunked(size: Int): List<List<T>> {
    val lists = arrayListOf<List<T>>()

    // A list that fits is added itself, not copied. An empty list yields one empty chunk.
    if (this.size <= size) {
        lists.add(this)
    } else {
        // This is ceiling division: 10 items with size 3 gives 4 chunks.
        val count = if (this.size % size == 0) this.size / size else (this.size / size) + 1

        for (i in 0 until count) {
            // Chunks are subList views of this list, and the last takes the remainder, for example
            // index 9 only.
            val list = if (i < count - 1) this.subList(i * size, (i + 1) * size) else this.subList(i * size, this.size)
            lists.add(list)
        }
    }
    return lists
}
