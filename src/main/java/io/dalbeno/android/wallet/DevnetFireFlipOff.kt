/*
 * Turns the named feature off by giving devnetControlPanelRunLog a DevnetFireFlipOffAction for it
 * and a status text built from the name, then calls devnetControlPanelRefresh.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

internal suspend fun devnetFireFlipOff(
    feature: String,
    busy: MutableState<Boolean>,
    status: MutableState<String>,
    ready: MutableState<Boolean>,
    height: MutableState<UInt>,
    fireBooted: MutableState<Boolean>,
) {
    devnetControlPanelRunLog(busy, status, "$feature off…", DevnetFireFlipOffAction(feature))
    devnetControlPanelRefresh(ready, height, fireBooted)
}
