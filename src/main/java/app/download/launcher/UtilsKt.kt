package app.download.launcher

import java.math.RoundingMode
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

/**
 * Results arrive in completion order, not input order, since the concurrency workers pull from one
 * shared input channel that a single producer coroutine fills and then closes.
 */
suspend fun <T, R> Collection<T>.parallel(
    context: CoroutineDispatcher = Dispatchers.Default,
    concurrency: Int = 2,
    transform: suspend CoroutineScope.(T) -> R,
): Iterable<R> = coroutineScope {

    // The early return for an empty collection is needed because output closes only when the
    // counter reaches the size, so the collecting loop would otherwise wait forever.
    val work =
        this@parallel.takeIf { it.isNotEmpty() } ?: return@coroutineScope emptyList<R>()

    val input = Channel<T>()
    // Unbuffered, so each worker suspends after a transform until the loop below takes the value.
    val output = Channel<R>()
    val counter = AtomicInteger(0)

    launch { work.forEach { input.send(it) }.also { input.close() } }

    repeat(concurrency) {
        launch(context) {
            input.consumeEach { v ->
                output.send(transform(v))
                // the worker that handles the last item closes the output
                if (counter.incrementAndGet() == work.size) {
                    output.close()
                }
            }
        }
    }

    val result = mutableListOf<R>()
    for (u in output) {
        result += u
    }

    result
}


/**
 * Floors to two decimals, e.g. n=1, d=3 gives 33.33; a non-positive d yields 0.0.
 */
fun percentOf(n: Long, d: Long): Double =
    if (d <= 0)
        0.0
    else
        n.toDouble().times(100.00)
            .toBigDecimal()
            .divide(d.toDouble().times(1.00).toBigDecimal(), 2, RoundingMode.FLOOR)
            .toDouble()

/**
 * Any text that toLong rejects, such as "12a", yields default.
 */
fun String.parseLongOrDefault(default: Long): Long =
        try {
            this.toLong()
        } catch (e: NumberFormatException) {
            default
        }
