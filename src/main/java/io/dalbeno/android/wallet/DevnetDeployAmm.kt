/*
 * Deploys the AMM and pool by passing DevnetSetupAmmAction to devnetControlPanelRun, which takes a
 * Unit-returning action rather than one returning log lines, then refreshes ready, height and
 * fireBooted.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

internal suspend fun devnetDeployAmm(
    busy: MutableState<Boolean>,
    status: MutableState<String>,
    ready: MutableState<Boolean>,
    height: MutableState<UInt>,
    fireBooted: MutableState<Boolean>,
) {
    devnetControlPanelRun(busy, status, "Deploying AMM + pool…", DevnetSetupAmmAction)
    devnetControlPanelRefresh(ready, height, fireBooted)
}
