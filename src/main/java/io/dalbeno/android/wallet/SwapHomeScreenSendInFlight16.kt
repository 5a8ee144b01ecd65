/*
 * Boolean callback capturing the diesel state and stage holder; each invoke returns what
 * sendInFlight reports for them.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

import io.dalbeno.android.wallet.dieselfee.SwapDieselState

private class SwapHomeScreenSendInFlight16(
    private val swapDiesel: SwapDieselState,
    private val stageDelegate: MutableState<InlineSwapStage>,
) : () -> Boolean { override fun invoke(): Boolean = sendInFlight(swapDiesel, stageDelegate) }
