/*
 * Runs the broadcast of a reviewed lending transaction and then updates the screen's shared
 * Compose state. The prepared hex goes to PreparedSender through preparedBroadcast, and
 * approveClassified is handed a TxidSupplier to obtain the txid and a TxidVerdictHandler for the
 * verdict. Once a txid comes back, it records history, refreshes state and passes the txid on
 * through the hand-off gate.
 */
package io.dalbeno.android.wallet.lending

import android.content.Context

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import io.dalbeno.android.wallet.ApproveIds
import io.dalbeno.android.wallet.HandOffGate
import io.dalbeno.android.wallet.TxHistory
import io.dalbeno.android.wallet.approveClassified

import kotlinx.coroutines.CoroutineScope

import uniffi.dalbeno_wallet_ffi.FfiNetwork

internal class BroadcastPrepared(
    private val stage: LendingStage,
    private val context: Context,
    private val network: FfiNetwork,
    private val stageState: MutableState<LendingStage>,
    private val broadcastingState: MutableState<Boolean>,
    private val formState: MutableState<LendingForm>,
    private val reloadKeyState: MutableIntState,
    private val onBalancesChanged: () -> Unit,
    private val handOffGate: HandOffGate,
    private val onBroadcasted: (txid: String) -> Unit
) {
    suspend operator fun CoroutineScope.invoke(): String {
        // Precondition: stage must be LendingStage.Review; any other stage throws
        // ClassCastException here, before anything is sent.
        val sendPrepared = preparedBroadcast((stage as LendingStage.Review).prep.txHex, PreparedSender(network))
        val txid = approveClassified(
            context, network,
            ApproveIds(listOf((stage as LendingStage.Review).prep.txid)),
            "TUNDRA ${lendingText(context, (stage as LendingStage.Review).historyLabel)}",
            TxidVerdictHandler(stage, context, stageState, broadcastingState),
            TxidSupplier(sendPrepared)
        )
        // History recording and cache invalidation run inside runCatching, so a failure in either
        // still lets the Sent state appear and the txid be returned.
        runCatching { TxHistory.record(context, network, txid, "TUNDRA ${lendingText(context, (stage as LendingStage.Review).historyLabel)}") }
        runCatching { TundraMarketsCache.invalidate() }
        formState.value = formState.value.withMarket("").withMarket((stage as LendingStage.Review).marketId)
        stageState.value = LendingStage.Sent(txid)
        broadcastingState.value = false
        // Incrementing the key gives anything keyed on it a new value, for example 3 becomes 4.
        reloadKeyState.intValue += 1
        runCatching { onBalancesChanged() }
        // The callback captures this txid; errors from the gate or the callback are discarded.
        runCatching { handOffGate.run(BroadcastCallback(this, onBroadcasted, txid)) }
        return txid
    }
}
