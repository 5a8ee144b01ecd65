/*
 * Shows the quote source text as a panel value in the fire colour inside a row.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import io.dalbeno.android.ui.fire

@Composable
fun RowScope.SwapQuoteSourceRow(
    quoteSource: String,
) {
        PanelValue(quoteSource, fire)
}
