/*
 * Click callback for a supplied line: it replaces the form with form.value.withNav applied to the
 * line's target.
 */
package io.dalbeno.android.wallet.lending

import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.TundraSuppliedLineFfi

internal class SuppliedLineNav(private val line: TundraSuppliedLineFfi, private val form: MutableState<LendingForm>) : () -> Unit{
    override fun invoke() {
        form.value = form.value.withNav(line.target)
    }
}
