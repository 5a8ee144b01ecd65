package io.dalbeno.android.wallet.lending

import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.TundraMiddleFfi

/** Applies the middle navigation target to the form state. */
class MiddleNavUpdate(
    private val middle: TundraMiddleFfi,
    private val formState: MutableState<LendingForm>,
) : () -> Unit {
    override fun invoke() {
        // The target comes from the stored middle on every call, not from the current form.
        formState.value = formState.value.withNav(middle.target)
    }
}
