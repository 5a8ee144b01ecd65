package io.dalbeno.android.wc

import android.util.Log

/** Logs a failed event send. */
internal val EmitEventFailureLog: (String, String, Throwable) -> Unit =
     { kind, topic, t ->
        Log.w(
            "CliPairManager",
            "event $kind failed topic=${topic.take(16)}…: ${t.message}",
        )
    }
