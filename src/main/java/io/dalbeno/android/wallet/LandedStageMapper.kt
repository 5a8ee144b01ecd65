/*
 * Holds everything landed needs except the txid, so a caller can pass landing around as a plain
 * function of the txid and run it later.
 */
package io.dalbeno.android.wallet

import android.content.Context

import androidx.compose.runtime.MutableState

import io.dalbeno.android.onboarding.OnboardingViewModel

import uniffi.dalbeno_wallet_ffi.FfiNetwork

// Maps a broadcast txid to the landed stage.
internal class LandedStageMapper(
    private val label: String,
    private val vm: OnboardingViewModel,
    private val firstLpMode: Boolean,
    private val ctx: Context,
    private val network: FfiNetwork,
    private val amountIn: MutableState<String>,
    private val amountOut: MutableState<String>,
    private val handOffGate: HandOffGate,
    private val onBroadcasted: (String) -> Unit,
) : (String) -> InlineSwapStage {
    /**
     * Each call runs landed in full: it records the send, clears the draft and entered amounts,
     * hands off the txid and returns the Form stage.
     */
    override fun invoke(txid: String): InlineSwapStage =
        landed(label, vm, firstLpMode, ctx, network, amountIn, amountOut, handOffGate, onBroadcasted, txid)
}
