package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

/** Flip swaps the symbols + bumps quoteGen + clears both amounts. */
internal fun SwapHomeScreenFlipSymbols(
    fromSym:    MutableState<String>,
    toSym:      MutableState<String>,
    quoteGen:   MutableState<Int>,
    amountIn:   MutableState<String>,
    amountOut:  MutableState<String>,
    leader:     MutableState<AmountLeader>,
): () -> Unit = {
    val prevFrom = fromSym.value
    fromSym.value   = toSym.value
    toSym.value     = prevFrom
    quoteGen.value += 1
    amountIn.value  = ""
    amountOut.value = ""
    leader.value    = AmountLeader.IN
}
