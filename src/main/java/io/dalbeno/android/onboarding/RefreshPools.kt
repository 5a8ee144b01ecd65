package io.dalbeno.android.onboarding

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.fetchPools

/**
 * Load the pool list for `net`. Failures are logged and published as an
 * empty list.
 */
internal suspend fun refreshPools(model: OnboardingViewModel, net: FfiNetwork) {
    val result = try {
        fetchPools(net)
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        Log.w("Dalbeno", "fetchPools failed for $net", t)
        // A failed fetch publishes an empty list, so observers cannot tell it from a network with
        // no pools.
        emptyList()
    }
    model._pools.value = result
}
