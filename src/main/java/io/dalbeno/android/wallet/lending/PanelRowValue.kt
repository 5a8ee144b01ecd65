/*
 * Composable row content that shows a TundraRowFfi's value through PanelValue.
 */
package io.dalbeno.android.wallet.lending

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import io.dalbeno.android.ui.emerald
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.wallet.PanelValue
import uniffi.dalbeno_wallet_ffi.TundraRowFfi

internal class PanelRowValue(private val r: TundraRowFfi) {
    @Composable
    fun invoke(scope: RowScope) {
        PanelValue(
            r.value,
            if (r.accent) emerald else textPrimary
        )
    }
}
