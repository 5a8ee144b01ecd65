package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.FfiNetwork

/** Routes the chosen network through [onNetwork]. */
class NetworkSelectAction(
    private val onNetwork: (FfiNetwork) -> Unit,
    private val n: FfiNetwork,
) : () -> Unit {
    /**
     * n is captured at construction, so each action reports its own network.
     */
    override fun invoke() {
        onNetwork(n)
    }
}
