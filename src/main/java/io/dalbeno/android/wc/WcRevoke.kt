package io.dalbeno.android.wc

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Terminate a WalletConnect session end to end.
 *
 *  1. Drop the persistent record and the mesh pairing for the topic.
 *  2. End the App Kit session, then close the CLI socket. The close always runs, even when
 *     ending the session fails or the caller is cancelled.
 *  3. Revoke the stored session through the FFI (best-effort).
 */
internal object WcRevoke {

    suspend fun revoke(ctx: Context, topic: String) {
        // Held for the whole revoke, all the way through the teardown below.
        try {
            // beginRevoke sits inside the try, so endRevoke runs even if beginRevoke itself
            // throws.
            WcRequestQueue.beginRevoke(topic)
            revokeTransport(ctx, topic)
        } finally {
            WcRequestQueue.endRevoke(topic)
        }
    }

    private suspend fun revokeTransport(ctx: Context, topic: String) {
        // Grab the session record before it is removed so it can still be revoked below.
        val session = WcStore.get(ctx, topic)

        // Drop the persistent record and the mesh pairing.
        WcStore.remove(ctx, topic)
        MeshPairManager.drop(topic)

        // End the session first, then close the socket. A failure from the end step is
        // rethrown once the socket has been closed.
        endThenClose(
            end = { CliPairManager.endSession(topic) },
            close = { CliPairManager.close(ctx, topic) },
        )

        // Revoke the stored session (best-effort).
        session?.let {
            // Skipped when no record was stored for the topic. Any failure from the FFI call is
            // swallowed, so it never undoes the teardown above.
            withContext(Dispatchers.IO) { runCatching { uniffi.dalbeno_wallet_ffi.wcRevoke(it) } }
        }
    }

    /**
     * Runs `end()`, then `close()`. `close()` always runs, whether `end()` completed or threw,
     * and is shielded from cancellation so the teardown can finish.
     */
    internal suspend fun endThenClose(end: suspend () -> Unit, close: suspend () -> Unit) {
        try {
            end()
        } finally {
            // Without NonCancellable, a cancelled caller would make close() throw at its first
            // suspension point and leave the socket open.
            withContext(NonCancellable) { close() }
        }
    }
}
