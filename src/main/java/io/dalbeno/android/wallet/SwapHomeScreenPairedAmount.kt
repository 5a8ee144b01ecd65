package io.dalbeno.android.wallet

import kotlinx.coroutines.CoroutineScope

import uniffi.dalbeno_wallet_ffi.BtcusdAsset
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.btcusdPairedAmount

// Paired amount for one whole FRBTC (10^8 base units).
internal suspend fun SwapHomeScreenPairedAmount(network: FfiNetwork): String = btcusdPairedAmount(network, BtcusdAsset.FRBTC, "100000000")
