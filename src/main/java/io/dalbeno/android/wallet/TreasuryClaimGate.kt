package io.dalbeno.android.wallet

import java.math.BigInteger

import uniffi.dalbeno_wallet_ffi.TreasuryClaimPreparedFfi
import uniffi.dalbeno_wallet_ffi.TreasuryClaimStateFfi

/**
 * The pure decision core of the treasury claim: every gate that decides
 * whether a claim may be offered, a pending claim may be forgotten or
 * polled, or a review is on screen is a plain function here, so the
 * rules are JVM-testable without Compose.
 *
 * Fail-closed: an unreadable record blocks every new claim.
 */
object TreasuryClaimGate {

    /**
     * A claim is offerable iff something is claimable AND the claim was
     * not reverted AND nothing is loading AND the screen is on the form
     * AND the record is readable AND no pending claim is on record or
     * unreadable AND a positive fee rate is in hand.
     *
     * @param claimableRaw the summed claimable amount as decimal text;
     *   a blank or garbage string counts as 0, and zero or negative
     *   values keep the claim dark.
     */
    fun canClaim(
        claimableRaw: String,
        reverted: Boolean?,
        loading: Boolean,
        stage: TreasuryStage,
        recordRead: Boolean,
        pendingOnRecord: Boolean,
        pendingUnreadable: Boolean,
        feeRate: Float?,
    ): Boolean {
        // A decimal such as "1.5" fails to parse and counts as 0, so only whole positive amounts
        // like " 12 " (read as 12) can enable the claim.
        val claimable = claimableRaw.trim().toBigIntegerOrNull() ?: BigInteger.ZERO
        // Only an explicit true blocks the claim; a null reverted flag does not.
        if (claimable.signum() <= 0 || reverted == true) return false
        // A NaN fee rate fails the positive check, just as null or 0 does.
        return !loading
            && stage is TreasuryStage.Form
            && recordRead
            && !pendingOnRecord
            && !pendingUnreadable
            && feeRate != null
            && feeRate > 0f
    }

    /**
     * Type-to-confirm gate for forgetting a pending claim: the typed text
     * must be at least [prefixLen] characters and a case-insensitive
     * prefix of the pending txid, so a one-tap forget is impossible.
     */
    fun forgetReady(typed: String, txid: String, prefixLen: Int): Boolean {
        // Padding is trimmed before the length check, so spaces cannot stand in for typed
        // characters.
        val normalized = typed.trim().lowercase()
        // A non-positive prefixLen or empty input is never ready; "ABCD" matches a txid starting
        // "abcd".
        return prefixLen > 0 && normalized.length >= prefixLen && txid.lowercase().startsWith(normalized)
    }

    /** The reviewed txid is already the pending one on record, or the
     *  record could not be read, so the claim may already be sent. */
    fun mayAlreadyBeSent(reviewTxid: String, pendingTxid: String?, pendingUnreadable: Boolean): Boolean =
        pendingTxid == reviewTxid || pendingUnreadable

    /** A pending claim is polled only on the form and while no
     *  approval is outstanding. */
    fun pollMayCheck(stage: TreasuryStage, approving: Boolean): Boolean =
        stage is TreasuryStage.Form && !approving

    /** Clear, Confirmed and Replaced settle a pending claim. */
    fun settles(state: TreasuryClaimStateFfi): Boolean =
        state is TreasuryClaimStateFfi.Clear ||
            state is TreasuryClaimStateFfi.Confirmed ||
            state is TreasuryClaimStateFfi.Replaced

    /** The prepared claim currently under review or being broadcast,
     *  otherwise null. */
    fun reviewed(stage: TreasuryStage): TreasuryClaimPreparedFfi? = when (stage) {
        is TreasuryStage.Review -> stage.p
        is TreasuryStage.Broadcasting -> stage.p
        else -> null
    }

    /** Busy while a broadcast is in flight or an approval is
     *  outstanding. */
    fun busy(stage: TreasuryStage, approving: Boolean): Boolean =
        stage is TreasuryStage.Broadcasting || approving

    /** UI rows → the binding's payout list: rows with a blank address
     *  drop; address and amount are passed as trimmed text, and an
     *  unparseable btc value becomes 0. */
    fun payouts(rows: List<TreasuryRecipientRow>): List<TreasuryPayout> =
        rows.mapNotNull { row ->
            val address = row.address.trim()
            // A whitespace-only address is dropped too, so the payout list can be shorter than the
            // row list.
            if (address.isEmpty()) return@mapNotNull null
            // A negative or non-numeric btc value such as "-5" becomes 0UL; the amount is not
            // checked here.
            TreasuryPayout(
                address = address,
                amount = row.amount.trim(),
                btcSeedSats = row.btc.trim().toULongOrNull() ?: 0UL,
            )
        }
}
