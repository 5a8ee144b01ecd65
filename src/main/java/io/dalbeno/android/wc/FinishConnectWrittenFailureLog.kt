package io.dalbeno.android.wc

import android.util.Log

/** Logs a failed write of the pair accounts frame. */
internal val FinishConnectWrittenFailureLog: (String, Throwable) -> Unit =
    { topicHex, t ->
        Log.w(
            "CliPairManager",
            "pair accounts frame ${CliPairManager.writeFailure(t)} " +
                "topic=${topicHex.take(16)}…",
        )
    }
