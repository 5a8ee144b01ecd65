package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.BtcUsdCandlesFfi
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.fetchBtcUsdCandles

// Fetches BTC/USD candles using the candle bucket chosen for the given range.
internal class BtcUsdCandlesFetch(private val network: FfiNetwork, private val range: String) {
    /**
     * The range string is turned into a candle bucket first, and only that bucket is passed on.
     */
    suspend operator fun invoke(): BtcUsdCandlesFfi = fetchBtcUsdCandles(network, BtcusdSwapRouting.candleBucketFor(range))
}
