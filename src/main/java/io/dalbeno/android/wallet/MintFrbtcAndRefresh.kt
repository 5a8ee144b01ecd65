/*
 * Runs the frBTC faucet action through devnetControlPanelRun with its own status text. Once that
 * call returns, it refreshes the readiness, height and fireBooted states.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

/** Mint frBTC then refresh the devnet state. */
suspend fun mintFrbtcAndRefresh(
    busy: MutableState<Boolean>,
    status: MutableState<String>,
    ready: MutableState<Boolean>,
    height: MutableState<UInt>,
    fireBooted: MutableState<Boolean>,
) {
    devnetControlPanelRun(busy, status, "Minting frBTC…", MintFrbtcAction)
    devnetControlPanelRefresh(ready, height, fireBooted)
}
