/*
 * Coroutine that closes its channel when it ends: cleanly on completion, with the cause on
 * cancellation. If that close fails and the cause was unhandled, the cause goes to
 * handleCoroutineException.
 */
package kotlinx.coroutines.z2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelCoroutine
import kotlinx.coroutines.handleCoroutineException

internal open class w<E>(
    context: CoroutineContext,
    channel: Channel<E>
) : ChannelCoroutine<E>(context, channel, initParentJob = true, active = true), x<E> {

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        if (!_channel.close(cause) && !handled) handleCoroutineException(context, cause)
    }

    override fun onCompleted(value: Unit) {
        _channel.close()
    }

    override val isActive: Boolean
        get() = super.isActive
}
