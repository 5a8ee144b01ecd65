package io.dalbeno.android.wallet

import java.util.UUID

/**
 * The payload handed to the Send screen through the app-wide [SendDraftSlot].
 * [autoAdvance] additionally signals "also advance to Approve".
 *
 * Besides recipient, amount and asset it carries the fee rate to send at and, when an
 * exchange must first buy the chosen asset, the exchange pay-out target, quote id and
 * the deposit address the quote was made against.
 */
data class SendDraft(
    val recipient: String,
    val amount: String,
    val assetSym: String,
    val inUsd: Boolean,
    val autoAdvance: Boolean = false,
    // null = no fee rate chosen.
    val feeRateSatPerVb: Float? = null,
    // Set ⇒ an exchange pays out to this address. null ⇒ pay directly in the held asset.
    val payoutTo: String? = null,
    // The exchange's quote id.
    val exchangeId: String? = null,
    // The exchange deposit address that [payoutTo] was quoted against.
    val payoutDeposit: String? = null,
    // True for drafts created from the cards flow.
    val fromCards: Boolean = false,
    // Identity of this draft; a fresh random id unless given.
    val id: String = UUID.randomUUID().toString(),
) {
    /** A copy with [recipient], [autoAdvance] and [feeRateSatPerVb] replaced and the
     *  payout fields and [fromCards] cleared. The [id] is kept only when this draft's
     *  send is in flight and the new recipient normalizes to the same value as the
     *  recipient recorded for it (or, without a recorded payment, this draft's own);
     *  otherwise a new id is issued. */
    fun withRecipient(
        recipient: String,
        autoAdvance: Boolean = this.autoAdvance,
        feeRateSatPerVb: Float? = this.feeRateSatPerVb,
        inFlight: Map<String, SendsInFlight.Status> = SendsInFlight.state.value,
        payments: Map<String, SendsInFlight.Payment> = SendsInFlight.paymentsSnapshot(),
    ): SendDraft {
        // This key is looked up in both the in-flight map and the recorded-payment map.
        val existing = SendsInFlight.sendKey(this)
        val committed = payments[existing]
        // A recorded payment's recipient is compared against instead of this draft's own field.
        val authoritativeRecipient = committed?.recipient ?: this.recipient
        // The null check stops two unparseable recipients from matching each other; if either side
        // is null, a new id is always issued.
        val sameAuthority = existing in inFlight
            && normalizeRecipient(recipient) != null
            && normalizeRecipient(recipient) == normalizeRecipient(authoritativeRecipient)
        // The payout fields are dropped along with the old recipient, so handoffPayout returns
        // null for this copy.
        return copy(
            recipient = recipient,
            autoAdvance = autoAdvance,
            feeRateSatPerVb = feeRateSatPerVb,
            payoutTo = null,
            exchangeId = null,
            payoutDeposit = null,
            fromCards = false,
            id = if (sameAuthority) id else UUID.randomUUID().toString(),
        )
    }
}

/**
 * The exchange pay-out to hand off: the (payoutTo, exchangeId) pair, but only while
 * [quotedRecipient] still equals the deposit address the quote was made against.
 * Returns null when there is no draft, when payoutTo, exchangeId or payoutDeposit is
 * missing or blank, or when the trimmed addresses differ.
 */
fun handoffPayout(draft: SendDraft?, quotedRecipient: String): Pair<String, String>? {
    val to = draft?.payoutTo?.takeIf { it.isNotBlank() } ?: return null
    val quoteId = draft.exchangeId?.takeIf { it.isNotBlank() } ?: return null
    val quotedAgainst = draft.payoutDeposit?.takeIf { it.isNotBlank() } ?: return null
    // Surrounding whitespace is ignored on both sides.
    if (quotedRecipient.trim() != quotedAgainst.trim()) return null   // deposit changed post-resolve
    // First is the payout target, second the quote id.
    return to to quoteId
}
