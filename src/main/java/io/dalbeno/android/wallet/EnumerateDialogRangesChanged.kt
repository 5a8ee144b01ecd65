/*
 * Writes each edited ranges text into the shared ranges state through setEnumerateDialogRanges.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

class EnumerateDialogRangesChanged(
    private val ranges: MutableState<String>,
) {
    operator fun invoke(it: String) {
        setEnumerateDialogRanges(ranges, it)
    }
}
