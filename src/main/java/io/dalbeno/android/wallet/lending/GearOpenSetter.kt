package io.dalbeno.android.wallet.lending

import androidx.compose.runtime.MutableState

/**
 * Zero-argument callback that sets the shared gearOpen state to true on each call.
 */
internal class GearOpenSetter(private val gearOpen: MutableState<Boolean>) : () -> Unit{
    override fun invoke() {
        gearOpen.value = true
    }
}
