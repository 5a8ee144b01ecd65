/*
 * Navigation callback that replaces the shared form with the result of applying withNav to the
 * received navigation value.
 */
package io.dalbeno.android.wallet.lending

import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.TundraNavFfi

internal class LendingNavHandler2(private val form: MutableState<LendingForm>) : (TundraNavFfi) -> Unit{
    override fun invoke(nav: TundraNavFfi) {
        form.value = form.value.withNav(nav)
    }
}
