/*
 * Passes FundWalletAction, which funds the wallet with the fixed amount 5_000_000_000, to
 * devnetControlPanelRun. Once that call returns, it refreshes the readiness, height and fireBooted
 * states.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

/** Fund the wallet then refresh the devnet state. */
suspend fun fundWalletAndRefresh(
    busy: MutableState<Boolean>,
    status: MutableState<String>,
    ready: MutableState<Boolean>,
    height: MutableState<UInt>,
    fireBooted: MutableState<Boolean>,
) {
    devnetControlPanelRun(busy, status, "Funding wallet…", FundWalletAction)
    devnetControlPanelRefresh(ready, height, fireBooted)
}
