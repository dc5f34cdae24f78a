/*
 * Declares iteration through ChannelIterator, a suspending d, a plain c, and an a that takes a
 * nullable CancellationException.
 */
package kotlinx.coroutines.z2

import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.ChannelIterator

interface z<E> {
    suspend fun d(): m_2<out E>

    fun iterator(): ChannelIterator<E>

    fun c(): Any?

    fun a(cause: CancellationException?)
}
