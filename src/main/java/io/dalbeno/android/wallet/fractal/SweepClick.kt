package io.dalbeno.android.wallet.fractal

import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import uniffi.dalbeno_wallet_ffi.FractalGatewayStatusFfi
import uniffi.dalbeno_wallet_ffi.fractalSelfSweep

/**
 * Self-sweep: sweeps the track's outpoint via `fractalSelfSweep` and
 * stores the updated track. If the sweep lost the race, the re-read
 * card reads `Swept`; any other failure is shown as the failure line.
 */
internal class SweepClick(
    private val outpoint: String?,
    private val scope: CoroutineScope,
    private val sending: MutableState<Boolean>,
    private val failure: MutableState<String?>,
    private val store: FractalTrackStore,
    private val record: FractalTrack,
    private val live: FractalGatewayStatusFfi?,
    private val lostRace: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val op = outpoint
        if (op == null) return // Button is disabled unless an outpoint is known.
        sending.value = true
        failure.value = null
        scope.launch {
            try {
                // Once started, the sweep and the store update finish even if the scope is
                // cancelled.
                withContext(NonCancellable) {
                    val updated = fractalSelfSweep(record.json.toString(), op)
                    store.upsert(FractalTrack(JSONObject(updated)))
                }
            } catch (e: CancellationException) {
                // Rethrow cancellation rather than show it as a sweep failure.
                throw e
            } catch (e: Throwable) {
                // Re-read truth from the gateway before claiming
                // failure: if this sweep lost the broadcast race, the
                // card settles `Swept` instead of showing a failure.
                // Otherwise show the failure.
                store.pollNow(
                    PollReason.ScreenOpen(record.id),
                    nowUnixSecs(),
                )
                // Falls back to the clicked record if the store no longer holds this id.
                val current = store.tracks.value.find { it.id == record.id } ?: record
                if (
                    FractalSweepOffer.card(current, nowUnixSecs(), live) ==
                    SweepCard.Swept
                ) {
                    lostRace.value = true
                } else {
                    // Exceptions with no message show their class name, so the failure line is
                    // never empty.
                    failure.value = e.message ?: e.javaClass.simpleName
                }
            } finally {
                // Runs on every path, including cancellation, so the button never stays stuck
                // sending.
                sending.value = false
            }
        }
    }
}
