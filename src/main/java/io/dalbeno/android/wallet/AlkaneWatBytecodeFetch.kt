package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.AlkaneBytecodeFfi
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.fetchAlkaneBytecodeTunnel

// Fetch an alkane's bytecode including the disassembled WAT.
suspend fun fetchAlkaneWatBytecode(network: FfiNetwork, alkaneId: String): AlkaneBytecodeFfi =
    fetchAlkaneBytecodeTunnel(network, alkaneId, true)
