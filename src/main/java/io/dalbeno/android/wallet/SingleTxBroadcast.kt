package io.dalbeno.android.wallet

import android.content.Context
import android.util.Log

import androidx.compose.runtime.MutableState

import io.dalbeno.android.onboarding.OnboardingViewModel

import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.broadcastRawTx

// Broadcasts the first tx of a quoted chain on its own; lands on success,
// otherwise maps the failure through swapApproveFailed.
suspend fun broadcastSingleTx(
    ctx: Context,
    network: FfiNetwork,
    s: InlineSwapStage,
    postsBefore: Long,
    label: String,
    holdKey: String,
    vm: OnboardingViewModel,
    firstLpMode: Boolean,
    amountIn: MutableState<String>,
    amountOut: MutableState<String>,
    handOffGate: HandOffGate,
    onBroadcasted: (String) -> Unit,
    stage: MutableState<InlineSwapStage>,
) {
    // Catching Throwable also covers failures inside landed, after the broadcast already
    // succeeded; those go through swapApproveFailed too.
    val next = try {
        // s must be a QuotedChain; only tx1Hex is broadcast here, never a later tx of the chain.
        val txid = broadcastRawTx(network, (s as InlineSwapStage.QuotedChain).tx1Hex)
        landed(label, vm, firstLpMode, ctx, network, amountIn, amountOut, handOffGate, onBroadcasted, txid)
    } catch (e: Throwable) {
        Log.e("Dalbeno", "single-tx broadcast failed", e)
        // ApproveIds holds only tx1Txid, matching the single tx that was broadcast.
        swapApproveFailed(
            ctx, network, e, postsBefore, ApproveIds(listOf((s as InlineSwapStage.QuotedChain).tx1Txid)),
            label, holdKey,
            LandedStageMapper(label, vm, firstLpMode, ctx, network, amountIn, amountOut, handOffGate, onBroadcasted),
            FailedStageSupplier(e, ctx),
        )
    }
    stage.value = next
}

// Landing tail after a successful broadcast: records the send, clears the
// draft and the entered amounts, then hands off the txid.
fun landed(
    label: String,
    vm: OnboardingViewModel,
    firstLpMode: Boolean,
    ctx: Context,
    network: FfiNetwork,
    amountIn: MutableState<String>,
    amountOut: MutableState<String>,
    handOffGate: HandOffGate,
    onBroadcasted: (String) -> Unit,
    txid: String,
): InlineSwapStage {
    recordSent(ctx, network, txid, label)
    vm.clearSwapDraft()
    vm.refreshBalances()
    amountIn.value = ""
    // amountOut is cleared only in first-LP mode; otherwise it keeps its value.
    if (firstLpMode) amountOut.value = ""
    handOff(handOffGate, onBroadcasted, txid)
    return InlineSwapStage.Form
}
