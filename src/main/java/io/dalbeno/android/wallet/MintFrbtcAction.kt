package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.devnetFaucetFrbtc

/** Mint frBTC via the devnet faucet. */
internal object MintFrbtcAction : () -> Unit {
    override fun invoke() {
        // Takes no arguments, so the minted amount is not set here.
        devnetFaucetFrbtc()
    }
}
