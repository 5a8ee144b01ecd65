/*
 * Polls the gateway status for the address into `live` and refreshes `now` every 15 s, even when
 * the address is null; the loop only ends when the calling coroutine is cancelled.
 */
package io.dalbeno.android.wallet.fractal

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import uniffi.dalbeno_wallet_ffi.FractalGatewayStatusFfi
import uniffi.dalbeno_wallet_ffi.fractalGatewayStatus

/** Poll the gateway status for the linked address every 15 s; also refresh `now`. */
private suspend fun pollLive(
    statusAddress: String?,
    live: MutableState<FractalGatewayStatusFfi?>,
    now: MutableLongState,
) {
    while (true) {
        if (statusAddress != null) {
            try {
                live.value = fractalGatewayStatus(statusAddress)
            } catch (e: CancellationException) {
                // Rethrows cancellation so the loop can stop; any other error is ignored, and
                // `live` keeps its last value.
                throw e
            } catch (_: Throwable) {
            }
        }
        now.longValue = nowUnixSecs()
        delay(15_000L)
    }
}
