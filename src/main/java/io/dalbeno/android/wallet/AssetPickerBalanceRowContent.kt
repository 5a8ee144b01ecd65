/*
 * Builds the lazy-list item content for one balance row, chosen by index from the items list.
 * Amount text, shimmer and USD value are derived from the balances map, the loading flag and the
 * pay-only, fractal-only and bridge-only sets, then passed to AssetRow. The shimmer shows only
 * while loading and the balance is missing, and never for pay-only, fractal-only or bridge-only
 * symbols. The click lambda is remembered on onPick and symbol, so the same instance is reused
 * across recompositions.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import io.dalbeno.android.pay.PayLocale

import uniffi.dalbeno_wallet_ffi.RealtimeStateFfi

/**
 * Item content for balance rows.
 */
fun AssetPickerBalanceRowContent(
    items: List<String>,
    balances: Map<String, Double>,
    loading: Boolean,
    selected: String?,
    logoDetailForSymbol: (String) -> (() -> Unit)?,
    onPick: (String) -> Unit,
    live: RealtimeStateFfi?,
): @Composable LazyItemScope.(Int) -> Unit = { i ->
            val symbol = items[i]
            val isFrBtc = isFractalOnly(symbol)
            val rawBal = if (isFrBtc) null else balances[symbol]
            val disabled = symbol in SendAssetRegistry.COMING_SOON
            val payOnly = symbol in SendAssetRegistry.PAY_ONLY
            val bridgeOnly = symbol in SendAssetRegistry.BRIDGE_ONLY
            val payGated = payOnly && !PayLocale.isPayAvailable
            val subtitle = when {
                // Pay-only rows show a dash instead of a balance, and their USD value is also left
                // null.
                payOnly                 -> "—"
                // Fractal-only symbols never read a balance, so they always show a dash. Without
                // this branch, the else case would show "loading…" while loading.
                isFrBtc                 -> "—"
                else                    -> rawBal?.let { formatAssetAmount(it, symbol) }
                                               ?: if (loading) "loading…" else "—"
            }
            val usd = if (payOnly || rawBal == null) null
                      else usdEquivalent(live, rawBal, symbol)
            val showShimmer =
                !payOnly && !isFrBtc && loading && symbol !in SendAssetRegistry.BRIDGE_ONLY && rawBal == null
            val rowSubtitle = assetPickerRowSubtitle(
                symbol,
                SendAssetRegistry.resolveAlkaneId(symbol),
            )
            AssetRow(
                symbol = symbol,
                isFrBtc = bridgeOnly,
                amount = subtitle,
                amountLoading = showShimmer,
                usdAmount = usd,
                alkaneId = symbolToLogoUrl(symbol),
                isDisabled = disabled,
                showPayContent = payOnly,
                showPayDisabled = payGated,
                onDetailClick = logoDetailForSymbol(symbol),
                subtitle = rowSubtitle,
                isSelected = selected != null && selected == symbol,
                onClick = remember(onPick, symbol) { { onPick(symbol) } },
            )
}
