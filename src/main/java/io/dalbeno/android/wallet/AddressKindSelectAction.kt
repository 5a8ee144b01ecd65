/*
 * No-argument callback that writes its fixed address kind k into the shared state.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

class AddressKindSelectAction(
    private val k: AddressKindPref,
    private val kindState: MutableState<AddressKindPref>,
) : () -> Unit {
    override fun invoke() {
        kindState.value = k
    }
}
