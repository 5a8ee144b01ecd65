package io.dalbeno.android.wallet.fractal

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.delay
import uniffi.dalbeno_wallet_ffi.FfiNetwork

private const val TAG = "FractalPoller"
/**
 * This equals FOCUSED_SECS, so a focused track is due on every tick and other tracks about every
 * fourth tick.
 */
private const val TICK_MS = 15_000L

/**
 * Lifecycle-aware Fractal auto-poller.
 *
 * The [network] != MAINNET guard makes this a complete no-op off mainnet.
 *
 * Lifecycle: launched once per walletId; it opens the [store] for that wallet, then
 * `repeatOnLifecycle(STARTED)` runs the foreground poll loop: one immediate poll (AppOpen if the
 * store has a pending app-open, otherwise Tick), followed by a [TICK_MS] Tick cycle that runs
 * only while in foreground (`repeatOnLifecycle` cancels/re-creates the block body on every
 * STOPPED/STARTED transition).
 *
 * Per-tick orchestration is delegated to [FractalTrackStore.pollNow]. This Composable owns only
 * WHEN to call it.
 */
@Composable
fun FractalPollerEffect(network: FfiNetwork, walletId: String?, store: FractalTrackStore) {
    // This returns before LaunchedEffect, so off mainnet no coroutine is started and the store is
    // never opened.
    if (network != FfiNetwork.MAINNET) return
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on walletId, so a wallet change cancels the loop and reopens the store for the new id.
    LaunchedEffect(walletId) {
        store.open(walletId)
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // First poll on entering the foreground: AppOpen once if the store reports one
            // pending, otherwise a regular Tick.
            val firstReason = if (store.takeAppOpen()) PollReason.AppOpen else PollReason.Tick
            val firstResult = store.pollNow(firstReason, nowUnix())
            logPoll(firstReason, firstResult)

            while (true) {
                // The delay comes before the poll because the first poll has already run.
                // Cancellation on STOPPED usually lands in this delay.
                delay(TICK_MS)
                val tickResult = store.pollNow(PollReason.Tick, nowUnix())
                logPoll(PollReason.Tick, tickResult)
            }
        }
    }
}

/**
 * Whole seconds, the unit of lastPolled and the *_SECS intervals.
 */
private fun nowUnix(): Long = System.currentTimeMillis() / 1000

private fun logPoll(reason: PollReason, outcome: PollOutcome?) {
    if (outcome == null) return
    val status = outcome.error ?: "ok"
    Log.i(TAG, "$reason ids=${outcome.ids.joinToString(",")} $status")
}
