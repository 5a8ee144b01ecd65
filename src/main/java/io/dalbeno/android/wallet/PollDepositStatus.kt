/*
 * Runs an endless loop that fetches the gateway's status, stores the raw result in live, turns it
 * into a parsed deposit view and passes it to ui through send as PollOk, or sends PollErr on any
 * failure other than cancellation. After every attempt, whether it worked or not, tickUnix records
 * the time before a 15-second wait. The loop ends only when the calling coroutine is cancelled.
 */
package io.dalbeno.android.wallet

import android.util.Log
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import io.dalbeno.android.wallet.fractal.DepositEvent
import io.dalbeno.android.wallet.fractal.DepositUi
import io.dalbeno.android.wallet.fractal.FractalDepositState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.FractalGatewayFfi
import uniffi.dalbeno_wallet_ffi.FractalGatewayStatusFfi
import uniffi.dalbeno_wallet_ffi.fractalDepositViewJson
import uniffi.dalbeno_wallet_ffi.fractalGatewayStatus

/**
 * Poll the gateway's on-chain status every 15 s: [fractalGatewayStatus] →
 * [fractalDepositViewJson] → parse → [DepositEvent.PollOk]; a failure sends
 * [DepositEvent.PollErr].
 */
internal suspend fun pollDepositStatus(
    gw: FractalGatewayFfi,
    live: MutableState<FractalGatewayStatusFfi?>,
    ui: MutableState<DepositUi>,
    tickUnix: MutableLongState,
) {
    while (true) {
        try {
            val st = fractalGatewayStatus(gw.address)
            // live is set before parsing, so it holds the newest status even if the view then
            // fails to parse.
            live.value = st
            // Keep the FFI crossing off main.
            val view =
                withContext(Dispatchers.Default) {
                    FractalDepositState.parseView(fractalDepositViewJson(st, gw.hasRefund))
                }
            send(ui, DepositEvent.PollOk(gw.address, view))
        } catch (ce: CancellationException) {
            // Rethrown so cancellation stops the loop instead of being reported as PollErr.
            throw ce
            // Log class only, never the throwable's message.
        } catch (t: Throwable) {
            Log.w("FractalDeposit", "status failed: ${t::class.java.simpleName}")
            send(ui, DepositEvent.PollErr)
        }
        tickUnix.longValue = nowUnix()
        delay(15_000L)
    }
}
