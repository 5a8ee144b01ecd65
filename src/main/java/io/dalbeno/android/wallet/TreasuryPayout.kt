/*
 * Pairs a payout address and amount string with a satoshi seed value.
 */
package io.dalbeno.android.wallet

data class TreasuryPayout(val address: String, val amount: String, val btcSeedSats: ULong)
