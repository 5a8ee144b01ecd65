/*
 * Passes MintDieselAction, which calls the devnet DIESEL faucet, to devnetControlPanelRun with a
 * minting message. Once that call returns, it reloads the readiness, height and fireBooted states.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

/** Mint DIESEL then refresh the devnet state. */
suspend fun mintDieselAndRefresh(
    busy: MutableState<Boolean>,
    status: MutableState<String>,
    ready: MutableState<Boolean>,
    height: MutableState<UInt>,
    fireBooted: MutableState<Boolean>,
) {
    devnetControlPanelRun(busy, status, "Minting DIESEL…", MintDieselAction)
    devnetControlPanelRefresh(ready, height, fireBooted)
}
