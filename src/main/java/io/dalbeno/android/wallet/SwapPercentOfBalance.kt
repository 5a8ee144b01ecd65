/*
 * Fills the swap input with a percentage of the from-symbol's balance, rounded to that token's
 * decimals, and makes the input side lead. Nothing changes when the balances map has no entry for
 * the symbol.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

class SwapPercentOfBalance(
    private val balances: Map<String, Double>,
    private val fromSym: MutableState<String>,
    private val amountIn: MutableState<String>,
    private val leader: MutableState<AmountLeader>,
) : (Int) -> Unit {
    override fun invoke(pct: Int) {
        balances[fromSym.value]?.let { bal ->
            // Native BTC keeps a small reserve out of the percentage base.
            val spendable = if (SendAssetRegistry.isNativeBtc(fromSym.value))
                (bal - 1e-5).coerceAtLeast(0.0) else bal
            // Native BTC balance 0.001 at pct 50 gives (0.001 - 0.00001) * 50 / 100 = 0.000495
            // before rounding.
            amountIn.value = amountAtDecimals(spendable * pct / 100.0, swapTokenDecimals(fromSym.value))
            leader.value = AmountLeader.IN
        }
    }
}
