/*
 * Revokes one chosen session: clears the pending target at once, then in a coroutine runs the full
 * revoke and reloads the session list and per-topic device metadata from storage.
 */
package io.dalbeno.android.wc

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.WcSession

internal class WcSessionRevokeAction(
    private val target: WcSession,
    private val scope: CoroutineScope,
    private val revokeTargetState: MutableState<WcSession?>,
    private val ctx: Context,
    private val sessionsState: MutableState<List<WcSession>>,
    private val metaByTopicState: MutableState<Map<String, WcDeviceMeta.Record>>,
) : () -> Unit {
    override fun invoke() {
        val session = target
        revokeTargetState.value = null
        scope.launch {
            WcRevoke.revoke(ctx, session.topic)
            // Reload runs only after revoke returns; an exception thrown by revoke skips both
            // refreshes.
            sessionsState.value = WcStore.list(ctx)
            metaByTopicState.value = WcDeviceMeta.list(ctx).associateBy { it.topic }
        }
    }
}
