/*
 * Shows the minimum amount to receive in a swap panel row. It takes either the BTC↔USD quote's
 * min_out or the estimate reduced by slippage, then formats it according to whether the
 * destination's display symbol is a stable asset. For other swaps, estOut 200 at slipBps 50 gives
 * 200 * 9950 / 10000 = 199, and a slipBps above 10000 clamps the factor to zero.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import io.dalbeno.android.R

import uniffi.dalbeno_wallet_ffi.BtcusdQuoteStatus
import uniffi.dalbeno_wallet_ffi.BtcusdSwapQuoteFfi

@Composable
fun RowScope.SwapReceiveAmountRow(
    isBtcusdSwap: Boolean,
    estOut: Double,
    btcusdQuote: BtcusdSwapQuoteFfi?,
    slipBps: Int,
    toSym: String,
) {
        // Minimum to receive: the BTC↔USD quote's min_out when that quote
        // is OK, otherwise the estimate net of the slippage tolerance.
        val receiveTarget = if (isBtcusdSwap) {
            // A null quote, or one whose kind is not OK, yields 0.0 rather than falling back to
            // the estimate, so the row shows zero.
            val q = btcusdQuote
            (if (q != null && q.kind == BtcusdQuoteStatus.OK)
                BtcusdSwapRouting.rawToDouble(q.minOut) else 0.0)
        } else {
            (estOut * (10_000 - slipBps).coerceAtLeast(0) / 10_000.0)
        }
        val receiveValue =
            if (displaySymbolFor(toSym) in SendAssetRegistry.STABLE_DISPLAY)
                formatDerivedAmount(
                    receiveTarget, toSym,
                    swapTokenDecimals(toSym), true,
                )
            else
                formatDecimal(receiveTarget)
        PanelValue(
            stringResource(
                R.string.swap_home_amount_with_symbol,
                receiveValue,
                displaySymbolFor(toSym),
            ),
        )
}
