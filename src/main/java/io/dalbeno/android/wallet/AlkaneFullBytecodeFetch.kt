package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.AlkaneBytecodeFfi
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.fetchAlkaneBytecodeFullTunnel

// Full bytecode fetch for download; wantWat also requests the WAT text.
suspend fun fetchAlkaneFullBytecode(
    network: FfiNetwork,
    alkaneId: String,
    wantWat: Boolean,
): AlkaneBytecodeFfi = fetchAlkaneBytecodeFullTunnel(network, alkaneId, wantWat)
