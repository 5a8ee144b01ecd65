/*
 * Holds the send screen's state and the logic around submitting a send. Each field lives in a
 * Compose `MutableState` owned by the caller, and small accessors read or write its `value`.
 * `outlivingSend` registers the send in `SendsInFlight`, runs the caller's `submit`, and settles
 * the entry from the outcome. A failure is sorted by a classifier verdict into sent, not sent or
 * maybe sent. `askBurn` suspends until the screen completes the gate it publishes, and
 * `dieselActionFor` builds a diesel action from the same form fields.
 */
package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.dalbeno.android.R
import io.dalbeno.android.wallet.dieselfee.DieselAction
import io.dalbeno.android.wallet.dieselfee.DieselBlock
import io.dalbeno.android.wallet.dieselfee.DieselNote
import java.util.UUID
import kotlinx.coroutines.CompletableDeferred
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.OrdinalsBurnOffer
import uniffi.dalbeno_wallet_ffi.RealtimePool
import uniffi.dalbeno_wallet_ffi.SendStateFfi

private fun sendStage(state: MutableState<SendStage>): SendStage = state.value

internal fun sendAsset(state: MutableState<SendAsset>): SendAsset = state.value

internal fun recipientText(state: MutableState<String>): String = state.value

internal fun amountText(state: MutableState<String>): String = state.value

private fun memoText(state: MutableState<String>): String = state.value

private fun feeSource(state: MutableState<FeeSeed.Source>): FeeSeed.Source = state.value

internal fun feeNote(state: MutableState<DieselNote?>): DieselNote? = state.value

/** Replaces the fee note with a blocked note for [block], or clears it when there is none. */
internal fun resetFeeNote(block: DieselBlock?, state: MutableState<DieselNote?>) {
    setFeeNote(state, block?.let { DieselNote.Blocked(it) })
}

internal fun isSendBusy(state: MutableState<Boolean>): Boolean = state.value

private fun setSendBusy(state: MutableState<Boolean>, busy: Boolean) {
    state.value = busy
}

private fun errorText(state: MutableState<String?>): String? = state.value

internal fun isConfirmed(state: MutableState<Boolean>): Boolean = state.value

internal fun setConfirmed(state: MutableState<Boolean>, confirmed: Boolean) {
    state.value = confirmed
}

private fun pendingHint(state: MutableState<String>): String = state.value

private fun isFromCards(state: MutableState<Boolean>): Boolean = state.value

internal fun setFromCards(state: MutableState<Boolean>, fromCards: Boolean) {
    state.value = fromCards
}

private fun sendError(state: MutableState<String>): String = state.value

private fun burnPending(
    state: MutableState<Pair<OrdinalsBurnOffer, CompletableDeferred<OrdinalsBurn.Choice>>?>,
): Pair<OrdinalsBurnOffer, CompletableDeferred<OrdinalsBurn.Choice>>? = state.value

/** Hand the send screen its acknowledgement decision for the open sheet. */
internal suspend fun MutableState<Pair<OrdinalsBurnOffer, CompletableDeferred<OrdinalsBurn.Choice>>?>.askBurn(o: OrdinalsBurnOffer): OrdinalsBurn.Choice {
    // Putting the offer and this gate into the state shows the sheet, and the coroutine stays
    // suspended until the screen completes the gate with a choice.
    val gate = CompletableDeferred<OrdinalsBurn.Choice>()
    value = o to gate
    return try {
        gate.await()
    } finally {
        // Clear only OUR gate — a caller that stopped awaiting must not wipe
        // a newer prompt issued by another send.
        if (value?.second === gate) value = null
    }
}

/** Returns the sheet to the form; a free decline also shows the free-burn hint. */
internal fun burnDeclined(
    context: Context,
    state: MutableState<SendStage>,
    d: OrdinalsBurnDeclined,
) {
    // A free decline goes to a `Failed` stage that carries the hint and `Form` as the stage to
    // return to, so the hint shows before the form comes back.
    val stage = if (d.free) {
        SendStage.Failed(context.getString(R.string.dalbeno_ext_ord_burn_free_hint), SendStage.Form)
    } else {
        SendStage.Form
    }
    setSendStage(state, stage)
}

internal fun exchangeAckGate(state: MutableState<ExchangeAckGate?>): ExchangeAckGate? = state.value

private fun isWaiting(state: MutableState<Boolean>): Boolean = state.value

internal fun setWaiting(state: MutableState<Boolean>, waiting: Boolean) {
    state.value = waiting
}

/** True while waiting, while an error is shown, or while the keyed send is a diesel send in flight. */
internal fun dieselInFlight(
    key: String?,
    waiting: MutableState<Boolean>,
    error: MutableState<String?>,
    inFlight: State<Map<String, SendsInFlight.Status>>,
): Boolean {
    // Returns false only when three things hold: it is not waiting, no error is set, and the keyed
    // status is not a diesel `Sending`. A null key gives a null status, so that case also returns
    // false.
    if (!isWaiting(waiting)) {
        if (errorText(error) == null) {
            val status = key?.let { inFlightStatuses(inFlight)[it] }
            if ((status as? SendsInFlight.Status.Sending)?.diesel != true) return false
        }
    }
    return true
}

private fun formKey(state: MutableState<String>): String = state.value

private fun setFormKey(state: MutableState<String>, key: String) { state.value = key }

private fun setAmountText(state: MutableState<String>, text: String) { state.value = text }

internal fun setFeeNote(state: MutableState<DieselNote?>, note: DieselNote?) { state.value = note }

private fun inFlightStatuses(state: State<Map<String, SendsInFlight.Status>>): Map<String, SendsInFlight.Status> = state.value

private fun maybeSent(state: MutableState<SendsInFlight.Status.MaybeSent?>): SendsInFlight.Status.MaybeSent? = state.value

/**
 * Used to build the payment key. For example, an alkane with block 2 and tx 5 gives "2:5", the
 * same id format `dieselActionFor` uses.
 */
private fun assetKey(asset: SendAsset): String = when (asset) {
    SendAsset.Btc -> "BTC"
    is SendAsset.Alkane -> "${asset.block}:${asset.tx}"
}

/**
 * Runs [submit] under a `SendsInFlight` entry. On failure the error is classified
 * and the entry settles as sent, not sent (rethrown), or maybe sent.
 */
internal suspend fun outlivingSend(
    draft: SendDraft?,
    slot: SendDraftSlot?,
    context: Context,
    key: String?,
    formKey: MutableState<String>,
    recipient: MutableState<String>,
    asset: MutableState<SendAsset>,
    network: FfiNetwork,
    pools: Map<String, RealtimePool>,
    amount: MutableState<String>,
    maybeSent: MutableState<SendsInFlight.Status.MaybeSent?>,
    ids: ApproveIds = ApproveIds(),
    classify: ((Throwable) -> ApproveVerdict?)? = null,
    memo: String = "",
    diesel: Boolean = false,
    submit: suspend () -> String,
): String {
    // The token from `consumeAtSign` is handed back to `clearIf` on every settled path except
    // not-sent, so only what this send consumed is cleared.
    val consumed = slot?.consumeAtSign(draft)
    if (draft != null && draft.fromCards) {
        SentForms.attach(context)
        SentForms.markSend()
    }
    // Without a key, each send gets a fresh random id. It is written to `formKey` so the screen
    // can look up this entry later.
    val sendId = key ?: "send:form:${UUID.randomUUID()}"
    setFormKey(formKey, sendId)
    val paymentKey = sendPaymentKey(recipientText(recipient), assetKey(sendAsset(asset)))
    // When `sendPaymentKey` returns null, the entry begins without payment details.
    SendsInFlight.begin(
        sendId,
        paymentKey?.let {
            SendsInFlight.Payment(
                it,
                recipientText(recipient).trim(),
                amountText(amount) + " " + sendAsset(asset).label(network, pools),
            )
        },
        diesel,
    )
    // Captured before `submit` runs and then passed to the fallback classifier.
    val postsNow = ApproveOutcome.postsNow()
    val txid = try {
        submit()
    } catch (e: Throwable) {
        // A caller-supplied classifier wins. If it is absent or returns null,
        // `ApproveOutcome.classify` decides.
        val verdict = classify?.invoke(e) ?: ApproveOutcome.classify(e, postsNow, ids)
        // A txid counts as sent only when the verdict state is `SENT`. A `SENT` verdict with no
        // txids falls through to the later checks.
        val sentTxid = verdict.txids.firstOrNull()?.takeIf { verdict.state == SendStateFfi.SENT }
        if (sentTxid != null) {
            slot?.clearIf(consumed)
            SendsInFlight.sent(sendId, sentTxid)
            return sentTxid
        }
        // A not-sent send removes its entry and rethrows the original exception, leaving the slot
        // and the amount untouched.
        if (verdict.state == SendStateFfi.NOT_SENT) {
            SendsInFlight.forget(sendId)
            throw e
        }
        // Each verdict txid is recorded as maybe pending, unless the exception reports that it
        // already recorded itself.
        if (!ApproveOutcome.recordedItself(e)) {
            for (pending in verdict.txids) {
                TxHistory.recordMaybePending(context, network, pending, memo)
            }
        }
        val firstTxid = verdict.txids.firstOrNull()
        slot?.clearIf(consumed)
        // On a maybe-sent outcome the amount field is cleared and the maybe-sent status is set.
        // Its txid may be null when the verdict has none.
        setAmountText(amount, "")
        setMaybeSent(maybeSent, SendsInFlight.Status.MaybeSent(firstTxid))
        SendsInFlight.maybeSent(sendId, firstTxid)
        // The verdict is wrapped so callers can read the classification. The original exception is
        // kept as the cause.
        throw ClassifiedApproveException(verdict, e.message, e)
    }
    // On success the consumed slot is cleared and the entry is marked sent with the returned txid.
    slot?.clearIf(consumed)
    SendsInFlight.sent(sendId, txid)
    return txid
}

/** The diesel action string and its pending label for the current form, or null when the amount doesn't parse. */
internal fun dieselActionFor(
    network: FfiNetwork,
    recipient: MutableState<String>,
    asset: MutableState<SendAsset>,
    amount: MutableState<String>,
    context: Context,
    pools: Map<String, RealtimePool>,
): Pair<String, String>? {
    val to = recipientText(recipient).trim()
    return when (val current = sendAsset(asset)) {
        // BTC needs a parse to more than zero sats, so "0" or unparseable text gives null.
        SendAsset.Btc -> parseBtcToSats(amountText(amount))?.takeIf { it > 0uL }?.let { sats ->
            DieselAction.btcSend(to, sats) to
                context.getString(R.string.send_btc_pending_label, formatBtc(sats))
        }
        is SendAsset.Alkane -> {
            val id = "${current.block}:${current.tx}"
            // Alkane amounts are parsed with the signing decimals for this id, and unparseable
            // text gives null. No zero check is applied here.
            parseTokenAmount(amountText(amount), TokenNamesCache.signingDecimals(network, id))?.let { units ->
                DieselAction.alkaneSend(id, units, to) to
                    context.getString(R.string.send_alkane_pending_label, current.label(network, pools))
            }
        }
    }
}
