package io.dalbeno.android.wallet.fractal

import uniffi.dalbeno_wallet_ffi.FractalGatewayFfi

/**
 * Deposit-management state for the screen.
 */
data class DepositUi(
    val phase: Phase,
    val gateway: FractalGatewayFfi?,
    val registeredRecipient: String?,
    val view: DepositViewUi?,
    /** True when a status poll has failed; the deposit address can still be shown. */
    val statusUnavailable: Boolean,
) {
    enum class Phase { REGISTERING, FAILED, READY }
    /**
     * The address shows before any poll has succeeded (view is null) and stays shown after a
     * failed poll; only addressUsable false hides it.
     */
    val showAddress: Boolean get() = phase == Phase.READY && gateway != null && (view == null || view.addressUsable)
}
