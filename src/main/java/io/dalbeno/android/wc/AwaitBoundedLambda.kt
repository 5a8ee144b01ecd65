package io.dalbeno.android.wc

import kotlinx.coroutines.Job

/**
 * Waits for [job] to finish and reports true once it has exited.
 */
internal val AwaitBoundedLambda: suspend (Job) -> Boolean =
     { job ->
        job.join()
        true
    }
