package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import io.dalbeno.android.R
import io.dalbeno.android.wallet.dieselfee.DieselNote
import kotlinx.coroutines.CompletableDeferred
import uniffi.dalbeno_wallet_ffi.AlkaneBalance
import uniffi.dalbeno_wallet_ffi.FeeEstimates
import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.OrdinalsBurnOffer
import uniffi.dalbeno_wallet_ffi.OrdinalsQuote
import uniffi.dalbeno_wallet_ffi.RealtimeStateFfi
import uniffi.dalbeno_wallet_ffi.SendQuote
import uniffi.dalbeno_wallet_ffi.estimateBtcSend
import uniffi.dalbeno_wallet_ffi.ordinalsQuoteBtcSend
import java.util.Locale

/** BTC decimal string → satoshis via exact integer arithmetic (no f64). */
fun parseBtcToSats(s: String): ULong? = runCatching {
    val trimmed = s.trim()
    if (trimmed.isEmpty()) return null
    val parts = trimmed.split(*charArrayOf(), limit = 2)
    val whole = parts[0].toULong()
    val frac = if (parts.size == 2) parts[1].padEnd(8, '0').take(8).toULong() else 0UL
    whole * 100_000_000UL + frac
}.getOrNull()

@Composable
private fun label(n: FfiNetwork): String = when (n) {
    FfiNetwork.MAINNET -> stringResource(R.string.network_label_mainnet)
    FfiNetwork.SIGNET -> stringResource(R.string.network_label_signet)
    FfiNetwork.REGTEST -> stringResource(R.string.network_label_regtest)
    FfiNetwork.DEVNET -> stringResource(R.string.network_label_devnet)
    FfiNetwork.TESTNET4 -> stringResource(R.string.network_label_testnet4)
}

/** A draft amount as a decimal string in asset units, converted from USD when the
 *  draft is priced in USD and a price is known. */
private fun resolveDraftAmount(draft: SendDraft, live: RealtimeStateFfi): String? {
    val raw = draft.amount.trim()
    if (raw.isEmpty() || raw == "0") return null
    val entered = raw.toDoubleOrNull() ?: return null
    if (!draft.inUsd) return raw
    val unit = usdPerUnit(live, draft.assetSym)
    if (unit <= 0) return raw
    val units = entered / unit
    return String.format(Locale.ROOT, "", units).trimEnd('0').trimEnd(*charArrayOf())
}

/** BTC quote that falls back to the ordinals-aware planner when the plain estimate fails.
 *  Outside a core wait, a refusal that needs an inscription burn asks [askOffer] once and
 *  re-quotes with the offered inscriptions ignored. Returns the quote, the planner quote
 *  (or null for the plain path), and the inscription ids ignored. */
private suspend fun quoteBtcOrSplit(
    context: Context,
    network: FfiNetwork,
    phrase: String,
    segwitSourceAddress: String,
    recipient: String,
    amountSats: ULong,
    feeRateSatVb: Float,
    addressKind: FfiAddressKind,
    accountIndex: Int,
    ignored: Set<String>,
    offerSourceAddress: String?,
    askOffer: suspend (OrdinalsBurnOffer) -> OrdinalsBurn.Choice,
): Triple<SendQuote, OrdinalsQuote?, List<String>> {
    val plain: SendQuote
    try {
        plain = estimateBtcSend(
            network, phrase, segwitSourceAddress, recipient, amountSats, feeRateSatVb,
            addressKind, accountIndex,
        )
    } catch (e: Throwable) {
        val coreWait = SpendWait.isCoreWait(e.message)
        // A planner failure surfaces the original estimate error.
        val quote: suspend (Set<String>, Boolean) -> OrdinalsQuote = { prepared, noiseOptOut ->
            try {
                ordinalsQuoteBtcSend(
                    network, phrase, recipient, amountSats, feeRateSatVb, addressKind,
                    accountIndex, prepared.toList(), noiseOptOut,
                )
            } catch (quoteError: Throwable) {
                throw e
            }
        }
        var q = quote(ignored, SpendWait.offerBurn(coreWait, offerSourceAddress != null))
        var effectiveIgnored = emptyList<String>()
        val offer = q.burn
        if (!coreWait && q.refusal == "needsInscriptionBurn" && offer != null && offerSourceAddress != null) {
            when (askOffer(offer)) {
                OrdinalsBurn.Choice.CANCEL -> throw OrdinalsBurnDeclined(false)
                OrdinalsBurn.Choice.FREE -> throw OrdinalsBurnDeclined(true)
                OrdinalsBurn.Choice.REMEMBER ->
                    OrdinalsIgnoreStore.remember(context, network, offerSourceAddress, offer.inscriptionIds)
                else -> Unit
            }
            effectiveIgnored = offer.inscriptionIds
            q = quote(OrdinalsBurn.followUpIgnored(ignored, effectiveIgnored), false)
        }
        when (q.kind) {
            "single", "package" -> {
                val tx = q.txs.last()
                return Triple(
                    SendQuote(
                        0u,
                        amountSats,
                        q.feeSats,
                        0UL,
                        tx.psbtHex,
                        0u,
                        0UL,
                        tx.unsignedTxid,
                    ),
                    q,
                    effectiveIgnored,
                )
            }
            // The planner's refusal text replaces the original message only where
            // SpendWait allows it; otherwise the original error stays.
            "refused" -> {
                if (SpendWait.plannerTextReplaces(
                        coreWait,
                        OrdinalsIgnore.refusalIsOrdinalsSpecific(q.refusal),
                    )
                ) {
                    throw IllegalStateException(context.getString(OrdinalsIgnore.refusalRes(q.refusal)), e)
                }
                throw e
            }
            else -> throw e
        }
    }
    return Triple(plain, null, emptyList())
}

fun readAddressKindPref(state: State<AddressKindPref>): AddressKindPref = state.value

private fun readIntState(state: State<Int>): Int = state.value

fun setSendStage(state: MutableState<SendStage>, stage: SendStage) { state.value = stage }

fun setSendAsset(state: MutableState<SendAsset>, asset: SendAsset) { state.value = asset }

fun setText15(state: MutableState<String>, value: String) { state.value = value }

fun readRealtimeState(state: State<RealtimeStateFfi?>): RealtimeStateFfi? = state.value

private fun readSetState(state: State<Set<String>>): Set<String> = state.value

fun setText22(state: MutableState<String>, value: String) { state.value = value }

fun setText24(state: MutableState<String>, value: String) { state.value = value }

private fun readFeeEstimates(state: State<FeeEstimates?>): FeeEstimates? = state.value

fun setFeeSeedSource(state: MutableState<FeeSeed.Source?>, source: FeeSeed.Source?) { state.value = source }

fun setDieselNote(state: MutableState<DieselNote?>, note: DieselNote?) { state.value = note }

fun setText38(state: MutableState<String>, value: String) { state.value = value }

fun setText44(state: MutableState<String>, value: String) { state.value = value }

fun setText50(state: MutableState<String>, value: String) { state.value = value }

private fun setBurnOfferPrompt(
    state: MutableState<Pair<OrdinalsBurnOffer, CompletableDeferred<OrdinalsBurn.Choice>>?>,
    pair: Pair<OrdinalsBurnOffer, CompletableDeferred<OrdinalsBurn.Choice>>?,
) { state.value = pair }

fun setExchangeAckGate(state: MutableState<ExchangeAckGate?>, gate: ExchangeAckGate?) { state.value = gate }

private fun readSendsInFlight(state: State<Map<String, SendsInFlight.Status>>): Map<String, SendsInFlight.Status> =
    state.value

private fun setText69(state: MutableState<String>, value: String) { state.value = value }

fun setMaybeSent(state: MutableState<SendsInFlight.Status.MaybeSent?>, value: SendsInFlight.Status.MaybeSent?) { state.value = value }

private fun setText85(state: MutableState<String>, value: String) { state.value = value }

private fun setAlkaneBalances(state: MutableState<List<AlkaneBalance>>, value: List<AlkaneBalance>) { state.value = value }

fun setAmountUlong(state: MutableState<ULong?>, value: ULong?) { state.value = value }
