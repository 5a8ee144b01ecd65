package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

/**
 * `isLanded` predicate for the supply-quote launch in SwapHomeScreen:
 * delegates to [quoteLands] for the quote generation [gen].
 */
class SwapQuoteLanded(
    private val gen: Int,
    private val quoteGenState: MutableState<Int>,
    private val stageState: MutableState<InlineSwapStage>,
) : () -> Boolean {
    /**
     * The state is read on every invocation, so the answer reflects the generation current at call
     * time, not at construction.
     */
    override fun invoke(): Boolean = quoteLands(
        quoteGenState = quoteGenState,
        stageState = stageState,
        gen = gen
    )
}
