/*
 * Lazily builds a Failed swap stage whose text is the caught error's message, humanized using the
 * context.
 */
package io.dalbeno.android.wallet

import android.content.Context

internal class FailedStageSupplier(
    private val e: Throwable,
    private val ctx: Context,
) : () -> InlineSwapStage {
    override fun invoke(): InlineSwapStage = InlineSwapStage.Failed(humanizeSwapError(e.message, ctx))
}
