/*
 * Holds a network and a hex string, and invoking it calls broadcastTundraPreparation with both.
 */
package io.dalbeno.android.wallet.lending

import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.broadcastTundraPreparation

internal class TundraBroadcastTask(
    private val network: FfiNetwork,
    private val hex: String
) {
    suspend operator fun invoke(): String = broadcastTundraPreparation(network, hex)
}
