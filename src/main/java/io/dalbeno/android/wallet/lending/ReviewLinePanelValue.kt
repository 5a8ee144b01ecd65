/*
 * Composable row content for a review line, showing line.value through PanelValue with no colour
 * argument passed.
 */
package io.dalbeno.android.wallet.lending

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import io.dalbeno.android.wallet.PanelValue
import uniffi.dalbeno_wallet_ffi.TundraReviewLineFfi

internal class ReviewLinePanelValue(private val line: TundraReviewLineFfi) {
    @Composable
    fun invoke(scope: RowScope) {
        PanelValue(line.value)
    }
}
