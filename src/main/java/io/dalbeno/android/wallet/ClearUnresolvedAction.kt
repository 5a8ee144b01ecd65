package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.ValueOutPreparedFfi

/**
 * Wraps clearUnresolved as a no-argument function object that a UI callback can hold. It captures
 * the coroutine scope, the prepared FFI value and the screen's shared mutable states. Each invoke
 * launches a new coroutine in scope and returns at once, without waiting for it.
 */
internal class ClearUnresolvedAction(
    private val scope: CoroutineScope,
    private val ffi: ValueOutPreparedFfi,
    private val network: FfiNetwork,
    private val context: Context,
    private val stage: MutableState<ValueOutStage>,
    private val clearing: MutableState<Boolean>,
    private val cancelPreparing: MutableState<Boolean>,
    private val conflictState: MutableState<ValueOutConflict?>,
    private val sentTxid: MutableState<String?>,
    private val reviewError: MutableState<UserError?>,
    private val checkNote: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        // The arguments go in a different order from the constructor's, with ffi last, so check
        // positions when editing either signature.
        scope.launch { clearUnresolved(network, context, stage, clearing, cancelPreparing, conflictState, sentTxid, reviewError, checkNote, ffi) }
    }
}
