package io.dalbeno.android.wallet

/**
 * Requests for the treasury screen: run a check, dismiss a spender, or forget
 * using the text the user typed.
 */
sealed interface TreasuryAsk {
    data object Check : TreasuryAsk
    data class Dismiss(val spender: String) : TreasuryAsk
    /**
     * Holds the raw typed text; nothing here checks it.
     */
    data class Forget(val typed: String) : TreasuryAsk
}
