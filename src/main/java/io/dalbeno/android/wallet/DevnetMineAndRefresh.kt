/*
 * Runs DevnetMineAction through devnetControlPanelRun with a status message that includes n. Only
 * after that call returns does it reload readiness, height and fireBooted into the given Compose
 * states.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

/** Mine [n] blocks then refresh the devnet state. */
suspend fun devnetMineAndRefresh(
    busy: MutableState<Boolean>,
    status: MutableState<String>,
    ready: MutableState<Boolean>,
    height: MutableState<UInt>,
    fireBooted: MutableState<Boolean>,
    n: UInt,
) {
    devnetControlPanelRun(busy, status, "Mining $n block(s)…", DevnetMineAction(n))
    devnetControlPanelRefresh(ready, height, fireBooted)
}
