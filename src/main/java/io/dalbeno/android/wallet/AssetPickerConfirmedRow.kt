/*
 * Returns a lazy-list item lambda that renders each CuratedAlkaneEntry as an AssetRow titled by
 * bitcoinSafeTitle, with no USD line; a tap hands the entry's id to onPick.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * The balance is never read from the entry: it shows "0" once hasConfirmedFetch is true, otherwise
 * a dash placeholder.
 */
fun AssetPickerConfirmedRow(
    items: List<CuratedAlkaneEntry>,
    hasConfirmedFetch: Boolean,
    selected: String?,
    logoDetailForId: (String) -> (() -> Unit)?,
    onPick: (String) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val entry = items.get(index)
    val title = bitcoinSafeTitle(entry.symbol, entry.id)
    val balText = if (hasConfirmedFetch) {
        "0"
    } else {
        "—"
    }

    AssetRow(
        title,
        false,
        balText,
        false,
        null,
        false,
        idToLogoUrl(entry.id),
        logoDetail = logoDetailForId(entry.id),
        subtitle = assetPickerRowSubtitle(title, entry.id),
        isSelected = selected != null && selected == entry.id,
        onClick = { onPick(entry.id) }
    )
}
