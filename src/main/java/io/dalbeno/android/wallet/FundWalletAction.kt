package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.devnetFundWallet

/** Fund the wallet on the devnet. */
internal object FundWalletAction : () -> Unit {
    override fun invoke() {
        // The amount is fixed here, and callers of this action cannot choose it.
        devnetFundWallet(5_000_000_000UL)
    }
}
