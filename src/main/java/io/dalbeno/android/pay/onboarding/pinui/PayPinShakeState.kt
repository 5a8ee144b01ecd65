package io.dalbeno.android.pay.onboarding.pinui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Opaque trigger handle for the shake. [trip] bumps an internal counter that
 * [Modifier.payPinShake] observes to play the shake. The counter is internal —
 * callers only see [trip].
 */
class PayPinShakeState internal constructor() {
    internal var tick by mutableStateOf(0)
    /**
     * Each trip gives tick a new value, so repeated trips each replay the shake.
     */
    fun trip() {
        tick++
    }
}
