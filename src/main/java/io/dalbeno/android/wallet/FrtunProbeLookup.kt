/*
 * Function object that runs one tunnel probe each time it is invoked.
 */
package io.dalbeno.android.wallet

import kotlinx.coroutines.CoroutineScope
import uniffi.dalbeno_wallet_ffi.TunnelProbe
import uniffi.dalbeno_wallet_ffi.probeTunnel

/** Single, never-throwing probe. */
class FrtunProbeLookup : suspend (CoroutineScope) -> TunnelProbe? {
    override suspend fun invoke(scope: CoroutineScope): TunnelProbe? = try {
        probeTunnel()
    } catch (_: Throwable) {
        // Any Throwable, errors included, yields null.
        null
    }
}
