/*
 * Click callback for one stats row: it writes back the form returned by withMarket for that row's
 * marketId.
 */
package io.dalbeno.android.wallet.lending

import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.TundraStatsRowFfi

internal class MarketRowNav(private val row: TundraStatsRowFfi, private val form: MutableState<LendingForm>) : () -> Unit{
    override fun invoke() {
        form.value = form.value.withMarket(row.marketId)
    }
}
