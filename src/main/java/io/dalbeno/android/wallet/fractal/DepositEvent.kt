/*
 * Closed set of inputs to the deposit state; sealed, so the compiler can check a `when` over it
 * for exhaustive coverage, and only RegisterOk, RegisterErr, PollOk and ActiveAccountChanged carry
 * payloads.
 */
package io.dalbeno.android.wallet.fractal

import uniffi.dalbeno_wallet_ffi.FractalGatewayFfi

/** Events that drive the deposit state. */
sealed interface DepositEvent {
    data object Opened : DepositEvent
    data class RegisterOk(val gw: FractalGatewayFfi, val recipient: String) : DepositEvent
    data class RegisterErr(val msg: String) : DepositEvent
    data class PollOk(val address: String, val view: DepositViewUi) : DepositEvent
    data object PollErr : DepositEvent
    data object GetNewAddress : DepositEvent
    data object Retry : DepositEvent
    data class ActiveAccountChanged(val now: FractalOpening) : DepositEvent
}
