/*
 * Waits slowMs for the sending job; on timeout it calls onSlow and leaves the job running.
 */
package io.dalbeno.android.wc

import kotlinx.coroutines.Job
import kotlinx.coroutines.withTimeoutOrNull

suspend fun launchUncancelled(slowMs: Long, onSlow: () -> Unit, sending: Job) {
    if (withTimeoutOrNull(slowMs) { launchUncancelledJoin(sending) } == null) {
        onSlow()
    }
}
