/*
 * Wraps a call to checkPending as a suspendable callable object whose ask is TreasuryAsk.Forget,
 * carrying a confirmation string. The string and all the Compose state holders are fixed at
 * construction. invoke forwards the holders unchanged, so checkPending can update the state the
 * screen observes.
 */
package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.TreasuryClaimPreparedFfi
import uniffi.dalbeno_wallet_ffi.TreasuryClaimStateFfi

/** Runs checkPending with a Forget ask carrying the typed confirmation string. */
internal class CheckPendingForget(
    private val typed: String,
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
     * This suspends, so it must be called from a coroutine, and an instance is called like a
     * function.
     */
    suspend operator fun invoke() {
        // Forget gets the typed value captured at construction, not the current forgetTyped state,
        // which is passed separately alongside it.
        checkPending(
            getPhrase, context, network, subaccount.toUInt(), spec,
            checkingPending, pending, pendingError, forgetTyped, pendingState,
            recordRead, loading, loadError, read, claimError,
            TreasuryAsk.Forget(typed),
        )
    }
}
