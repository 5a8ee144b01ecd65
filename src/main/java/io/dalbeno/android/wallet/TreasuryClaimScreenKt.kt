package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.runtime.MutableState
import io.dalbeno.android.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import uniffi.dalbeno_wallet_ffi.FeeEstimates
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.TreasuryClaimPreparedFfi
import uniffi.dalbeno_wallet_ffi.TreasuryClaimStateFfi
import uniffi.dalbeno_wallet_ffi.treasuryClaimPending

/**
 * Thin accessors over Compose state; each write is seen by composables that read the same state.
 */
private fun feeEstimates(state: MutableState<FeeEstimates?>): FeeEstimates? = state.value

private fun setFeesLoading(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun feesLoading(state: MutableState<Boolean>): Boolean = state.value

private fun feeRate(state: MutableState<Float?>): Float? = state.value

private fun treasuryRead(state: MutableState<TreasuryRead?>): TreasuryRead? = state.value

private fun loadError(state: MutableState<String?>): String? = state.value

private fun loading(state: MutableState<Boolean>): Boolean = state.value

private fun setLoading(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun stage(state: MutableState<TreasuryStage>): TreasuryStage = state.value

private fun stageError(state: MutableState<UserError?>): UserError? = state.value

private fun claimMessage(state: MutableState<String>): String = state.value

private fun prepared(state: MutableState<TreasuryClaimPreparedFfi?>): TreasuryClaimPreparedFfi? = state.value

private fun claimState(state: MutableState<TreasuryClaimStateFfi?>): TreasuryClaimStateFfi? = state.value

private fun claimError(state: MutableState<UserError?>): UserError? = state.value

private fun confirmVisible(state: MutableState<Boolean>): Boolean = state.value

private fun setConfirmVisible(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun busy(state: MutableState<Boolean>): Boolean = state.value

private fun setBusy(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun resultText(state: MutableState<String>): String = state.value

private fun pollJob(state: MutableState<Job?>): Job? = state.value

private fun pollCount(state: MutableState<Int>): Int = state.value

private fun setPollCount(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun showDetails(state: MutableState<Boolean>): Boolean = state.value

private fun setShowDetails(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun retryCount(state: MutableState<Int>): Int = state.value

private fun setRetryCount(state: MutableState<Int>, value: Int) {
    state.value = value
}

/** Reads the treasury, storing the result or a localized error; the loading flag is cleared afterwards. */
internal suspend fun load(
    network: FfiNetwork,
    spec: TreasurySpec,
    context: Context,
    loadingState: MutableState<Boolean>,
    errorState: MutableState<String?>,
    readState: MutableState<TreasuryRead?>,
) {
    setLoading(loadingState, true)
    // Clearing the old error first means a retry shows no stale message while the new read runs.
    setLoadError(errorState, null)
    try {
        val treasury = spec.treasury
        setTreasuryRead(readState, readTreasury(network, treasury))
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine still stops, rather than the catch below
        // showing it as a load error.
        throw e
    } catch (e: Throwable) {
        setLoadError(errorState, localizedMessage(context, e))
    }
    // Skipped when the read is cancelled, because the rethrow leaves before this line.
    setLoading(loadingState, false)
}

/**
 * Prepares the pending claim with the current secret. Without a secret a lock error is
 * shown instead; on success the prepared claim is stored and the confirmation is shown.
 */
private suspend fun refreshPending(
    secret: () -> String?,
    context: Context,
    network: FfiNetwork,
    accountIndex: UInt,
    spec: TreasurySpec,
    errorState: MutableState<UserError?>,
    preparedState: MutableState<TreasuryClaimPreparedFfi?>,
    confirmState: MutableState<Boolean>,
) {
    // A null or empty secret both count as locked, so no claim is prepared.
    val s = secret()?.takeIf { it.isNotEmpty() }
    if (s == null) {
        setClaimError(errorState, UserError(context.getString(R.string.lock_title), ""))
        return
    }
    try {
        val treasury = spec.treasury
        val pending = treasuryClaimPending(network, s, accountIndex, treasury)
        // The prepared claim is stored before the confirmation is shown, so the confirmation has a
        // claim to display.
        setPrepared(preparedState, pending)
        setClaimError(errorState, null)
        setConfirmVisible(confirmState, true)
    } catch (e: CancellationException) {
        // Rethrown so cancelling the caller isn't shown to the user as a claim error.
        throw e
    } catch (e: Throwable) {
        // On failure the earlier prepared claim and confirmation state are left as they were.
        setClaimError(errorState, userError(context, e))
    }
}
