/*
 * Runs send and passes any Throwable it throws to onError instead of rethrowing.
 */
package io.dalbeno.android.wc

suspend fun launchUncancelledSend(send: suspend () -> Unit, onError: (Throwable) -> Unit) {
    try {
        send()
    } catch (e: Throwable) {
        onError(e)
    }
}
