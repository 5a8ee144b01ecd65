package io.dalbeno.android.wallet

import android.content.Context
import io.dalbeno.android.wallet.dieselfee.DieselApproveException
import io.dalbeno.android.wallet.dieselfee.DieselFailure
import io.dalbeno.android.wallet.dieselfee.dieselFailureText
import kotlinx.coroutines.CoroutineScope
import uniffi.dalbeno_wallet_ffi.DieselFeeSession
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.feeSessionApprove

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
