package io.dalbeno.android.wallet

import android.content.Context

import androidx.compose.runtime.MutableState

import io.dalbeno.android.security.PinStore

// Closes the PIN dialog and refreshes whether a PIN is stored.
internal class PinSetRefresh(
    private val ctx: Context,
    private val setPinOpen: MutableState<Boolean>,
    private val pinSet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setPinOpen.value = false
        // Read back from PinStore rather than set to true, so the flag mirrors what storage holds.
        pinSet.value = PinStore.isSet(ctx)
    }
}
