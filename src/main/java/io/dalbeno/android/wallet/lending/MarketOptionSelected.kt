/*
 * Click handler for a market chooser option: it applies the option's market to the form only if
 * the option is enabled and has a market id.
 */
package io.dalbeno.android.wallet.lending

import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.TundraCardRoleFfi
import uniffi.dalbeno_wallet_ffi.TundraChooserOptionFfi

class MarketOptionSelected(
    private val option: TundraChooserOptionFfi,
    private val form: MutableState<LendingForm>,
    private val pickerFor: MutableState<TundraCardRoleFfi?>,
) : () -> Unit {
    override fun invoke() {
        val mid = option.marketId
        if (option.enabled && mid != null) {
            form.value = form.value.withMarket(mid)
        }
        // Closes the picker even when the option was disabled.
        pickerFor.value = null
    }
}
