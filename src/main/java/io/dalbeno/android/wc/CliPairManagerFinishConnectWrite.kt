package io.dalbeno.android.wc

import android.util.Log
import uniffi.dalbeno_wallet_ffi.SubtunPairSession

/**
 * Write failures are only logged by the callback, and losing the topic is logged below, so each
 * outcome leaves one log line carrying at most 16 topic characters.
 */
suspend fun finishConnectWrite(
    topic: String,
    session: SubtunPairSession,
    frame: String,
) {
    // Sends only while this session still holds the topic; bounded at 10s.
    // A null result means the session left the topic before the frame went out.
    val written = CliPairManager.table.writeIfHolder(
        topic,
        session,
        10_000L,
        { s -> s.sendResponse(frame) },
        { throwable ->
            Log.w(
                "CliPairManager",
                "pair accounts frame: write ${CliPairManager.writeFailure(throwable)} topic=${topic.take(16)}…",
            )
        },
    )
    if (written == null) {
        Log.i(
            "CliPairManager",
            "pair accounts frame not sent: session left topic=${topic.take(16)}…",
        )
    }
}
