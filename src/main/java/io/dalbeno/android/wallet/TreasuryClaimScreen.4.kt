package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import io.dalbeno.android.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.TreasuryClaimPreparedFfi
import uniffi.dalbeno_wallet_ffi.TreasuryClaimStateFfi

// Preparing a treasury claim and approving a claim that was already reviewed.
private fun prepare(
    getPhrase: () -> String?,
    context: Context,
    recipients: SnapshotStateList<TreasuryRecipientRow>,
    scope: kotlinx.coroutines.CoroutineScope,
    readState: MutableState<TreasuryRead?>,
    loadingState: MutableState<Boolean>,
    stageState: MutableState<TreasuryStage>,
    approving: MutableState<Boolean>,
    preparedState: MutableState<TreasuryClaimPreparedFfi?>,
    pendingErrorState: MutableState<UserError?>,
    feeRateState: MutableState<Float?>,
    claimErrorState: MutableState<UserError?>,
    claimedTxidState: MutableState<String?>,
    prepareSeqState: MutableState<Int>,
    network: FfiNetwork,
    kind: FfiAddressKind,
    subaccount: Int,
    spec: TreasurySpec,
    jobState: MutableState<Job?>,
) {
    val read = readValue(readState)
    // With no read loaded, the gate sees a claimable amount of "0".
    val claimable = read?.claimableRaw ?: "0"
    // Re-check the gate so a stale Claim button cannot start a claim or a second prepare.
    if (!TreasuryClaimGate.canClaim(
            claimable,
            readValue(readState)?.reverted,
            loadingValue(loadingState),
            stageValue(stageState),
            approvingValue(approving),
            preparedValue(preparedState) != null,
            pendingErrorValue(pendingErrorState) != null,
            feeRateValue(feeRateState),
        )
    ) {
        return
    }
    // This returns without an error message when the fee rate is missing.
    val rate = feeRateValue(feeRateState) ?: return
    // An empty phrase counts as missing and shows the lock message instead of starting a prepare.
    val phrase = getPhrase()?.takeIf { it.isNotEmpty() }
    if (phrase == null) {
        setClaimError(
            claimErrorState,
            UserError(context.getString(R.string.lock_title), ""),
        )
        return
    }
    // Copying the rows into a list fixes the payouts, so edits made during the prepare do not
    // change this claim.
    val payouts = TreasuryClaimGate.payouts(recipients.toList())
    setClaimError(claimErrorState, null)
    setClaimedTxid(claimedTxidState, null)
    setStage(stageState, TreasuryStage.Preparing)
    // The sequence number lets a prepare that finishes late recognize that a newer prepare has
    // replaced it.
    setPrepareSeq(prepareSeqState, prepareSeqValue(prepareSeqState) + 1)
    val seq = prepareSeqValue(prepareSeqState)
    // Keep the launched Job so the prepare can be cancelled later.
    setPendingJob(jobState,
        scope.launch {
        try {
            val prepared = prepareClaim(
                network, phrase, kind, subaccount, spec, payouts, rate,
            )
            // The result is dropped if a newer prepare started or the stage has left Preparing, so
            // an old result never overwrites the current one.
            if (seq == prepareSeqValue(prepareSeqState) && stageValue(stageState) is TreasuryStage.Preparing) {
                setStage(stageState, TreasuryStage.Review(prepared))
            }
        } catch (e: kotlinx.coroutines.CancellationException) {
            // Cancellation propagates.
            throw e
        } catch (e: Throwable) {
            // Errors from a replaced or abandoned prepare are also dropped, so they never show on
            // the current form.
            if (seq == prepareSeqValue(prepareSeqState) && stageValue(stageState) is TreasuryStage.Preparing) {
                setClaimError(claimErrorState, userError(context, e))
                setStage(stageState, TreasuryStage.Form)
            }
        }
    })
}

/**
 * Checks that [reviewed] is still the claim under review, then broadcasts it in a NonCancellable
 * context. Returns the accepted txid; on a missing phrase or a failed broadcast the Review stage is
 * kept and ReviewHandled(message) is thrown.
 */
private suspend fun approveReviewed(
    context: Context,
    getPhrase: () -> String?,
    stageState: MutableState<TreasuryStage>,
    claimErrorState: MutableState<UserError?>,
    approving: MutableState<Boolean>,
    hostEpochState: MutableState<Int>,
    network: FfiNetwork,
    subaccount: Int,
    spec: TreasurySpec,
    recipients: SnapshotStateList<TreasuryRecipientRow>,
    scope: kotlinx.coroutines.CoroutineScope,
    pendingErrorState: MutableState<UserError?>,
    preparedState: MutableState<TreasuryClaimPreparedFfi?>,
    recordReadState: MutableState<Boolean>,
    claimedTxidState: MutableState<String?>,
    pendingClaimState: MutableState<TreasuryClaimStateFfi?>,
    loadingState: MutableState<Boolean>,
    loadErrorState: MutableState<String?>,
    readState: MutableState<TreasuryRead?>,
    reviewed: TreasuryClaimPreparedFfi,
): String {
    // Only approve the claim that is still under review.
    if ((stageValue(stageState) as? TreasuryStage.Review)?.p?.txid != reviewed.txid) {
        throw IllegalStateException(context.getString(R.string.ios_treasury_claiming))
    }
    val phrase = getPhrase()?.takeIf { it.isNotEmpty() }
    if (phrase == null) {
        setClaimError(
            claimErrorState,
            UserError(context.getString(R.string.lock_title), ""),
        )
        setApproving(approving, false)
        setHostEpoch(hostEpochState, hostEpochValue(hostEpochState) + 1)
        throw ReviewHandled(context.getString(R.string.lock_title))
    }
    setClaimError(claimErrorState, null)
    // Leaving Review before the broadcast makes a second approve of the same claim fail the txid
    // check above.
    setStage(stageState, TreasuryStage.Broadcasting(reviewed))

    // Once the broadcast starts, cancelling the caller cannot skip the bookkeeping that runs after
    // a success or a failure.
    return withContext(NonCancellable) {
        val sentTx: String
        try {
            // A failed broadcast is not retried here.
            sentTx = broadcastClaim(network, phrase, subaccount, spec.treasury, reviewed)
        } catch (e: Throwable) {
            val msg = userError(context, e)
            setClaimError(claimErrorState, msg)
            // Refresh pending state and return to Review so the user can retry or clear.
            refreshPending(getPhrase, context, network, subaccount, spec,
                pendingErrorState, preparedState, recordReadState)
            // Restoring Review with the same claim lets a retry pass the txid check.
            setStage(stageState, TreasuryStage.Review(reviewed))
            setApproving(approving, false)
            setHostEpoch(hostEpochState, hostEpochValue(hostEpochState) + 1)
            throw ReviewHandled(msg.text)
        }

        // Accepted: record history, publish the txid, reset the form and reload the read.
        runCatching { TxHistory.record(context, network, sentTx, context.getString(spec.claimLabel)) }
        setClaimedTxid(claimedTxidState, sentTx)
        // The broadcast claim stays in preparedState, and the gate receives whether that value is
        // non-null.
        setPending(preparedState, reviewed)
        setPendingClaimState(pendingClaimState, null)
        recipients.clear()
        setApproving(approving, false)
        setStage(stageState, TreasuryStage.Form)

        // The reload runs in the outer scope, so the txid is returned without waiting for it.
        scope.launch {
            try {
                // Reload the treasury read.
                val (newRead, _, _) = loadTreasuryRead(network, spec, context.applicationContext, context.cacheDir)
                setTreasuryRead(loadingState, loadErrorState, readState, newRead, retainOnError = false)
            } catch (e: Throwable) {
                // Cancellation is rethrown, and any other failure leaves readState unchanged.
                if (e is kotlinx.coroutines.CancellationException) throw e
                // Keep the previously loaded read.
            } finally {
                // The loading flag is cleared on every path, including cancellation.
                setLoading(loadingState, false)
            }
        }
        sentTx
    }
}
