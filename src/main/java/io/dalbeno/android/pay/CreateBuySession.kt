/*
 * Starts a BTC buy session through payBuyBtc, passing the cents amount as an unsigned long.
 */
package io.dalbeno.android.pay

import uniffi.dalbeno_wallet_ffi.PayBuySessionFfi
import uniffi.dalbeno_wallet_ffi.payBuyBtc

suspend fun createBuySession(userId: String, cents: Long, destinationAddress: String): PayBuySessionFfi =
    payBuyBtc(userId, cents.toULong(), "", destinationAddress, true)
