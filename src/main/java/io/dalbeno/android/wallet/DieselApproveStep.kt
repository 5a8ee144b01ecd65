package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.runtime.MutableState
import io.dalbeno.android.wallet.dieselfee.DieselApproveException
import io.dalbeno.android.wallet.dieselfee.DieselNote
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import io.dalbeno.android.wallet.dieselfee.DieselFailure
import io.dalbeno.android.wallet.dieselfee.dieselFailureText
import kotlinx.coroutines.CoroutineScope
import uniffi.dalbeno_wallet_ffi.DieselFeeSession
import uniffi.dalbeno_wallet_ffi.feeSessionApprove

/**
 * The Diesel step: build+sign+broadcast via [runDieselApprove] and record the
 * recipient, with [dieselStepLabelState] cleared no matter how it exits. When
 * a failure falls back to BTC, the user is sent back to [SendStage.Form] with
 * the error, or to the previous stage with the failure as the fee note.
 */
internal suspend fun dieselApproveStep(
    context: Context,
    stage: SendStage,
    ffiSubaccount: Int,
    network: FfiNetwork,
    dieselStepLabelState: MutableState<String?>,
    feeNoteState: MutableState<DieselNote?>,
    stageState: MutableState<SendStage>,
): String {
    // Throws ClassCastException for any stage other than Diesel.
    val diesel = stage as SendStage.Diesel
    return try {
        runDieselApprove(context, diesel.session, diesel.phrase, ffiSubaccount.toUInt(), network,
            diesel.label, DieselStepLabelCallback(dieselStepLabelState))
            .also { RecentRecipientsStore.record(context, FfiNetworkKey(network), diesel.recipient) }
    } catch (e: DieselApproveException) {
        // Diesel failed with a BTC fallback — leave the Diesel preview.
        if (e.fallsBackToBtc) {
            // Opened straight from the form, so show a Failed stage that returns to the form.
            if (diesel.back is SendStage.Form) {
                stageState.value = SendStage.Failed(e.message.orEmpty(), SendStage.Form)
            } else {
                // Otherwise the failure travels as the fee note onto the stage the preview came
                // from.
                feeNoteState.value = DieselNote.Failed(e.failure)
                stageState.value = diesel.back
            }
        }
        throw e  // let the caller's catch map the error to a verdict
    } finally {
        // Runs on success, failure and cancellation, so no step label outlives the attempt.
        dieselStepLabelState.value = null
    }
}

/// Approval leg of a diesel fee-sponsored send: approves the [session], records the resulting txid,
/// or throws [DieselApproveException] describing the failure.
class DieselApproveStep(
    private val session: DieselFeeSession,
    private val phrase: String,
    private val subaccount: UInt,
    private val ctx: Context,
    private val network: FfiNetwork,
    private val historyLabel: String,
) {
    /**
     * Returns the txid when the approval produced one, after recording it in history. Otherwise
     * throws [DieselApproveException]; when there is no BTC fallback, every possible out-txid is
     * first recorded as maybe pending.
     */
    suspend operator fun invoke(scope: CoroutineScope): String {
        // An exception from the FFI call propagates as is. Only a reply without a txid becomes a
        // DieselApproveException.
        val reply = feeSessionApprove(session, phrase, subaccount)
        val txid = reply.txid
        // An empty txid is treated the same as a null one.
        if (!txid.isNullOrEmpty()) {
            TxHistory.record(ctx, network, txid, historyLabel)
            return txid
        }
        // A reply without a failure gets a generic unknown_after_fund failure with no id.
        val failure = reply.failure?.let { DieselFailure(it.code, it.message, it.id) }
            ?: DieselFailure("unknown_after_fund", "no approval reply", null)
        // When the send falls back to BTC, no candidate is recorded, but the exception still
        // carries every maybeOutTxids entry.
        if (!reply.fallsBackToBtc) {
            val candidates = reply.maybeOutTxids
            for (id in candidates) {
                TxHistory.recordMaybePending(ctx, network, id, historyLabel)
            }
        }
        throw DieselApproveException(failure, dieselFailureText(ctx, failure), reply.fallsBackToBtc, reply.maybeOutTxids)
    }
}
