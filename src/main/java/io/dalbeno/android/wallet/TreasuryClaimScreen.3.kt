package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.runtime.MutableState
import io.dalbeno.android.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.TreasuryClaimPreparedFfi
import uniffi.dalbeno_wallet_ffi.TreasuryClaimStateFfi
import uniffi.dalbeno_wallet_ffi.treasuryClaimDismissConflict
import uniffi.dalbeno_wallet_ffi.treasuryClaimForget
import uniffi.dalbeno_wallet_ffi.treasuryClaimSettle

// Runs one treasury claim action (Check, Dismiss or Forget) against the treasury carried
// by the captured [TreasurySpec]. It waits while another action is busy, needs a prepared
// claim and a non-empty password, and either shows the resulting claim state or, once the
// claim settles, clears it and refreshes the pending marker and the treasury read.
//
// Members used here and declared elsewhere in the screen:
// private suspend fun load(network: FfiNetwork, spec: TreasurySpec, context: Context, loading: MutableState<Boolean>, notice: MutableState<String>, read: MutableState<TreasuryRead>)
// private suspend fun refreshPending(passwordProvider: () -> String, context: Context, network: FfiNetwork, index: UInt, spec: TreasurySpec, actionError: MutableState<UserError>, prepared: MutableState<TreasuryClaimPreparedFfi>, pending: MutableState<Boolean>)
internal suspend fun checkPending(passwordProvider: () -> String, context: Context, network: FfiNetwork, index: UInt, spec: TreasurySpec, busy: MutableState<Boolean>, prepared: MutableState<TreasuryClaimPreparedFfi?>, actionError: MutableState<UserError?>, typedInput: MutableState<String>, ffiState: MutableState<TreasuryClaimStateFfi?>, pending: MutableState<Boolean>, loading: MutableState<Boolean>, notice: MutableState<String?>, read: MutableState<TreasuryRead>, forgetError: MutableState<UserError?>, ask: TreasuryAsk) {
    // Polls every 250 ms with no timeout until no other action holds the flag.
    while (busy.value) delay(250)
    if (prepared.value == null) return
    if (busy.value) return
    val password = passwordProvider()?.takeIf { it.isNotEmpty() }
        ?: run {
            // A background Check stays silent; user actions report the locked wallet.
            if (ask !is TreasuryAsk.Check) {
                actionError.value = UserError(context.getString(R.string.lock_title), "")
            }
            return
        }
    // Set with no suspension point after the wait, so another caller resumed from the poll sees it
    // and keeps waiting.
    busy.value = true
    try {
        val next = when (ask) {
            is TreasuryAsk.Check -> treasuryClaimSettle(network, password, index, spec.treasury)
            is TreasuryAsk.Dismiss -> treasuryClaimDismissConflict(network, password, index, spec.treasury, ask.spender)
            is TreasuryAsk.Forget -> {
                val result = treasuryClaimForget(network, password, index, spec.treasury, ask.typed)
                // Reached only when the forget call returns, so a failed Forget keeps the typed
                // text.
                typedInput.value = ""
                result
            }
        }
        actionError.value = null
        if (TreasuryClaimGate.settles(next)) {
            // Cleared before refreshPending, which receives this state and may fill it again.
            prepared.value = null
            ffiState.value = null
            refreshPending(passwordProvider, context, network, index, spec, actionError, prepared, pending)
            load(network, spec, context, loading, notice, read)
        } else {
            ffiState.value = next
        }
    } catch (t: CancellationException) {
        // Rethrown so coroutine cancellation is not shown as a user error.
        throw t
    } catch (t: Throwable) {
        // Forget failures go to their own error state; Check and Dismiss share actionError.
        if (ask is TreasuryAsk.Forget) forgetError.value = userError(context, t)
        else actionError.value = userError(context, t)
    } finally {
        // Released on success, failure and cancellation, or waiters would poll forever.
        busy.value = false
    }
}
