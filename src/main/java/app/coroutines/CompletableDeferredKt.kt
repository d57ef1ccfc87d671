/*
 * Helpers for creating CompletableDeferred instances and completing them from a Result.
 */
package app.coroutines

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job

fun <T> completedDeferred(value: T): CompletableDeferred<T> {
    return CompletableDeferred<T>().apply {
        complete(value)
    }
}

fun <T> createDeferred(parent: Job? = null): CompletableDeferred<T> {
    return CompletableDeferred(parent)
}

/**
 * Returns false if the deferred was already completed.
 */
fun <T> CompletableDeferred<T>.completeWith(result: Result<T>): Boolean {
    val e = result.exceptionOrNull();
    if (e == null)
        return complete(result.getOrThrow())
    else
        return completeExceptionally(e)
}
