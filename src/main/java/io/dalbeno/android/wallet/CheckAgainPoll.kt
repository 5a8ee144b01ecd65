package io.dalbeno.android.wallet

import io.dalbeno.android.wallet.fractal.FractalTrackStore
import io.dalbeno.android.wallet.fractal.PollReason

/**
 * "Check again" on a deposit: polls only the single [id] through
 * [FractalTrackStore.pollNow].
 */
internal suspend fun checkAgainPoll(store: FractalTrackStore, id: String) {
    // The poll is stamped with the current time, taken at the tap.
    store.pollNow(PollReason.CheckAgain(id), nowUnix())
}
