package io.dalbeno.android.wallet

import kotlinx.coroutines.CoroutineScope

import uniffi.dalbeno_wallet_ffi.BtcusdAsset
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.btcusdPairedAmount

// Paired amount for one whole FRBTC (10^8 base units).
private class SwapHomeScreenPairedAmount(private val network: FfiNetwork) : suspend CoroutineScope.() -> String { override suspend fun invoke(scope: CoroutineScope): String = btcusdPairedAmount(network, BtcusdAsset.FRBTC, "100000000") }
