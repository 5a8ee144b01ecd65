/*
 * Wraps a call to checkPending as a suspendable callable object whose ask is TreasuryAsk.Dismiss,
 * built from the spender txid of a Stuck claim state. The Stuck state and all the Compose state
 * holders are fixed at construction. invoke forwards the holders unchanged, so checkPending
 * updates the same state the screen observes.
 */
package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.TreasuryClaimPreparedFfi
import uniffi.dalbeno_wallet_ffi.TreasuryClaimStateFfi

/** Runs checkPending with a Dismiss ask for the stuck claim's spender txid. */
internal class CheckPendingDismiss(
    private val st: TreasuryClaimStateFfi.Stuck,
    private val getPhrase: () -> String?,
    private val context: android.content.Context,
    private val network: FfiNetwork,
    private val subaccount: Int,
    private val spec: TreasurySpec,
    private val checkingPending: androidx.compose.runtime.MutableState<Boolean>,
    private val pending: androidx.compose.runtime.MutableState<TreasuryClaimPreparedFfi?>,
    private val pendingError: androidx.compose.runtime.MutableState<UserError?>,
    private val forgetTyped: androidx.compose.runtime.MutableState<String>,
    private val pendingState: androidx.compose.runtime.MutableState<TreasuryClaimStateFfi?>,
    private val recordRead: androidx.compose.runtime.MutableState<Boolean>,
    private val loading: androidx.compose.runtime.MutableState<Boolean>,
    private val loadError: androidx.compose.runtime.MutableState<String?>,
    private val read: androidx.compose.runtime.MutableState<TreasuryRead?>,
    private val claimError: androidx.compose.runtime.MutableState<UserError?>,
) {
    /**
     * An instance is called as a function, and only from a coroutine, because it suspends.
     */
    suspend operator fun invoke() {
        // The txid comes from the Stuck value captured at construction, not from the current
        // pendingState.
        checkPending(
            getPhrase, context, network, subaccount.toUInt(), spec,
            checkingPending, pending, pendingError, forgetTyped, pendingState,
            recordRead, loading, loadError, read, claimError,
            TreasuryAsk.Dismiss(st.spenderTxid),
        )
    }
}
