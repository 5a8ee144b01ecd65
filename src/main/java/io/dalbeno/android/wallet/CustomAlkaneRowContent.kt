package io.dalbeno.android.wallet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Item content for custom-alkane rows.
 */
class CustomAlkaneRowContent(
    private val items: List<CustomAlkaneEntry>,
    private val hasConfirmedFetch: Boolean,
    private val selected: String?,
    private val logoDetailForId: (String) -> () -> Unit,
    private val onPick: (CustomAlkaneEntry) -> Unit,
) : (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, i: Int) {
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
}
