/*
 * Runs a tunnel probe on the IO dispatcher, raising the probing flag around it.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.TunnelProbe

internal suspend fun runFrtunProbe(
    probing: MutableState<Boolean>,
    probe: MutableState<TunnelProbe?>,
) {
    probing.value = true
    val result = withContext(Dispatchers.IO) { frtunProbe() }
    // Stored before the flag clears; a probe that threw leaves null.
    probe.value = result
    probing.value = false
}
