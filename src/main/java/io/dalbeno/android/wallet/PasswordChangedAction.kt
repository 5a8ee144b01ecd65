/*
 * Single-argument callback that copies each new value into the shared password state.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

class PasswordChangedAction(
    private val passwordState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        passwordState.value = it
    }
}
