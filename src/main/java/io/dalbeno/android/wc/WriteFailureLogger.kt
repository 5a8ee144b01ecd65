package io.dalbeno.android.wc

import android.util.Log

/**
 * `(Throwable) -> Unit` write-failure logger for [CliPairManager]
 * response writes.
 */
internal class WriteFailureLogger(private val topic: String) : (Throwable) -> Unit {
    /**
     * Only the first 16 characters of the topic are logged, as in the wake-path log lines.
     */
    override fun invoke(e: Throwable) {
        Log.w(
            "CliPairManager",
            "sendResponse: write ${CliPairManager.writeFailure(e)} topic=${topic.take(16)}…",
        )
    }
}
