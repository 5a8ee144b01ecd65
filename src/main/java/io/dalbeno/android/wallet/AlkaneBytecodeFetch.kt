package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.AlkaneBytecodeFfi
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.fetchAlkaneBytecodeTunnel

// Resolve an alkane's bytecode for the given network, optionally with its WAT text.
suspend fun fetchAlkaneBytecode(
    network: FfiNetwork,
    alkaneId: String,
    includeWat: Boolean,
): AlkaneBytecodeFfi = fetchAlkaneBytecodeTunnel(network, alkaneId, includeWat)
