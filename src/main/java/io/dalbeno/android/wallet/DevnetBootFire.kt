/*
 * Boots FIRE on the devnet by passing DevnetBootFireAction and a status text to
 * devnetControlPanelRunLog, then calls devnetControlPanelRefresh with the ready, height and
 * fireBooted states.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

internal suspend fun devnetBootFire(
    busy: MutableState<Boolean>,
    status: MutableState<String>,
    ready: MutableState<Boolean>,
    height: MutableState<UInt>,
    fireBooted: MutableState<Boolean>,
) {
    devnetControlPanelRunLog(busy, status, "Booting FIRE (minutes)…", DevnetBootFireAction)
    devnetControlPanelRefresh(ready, height, fireBooted)
}
