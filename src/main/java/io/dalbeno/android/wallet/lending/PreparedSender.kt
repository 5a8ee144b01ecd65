/*
 * Broadcasts a prepared transaction hex on the IO dispatcher and returns the resulting string from
 * TundraBroadcastTask.
 */
package io.dalbeno.android.wallet.lending

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import uniffi.dalbeno_wallet_ffi.FfiNetwork

internal class PreparedSender(private val network: FfiNetwork) : suspend (String) -> String {
    /**
     * withContext moves the blocking FFI call off the caller's thread.
     */
    override suspend operator fun invoke(hex: String): String = withContext(Dispatchers.IO) {
        val task = TundraBroadcastTask(network, hex)
        task()
    }
}
