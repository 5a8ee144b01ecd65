/*
 * Boolean callback that keeps the diesel state and stage holder and asks sendInFlight with them on
 * each invoke.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

import io.dalbeno.android.wallet.dieselfee.SwapDieselState

private class SwapHomeScreenSendInFlight14(
    private val swapDiesel: SwapDieselState,
    private val stageDelegate: MutableState<InlineSwapStage>,
) : () -> Boolean { override fun invoke(): Boolean = sendInFlight(swapDiesel, stageDelegate) }
