package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import io.dalbeno.android.wallet.fractal.DepositUi
import uniffi.dalbeno_wallet_ffi.FractalGatewayFfi
import uniffi.dalbeno_wallet_ffi.fractalTrackNewDepositFromGateway

/**
 * Register the generated address for on-chain watching via the native path
 * (`fractal_track_new_deposit_from_gateway`).
 */
internal suspend fun trackNewDeposit(gw: FractalGatewayFfi, ui: MutableState<DepositUi>): String {
    // Throws if no recipient is registered yet, so call this only after registration fills it.
    val recipient = ui.value.registeredRecipient!!
    return fractalTrackNewDepositFromGateway(gw, recipient)
}
