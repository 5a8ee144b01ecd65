/*
 * Suspends until the sending job completes, whether normally or by cancellation.
 */
package io.dalbeno.android.wc

import kotlinx.coroutines.Job

suspend fun launchUncancelledJoin(sending: Job) {
    sending.join()
}
