@file:JvmName("TundraMarketsCacheKt")

package io.dalbeno.android.wallet.lending

import java.math.BigInteger

/** Scales raw shares by assets per display unit, dropping 14 decimal places. */
fun shareUsdAssets(sharesRaw: BigInteger, assetsPerDisplayUnit: BigInteger): BigInteger =
    sharesRaw * assetsPerDisplayUnit / BigInteger.TEN.pow(14)
