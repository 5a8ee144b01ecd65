package io.dalbeno.android.wallet.lending

import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.TundraNavFfi

/** Writes a resolved navigation target back into the form state. */
class NavFormUpdate(private val formState: MutableState<LendingForm>) : (TundraNavFfi) -> Unit {
    override fun invoke(nav: TundraNavFfi) {
        // The update builds on the current form value, so earlier edits carry over.
        formState.value = formState.value.withNav(nav)
    }
}
