/*
 * Wraps a call to checkPending as a suspendable callable object that always passes
 * TreasuryAsk.Check. The constructor captures the phrase supplier, network, subaccount, spec and
 * every Compose state holder. invoke forwards them unchanged, so checkPending reads and writes the
 * same state the UI observes.
 */
package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.TreasuryClaimPreparedFfi
import uniffi.dalbeno_wallet_ffi.TreasuryClaimStateFfi

/** Runs checkPending with a plain Check ask. */
internal class CheckPendingCheck(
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
     * Because this is a suspend operator, an instance is called like a function, but only from a
     * coroutine.
     */
    suspend operator fun invoke() {
        // subaccount.toUInt() reinterprets the bits: 3 stays 3, while -1 would become 4294967295.
        checkPending(
            getPhrase, context, network, subaccount.toUInt(), spec,
            checkingPending, pending, pendingError, forgetTyped, pendingState,
            recordRead, loading, loadError, read, claimError,
            TreasuryAsk.Check,
        )
    }
}
