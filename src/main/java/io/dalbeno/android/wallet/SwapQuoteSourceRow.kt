package io.dalbeno.android.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import io.dalbeno.android.ui.fire

class SwapQuoteSourceRow(
    private val quoteSource: String,
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(panelRow: RowScope) {
        // Shows the quote source text as given, always in the fire colour.
        PanelValue(quoteSource, fire)
    }
}
