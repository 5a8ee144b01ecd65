package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.devnetBoot

/** Boots the devnet with [dataDir]. */
internal class DevnetBootAction(private val dataDir: String) : () -> Unit {
    override fun invoke() {
        // Runs on the calling thread, and any exception reaches the caller uncaught.
        devnetBoot(dataDir)
    }
}
