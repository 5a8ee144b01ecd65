package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.ValueOutPreparedFfi

/**
 * Wraps dismissConflict as a no-argument function object bound to one ValueOutConflict. It
 * captures the scope, the prepared FFI value and the same shared states as ClearUnresolvedAction.
 * Each invoke launches a separate coroutine in scope.
 */
internal class DismissConflictAction(
    private val scope: CoroutineScope,
    private val ffi: ValueOutPreparedFfi,
    private val conflict: ValueOutConflict,
    private val network: FfiNetwork,
    private val context: Context,
    private val clearing: MutableState<Boolean>,
    private val cancelPreparing: MutableState<Boolean>,
    private val conflictState: MutableState<ValueOutConflict?>,
    private val sentTxid: MutableState<String?>,
    private val stage: MutableState<ValueOutStage>,
    private val reviewError: MutableState<UserError?>,
    private val checkNote: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        // Only the conflict's spender is passed on. The argument order is clearing,
        // cancelPreparing, conflictState, sentTxid, stage, which differs from clearUnresolved.
        scope.launch { dismissConflict(network, context, clearing, cancelPreparing, conflictState, sentTxid, stage, reviewError, checkNote, ffi, conflict.spender) }
    }
}
