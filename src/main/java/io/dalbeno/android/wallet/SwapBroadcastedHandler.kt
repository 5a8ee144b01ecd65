package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.runtime.MutableState
import io.dalbeno.android.onboarding.OnboardingViewModel
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * Runs once a swap has been broadcast: records the send, clears the draft
 * and the amount fields, refreshes balances, hands the txid off through
 * [handOffGate] and returns the form stage.
 */
private class SwapBroadcastedHandler(
    private val quotedLabel: String,
    private val vm: OnboardingViewModel,
    private val isWithdraw: Boolean,
    private val ctx: Context,
    private val network: FfiNetwork,
    private val amountIn: MutableState<String>,
    private val lpBurnAmount: MutableState<String>,
    private val handOffGate: HandOffGate,
    private val onBroadcasted: (String) -> Unit,
) : (String) -> InlineSwapStage {
    override fun invoke(txid: String): InlineSwapStage {
        // The send is recorded with the quoted label before the draft and fields are cleared.
        recordSent(ctx, network, txid, quotedLabel)
        vm.clearSwapDraft()
        vm.refreshBalances()
        amountIn.value = ""
        // The LP burn field is cleared only on a withdraw; other modes leave it as typed.
        if (isWithdraw) lpBurnAmount.value = ""
        // Hand-off runs after local state is reset; Form is returned either way.
        handOff(handOffGate, onBroadcasted, txid)
        return InlineSwapStage.Form
    }
}
