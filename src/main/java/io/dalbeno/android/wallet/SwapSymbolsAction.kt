package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

// Flip-button tap: swap the two symbols and reset the entry amount.
internal class SwapSymbolsAction(
    private val fromSymDelegate: MutableState<String>,
    private val toSymDelegate: MutableState<String>,
    private val quoteGenDelegate: MutableState<Int>,
    private val amountInDelegate: MutableState<String>,
    private val amountOutDelegate: MutableState<String>,
    private val leaderDelegate: MutableState<AmountLeader>,
) : () -> Unit {
    override fun invoke() {
        // The old from symbol is kept first; without it both sides would end up with the to
        // symbol.
        val prevFrom = getFromSym(fromSymDelegate)
        setFromSym(fromSymDelegate, getToSym(toSymDelegate))
        setToSym(toSymDelegate, prevFrom)
        // Bump the quote generation so a quote requested before the flip
        // is not applied to the new pair.
        setQuoteGen(quoteGenDelegate, getQuoteGen(quoteGenDelegate) + 1)
        // Amounts typed for the previous pair are cleared, and the input leads again.
        setAmountIn(amountInDelegate, "")
        setAmountOut(amountOutDelegate, "")
        setLeader(leaderDelegate, AmountLeader.IN)
    }
}
