package io.dalbeno.android.wc

import kotlinx.coroutines.Job
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Waits for [job] at most [CliPairManager.SESSION_ENDED_WAIT_MS]; true only if it finished in time.
 */
internal val AwaitBoundedLambda: suspend (Job) -> Boolean =
     { job ->
        withTimeoutOrNull(CliPairManager.SESSION_ENDED_WAIT_MS) {
            job.join()
            true
        } ?: false
    }
