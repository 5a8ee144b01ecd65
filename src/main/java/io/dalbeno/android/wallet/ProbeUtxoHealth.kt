/*
 * Fetches alkane outpoints for the segwit and taproot addresses, then publishes the combined count
 * and the mixed count into two Compose states.
 */
package io.dalbeno.android.wallet

import android.util.Log
import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.fetchAlkaneOutpoints

internal suspend fun probeUtxoHealth(
    network: FfiNetwork,
    addresses: Addresses,
    utxoTotal: MutableState<Int>,
    utxoMixed: MutableState<Int>,
) {
    try {
        val segwit = fetchAlkaneOutpoints(network, addresses.segwit)
        val taproot = fetchAlkaneOutpoints(network, addresses.taproot)
        val all = segwit + taproot
        val mixed = all.count { outpoint ->
            // An outpoint holding more than one distinct alkane id counts as mixed.
            outpoint.alkanes.distinctBy { a -> a.id }.size > 1
        }
        // Both states are written only after both fetches and the count succeed, so any throwable
        // is just logged and leaves both previous values unchanged.
        utxoTotal.value = all.size
        utxoMixed.value = mixed
    } catch (t: Throwable) {
        Log.w("DALBENO", "utxo-health probe failed", t)
    }
}
