/*
 * Writes a flush frame on the topic's session through the shared table, bounded at 10s.
 */
package io.dalbeno.android.wc

import uniffi.dalbeno_wallet_ffi.SubtunPairSession

suspend fun flushLockedFlushed(
    json: String,
    topic: String,
    session: SubtunPairSession,
): Boolean? {
    // Failures are logged rather than thrown.
    return CliPairManager.table.writeLocked(
        topic,
        session,
        10_000L,
        { s -> s.flushLockedSend(json) },
        { e -> flushLockedWriteFailure(topic, e) },
    )
}
