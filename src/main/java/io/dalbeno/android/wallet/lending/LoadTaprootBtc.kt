package io.dalbeno.android.wallet.lending

import android.content.Context
import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/** Reads the BTC balance of the taproot address into [taprootBtc]. */
suspend fun loadTaprootBtc(
    context: Context,
    network: FfiNetwork,
    taproot: String,
    taprootBtc: MutableState<ListRead<ULong>>,
) {
    // The state is assigned only after the read returns, so the old balance stays visible while it
    // runs.
    taprootBtc.value = readOrFailed(context) { BtcBalanceFetch(network, taproot)() }
}
