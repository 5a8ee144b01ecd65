/*
 * Returns a lazy-list item lambda that renders each ExtraAlkane as an AssetRow, as
 * AssetPickerBalanceRow does, but takes its USD line from usdEquivalentById and passes true rather
 * than false as the sixth argument.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import uniffi.dalbeno_wallet_ffi.RealtimeStateFfi

fun AssetPickerUsdRow(
    items: List<ExtraAlkane>,
    selected: String?,
    logoDetailForId: (String) -> (() -> Unit)?,
    onPick: (String) -> Unit,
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
            // Runs only when the balance text parses as a Double; the parsed amount and the item
            // id go to usdEquivalentById with the live state.
            usdEquivalentById(
                live,
                usd,
                alkane.id
            )
        } else {
            null
        },
        true,
        idToLogoUrl(alkane.id),
        logoDetail = logoDetailForId(alkane.id),
        subtitle = assetPickerRowSubtitle(alkane.label, alkane.id),
        isSelected = selected != null && selected == alkane.id,
        onClick = { onPick(alkane.id) }
    )
}
