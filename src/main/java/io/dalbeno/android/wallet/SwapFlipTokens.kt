package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

class SwapFlipTokens(
    private val fromSym: MutableState<String>,
    private val toSym: MutableState<String>,
    private val quoteGen: MutableState<Int>,
    private val amountIn: MutableState<String>,
    private val amountOut: MutableState<String>,
    private val leader: MutableState<AmountLeader>,
) : () -> Unit {
    override fun invoke() {
        // The old from symbol is held here so it is not lost when the next line overwrites it.
        val f = fromSym.value
        fromSym.value = toSym.value
        toSym.value = f
        // Bump the quote generation for the swapped pair.
        quoteGen.value = quoteGen.value + 1
        // Clear both amounts; the input side leads again.
        amountIn.value = ""
        amountOut.value = ""
        leader.value = AmountLeader.IN
    }
}
