package io.dalbeno.android.wallet.fire

import android.util.Log
import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.poolGetFireDashboardOn
import uniffi.dalbeno_wallet_ffi.poolGetFireEmissionOn
import uniffi.dalbeno_wallet_ffi.poolGetFireFlipsOn

/**
 * Keeps a [FireSnapshot] state holder in sync with the FIRE dashboard reads.
 *
 * One [reload] fans out to three FFI reads: the dashboard (position snapshot),
 * the emission figures and the user's flips. The emission + flip reads are
 * independent and best-effort: a failure of either simply leaves its previous
 * value (and never clears the position).
 *
 * All reads are dispatched to [Dispatchers.IO].
 */
class FireDashboardLoader(
    /** Wallet address the dashboard and flips are read for. */
    private val userAddress: String,
    private val state: MutableState<FireSnapshot>,
    private val network: FfiNetwork = FfiNetwork.MAINNET,
) {
    /** Current snapshot. */
    val snapshot: FireSnapshot get() = state.value

    /** Fetch the dashboard for [userAddress], then refresh emission + flips. */
    suspend fun reload() {
        // Captured before the fetch so a failed read can fall back to the last good position, and
        // a successful one can keep the prior emission and flips.
        val prev = state.value
        try {
            val ffi = withContext(Dispatchers.IO) {
                poolGetFireDashboardOn(network, userAddress)
            }
            // Carry the emission/flip reads across a position refresh so they
            // aren't clobbered back to defaults.
            val next = ffiToSnapshot(ffi).copy(
                lastError = null,
                flips = prev.flips,
                emission = prev.emission,
                emissionRead = prev.emissionRead,
            )
            state.value = next
            // Publish the same object the UI renders, so other readers can't drift.
            FirePositionRegistry.replace(next)
        } catch (e: CancellationException) {
            // A reload cancelled by a newer one (its effect restarted) writes nothing over the newer read.
            throw e
        } catch (e: Throwable) {
            // Prefers the exception message, then its class name, then a fixed text, so the error
            // is never null.
            val msg = e.message ?: (e::class.simpleName ?: "fire dashboard fetch failed")
            // Keeps the previous position and only sets the error.
            state.value = prev.copy(lastError = msg)
            // fall through to refresh emission + flips even after a position failure
        }
        // Emission + flips are independent; fetch both. Failures are swallowed.
        reloadFlips()
    }

    /** Refresh the emission, then the flips. Each read is best-effort. */
    suspend fun reloadFlips() {
        // Runs before the flip read, so flips wait for the emission read whether it succeeds or
        // fails.
        reloadEmission()
        try {
            val flips = withContext(Dispatchers.IO) {
                poolGetFireFlipsOn(network, userAddress)
            }
            // Copies the current state, not a stale snapshot, so the emission just written is
            // kept.
            state.value = state.value.copy(flips = flips)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Read failure → leave the prior flips untouched.
            Log.w("dalbeno-fire", "fire flips read failed: ${e.message}")
        }
    }

    /**
     * Emission snapshot. Best-effort and independent of the flip read; a failure
     * leaves the prior values untouched.
     */
    suspend fun reloadEmission() {
        try {
            val emission = withContext(Dispatchers.IO) {
                poolGetFireEmissionOn(network)
            }
            // emissionRead is set only on success, marking that a real emission value arrived.
            state.value = state.value.copy(emission = emission, emissionRead = true)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Read failure → leave the prior emission untouched.
            Log.w("dalbeno-fire", "fire emission read failed: ${e.message}")
        }
    }
}
