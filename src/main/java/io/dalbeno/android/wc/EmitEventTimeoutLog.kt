package io.dalbeno.android.wc

import android.util.Log

/** Logs when an event send is still pending after [EMIT_EVENT_TIMEOUT_MS]. */
internal val EMIT_EVENT_TIMEOUT_MS = 10_000L

/**
 * Only writes a warning and leaves the send running; the topic is cut to 16 characters.
 */
internal val EmitEventTimeoutLog: (String, String) -> Unit =
     { kind, topic ->
        Log.w(
            "CliPairManager",
            "event $kind still sending after $EMIT_EVENT_TIMEOUT_MS ms topic=${topic.take(16)}…",
        )
    }
