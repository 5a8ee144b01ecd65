/*
 * Suspend callback that signs and broadcasts an already quoted arbitrary transaction through the
 * FFI layer and returns its txid.
 */
package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.broadcastArbitraryTx

/** Broadcasts the quoted arbitrary transaction and returns its txid. */
internal class BroadcastArbTx(private val network: FfiNetwork, private val getPhrase: () -> String, private val address: String, private val stage: WriteStage, private val kind: FfiAddressKind, private val subaccount: Int) : suspend () -> String { override suspend fun invoke(): String {
    val phrase = getPhrase()
    // Throws ClassCastException unless the captured stage is Quoted, so invoke this only after a
    // quote exists.
    val quoted = stage as WriteStage.Quoted
    return broadcastArbitraryTx(
        network,
        phrase,
        address,
        quoted.spec,
        kind,
        subaccount.toUInt(),
        quoted.quote.unsignedTxid,
    )
} }
