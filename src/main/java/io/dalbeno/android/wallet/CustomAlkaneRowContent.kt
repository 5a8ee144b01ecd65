package io.dalbeno.android.wallet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Item content for custom-alkane rows.
 */
fun CustomAlkaneRowContent(
    items: List<CustomAlkaneEntry>,
    hasConfirmedFetch: Boolean,
    selected: String?,
    logoDetailForId: (String) -> (() -> Unit)?,
    onPick: (CustomAlkaneEntry) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { i ->
            val entry = items[i]
            // A null or blank alias falls back to the symbol derived from the entry id.
            val displayName = bitcoinSafeTitle(
                entry.alias?.takeIf { it.isNotBlank() }
                    ?: displaySymbolFor(entry.id),
                entry.id,
            )
            // These rows carry no fetched balance. They show "0" once a fetch is confirmed and a
            // dash before that.
            val amt = if (hasConfirmedFetch) "0" else "—"
            val rowSubtitle = assetPickerRowSubtitle(displayName, entry.id)
            // Selection compares the entry id, not the display name, and the click lambda is
            // remembered per onPick and entry.
            AssetRow(
                symbol = displayName,
                isFrBtc = false,
                amount = amt,
                amountLoading = false,
                usdAmount = null,
                isPayOnly = false,
                alkaneId = idToLogoUrl(entry.id),
                onDetailClick = logoDetailForId(entry.id),
                subtitle = rowSubtitle,
                isSelected = selected != null && selected == entry.id,
                onClick = remember(onPick, entry) {
                    { onPick(entry) }
                },
            )
}
