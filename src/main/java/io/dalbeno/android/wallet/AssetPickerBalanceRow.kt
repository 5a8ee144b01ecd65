/*
 * Returns a lazy-list item lambda that, for each index, reads the ExtraAlkane there and renders it
 * as an AssetRow with label, balance text, logo, subtitle and selection state; a tap hands the
 * item's id to onPick.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import uniffi.dalbeno_wallet_ffi.RealtimeStateFfi

fun AssetPickerBalanceRow(
    items: List<ExtraAlkane>,
    selected: String?,
    logoDetailForId: (String) -> (() -> Unit)?,
    onPick: (String) -> Unit,
    btcUsdPerUnit: Double,
    live: RealtimeStateFfi,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val alkane = items.get(index)
    val usd = alkane.balance.toDoubleOrNull()

    AssetRow(
        alkane.label,
        false,
        alkane.balance,
        false,
        if (usd != null) {
            // Reached only when the balance text parses as a Double, e.g. "12.5"; text that does
            // not parse gives the row a null USD line.
            assetPickerRowUsdLine(
                btcUsdPerUnit,
                live,
                alkane.id,
                alkane.label,
                usd
            )
        } else {
            null
        },
        false,
        idToLogoUrl(alkane.id),
        logoDetail = logoDetailForId(alkane.id),
        subtitle = assetPickerRowSubtitle(alkane.label, alkane.id),
        isSelected = selected != null && selected == alkane.id,
        onClick = { onPick(alkane.id) }
    )
}
