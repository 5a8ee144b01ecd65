/*
 * Callback for one position action: it stores the form produced by withNav for that action's
 * target.
 */
package io.dalbeno.android.wallet.lending

import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.TundraPositionActionFfi

internal class PositionActionNav(private val a: TundraPositionActionFfi, private val form: MutableState<LendingForm>) : () -> Unit{
    override fun invoke() {
        form.value = form.value.withNav(a.target)
    }
}
