/*
 * When invoked, it launches a coroutine in the given scope that turns the reviewed swap and its
 * quoted stage into frozen fee inputs, then suspends on the overlay before writing back to the
 * shared stage state.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import io.dalbeno.android.wallet.dieselfee.SwapDieselState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Builds the DIESEL fee inputs for a quoted swap and opens the fee overlay;
 *  a stage returned by the overlay replaces the current one. */
internal class SwapDieselOpener(
    private val scope: CoroutineScope,
    private val swapDiesel: SwapDieselState,
    private val s: InlineSwapStage,
    private val rv: SwapReviewed,
    private val stage: MutableState<InlineSwapStage>,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // The stored stage must be Quoted, or this cast throws inside the launched coroutine.
            val quoted = s as InlineSwapStage.Quoted
            // The amount is passed twice: scaled to raw units with the source token's decimals,
            // and as entered.
            val inputs = swapDiesel.inputsFor(
                rv.fromSym,
                rv.toSym,
                rv.mode == SwapMode.SUPPLY,
                rv.mode == SwapMode.SWAP,
                scaleToRaw(rv.amountIn, swapTokenDecimals(rv.fromSym)),
                rv.externalBtcDest,
                quoted.address,
                quoted.feeRateSatPerVb,
                rv.amountIn,
            )
            val result = swapDiesel.open(
                quoted.phrase,
                quoted.minOut,
                quoted.pathIds,
                s,
                null,
                frozen = inputs,
            )
            // A null result leaves the current stage unchanged.
            if (result != null) stage.value = result
        }
    }
}
