/*
 * Boolean callback holding the diesel state and stage holder, passing both to sendInFlight on
 * every call and returning its answer.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

import io.dalbeno.android.wallet.dieselfee.SwapDieselState

private class SwapHomeScreenSendInFlight13(
    private val swapDiesel: SwapDieselState,
    private val stageDelegate: MutableState<InlineSwapStage>,
) : () -> Boolean { override fun invoke(): Boolean = sendInFlight(swapDiesel, stageDelegate) }
