/*
 * A single type that is both a CoroutineScope and a SendChannel of E.
 */
package kotlinx.coroutines.z2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

internal interface x<E> : CoroutineScope, SendChannel<E>
