/*
 * Wraps one call that mines n devnet blocks as a no-argument function value.
 */
package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.devnetMine

/** Mines [n] devnet blocks. */
internal class DevnetMineAction(private val n: UInt) : () -> Unit {
    override fun invoke() {
        devnetMine(n)
    }
}
