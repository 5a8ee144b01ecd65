package io.dalbeno.android.wallet

/** One outbound payout row. */
data class TreasuryRecipientRow(val address: String = "", val amount: String = "", val btc: String = "", val name: String = "")
