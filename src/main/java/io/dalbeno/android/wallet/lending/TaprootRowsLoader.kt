package io.dalbeno.android.wallet.lending

import android.content.Context
import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.fetchAlkaneBalances

class TaprootRowsLoader(
    private val context: Context,
    private val network: FfiNetwork,
    private val address: String,
    private val taprootRows: MutableState<ListRead<List<Pair<String, String>>>?>,
) {
    suspend operator fun invoke(): Unit {
        val rows = readOrFailed(context) {
            // Balances become id-to-amount string pairs, the same shape ActiveRowsLoader stores.
            fetchAlkaneBalances(network, address).map { it.id to it.amount }
        }
        // The state is assigned once, after the whole read completes.
        taprootRows.value = rows
    }
}
