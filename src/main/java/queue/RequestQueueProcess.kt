/*
 * Runs one reconnect attempt as a coroutine body: it waits, then retries.
 */
package queue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Waits the queue's reconnect delay, then runs the retry action. */
class RequestQueueProcess(private val queue: RequestQueue, private val retry: Function0<*>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The delay is computed when the coroutine starts, and that call also clears the queue's
        // connected flag.
        delay(queue.nextRetryDelay())
        retry.invoke()
    }
}
