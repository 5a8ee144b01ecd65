/*
 * Turns the named feature on by giving devnetControlPanelRunLog a DevnetFireFlipOnAction for it
 * and a status text built from the name, then calls devnetControlPanelRefresh.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

internal suspend fun devnetFireFlipOn(
    feature: String,
    busy: MutableState<Boolean>,
    status: MutableState<String>,
    ready: MutableState<Boolean>,
    height: MutableState<UInt>,
    fireBooted: MutableState<Boolean>,
) {
    devnetControlPanelRunLog(busy, status, "$feature on…", DevnetFireFlipOnAction(feature))
    devnetControlPanelRefresh(ready, height, fireBooted)
}
