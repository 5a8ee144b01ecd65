/*
 * Callable that stores a user-entered fee rate string and marks its source as USER in one step.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

internal class FeeRateUserChoiceB(
    private val feeRate: MutableState<String>,
    private val feeSource: MutableState<FeeSeed.Source>,
) : (String) -> Unit {
    override fun invoke(rate: String) {
        feeRate.value = rate
        feeSource.value = FeeSeed.Source.USER
    }
}
