package io.dalbeno.android.wallet.lending

import androidx.compose.runtime.DisposableEffectResult

/** Clears the review-busy flag on dispose. */
class ReviewBusyDisposable(
    private val onReviewBusyChange: (Boolean) -> Unit,
) : DisposableEffectResult {
    /**
     * When the effect leaves composition, the flag is set to false whatever its value was.
     */
    override fun dispose() { onReviewBusyChange(false) }
}
