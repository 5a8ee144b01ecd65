package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.devnetFaucetDiesel

/** Mint DIESEL via the devnet faucet. */
internal object MintDieselAction : () -> Unit {
    override fun invoke() {
        // Takes no arguments, so the minted amount is not set here.
        devnetFaucetDiesel()
    }
}
