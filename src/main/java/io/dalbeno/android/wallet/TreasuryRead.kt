/*
 * Result of a treasury read: raw claimable string plus two status flags.
 */
package io.dalbeno.android.wallet

class TreasuryRead(
    val claimableRaw: String,
    val authReturned: Boolean,
    val reverted: Boolean,
)
