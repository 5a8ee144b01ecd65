/*
 * Runs one tunnel probe, turning any thrown error into null.
 */
package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.TunnelProbe
import uniffi.dalbeno_wallet_ffi.probeTunnel

suspend fun frtunProbe(): TunnelProbe? = try {
    probeTunnel()
} catch (_: Throwable) {
    null
}
