/*
 * Callback that stores a newly chosen fee rate and tags it with a source.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

internal class FeeRateChange(
    private val feeRateSatPerVb: MutableState<Float>,
    private val feeSource: MutableState<FeeSeed.Source?>,
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        feeRateSatPerVb.value = value
        // Setting USER as the source marks the rate as picked by hand rather than coming from
        // another FeeSeed source.
        feeSource.value = FeeSeed.Source.USER
    }
}
