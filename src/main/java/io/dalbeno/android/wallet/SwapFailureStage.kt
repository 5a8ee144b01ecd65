package io.dalbeno.android.wallet

import android.content.Context

/** Turns a swap error into a failed stage with a readable message. */
private class SwapFailureStage(
    private val e: Throwable,
    private val ctx: Context,
) : () -> InlineSwapStage {
    /**
     * A null message is passed through; humanizeSwapError picks the wording.
     */
    override fun invoke(): InlineSwapStage =
        InlineSwapStage.Failed(humanizeSwapError(e.message, ctx))
}
