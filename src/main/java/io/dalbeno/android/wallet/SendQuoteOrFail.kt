package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.runtime.MutableState
import io.dalbeno.android.R
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.wallet.dieselfee.DieselBlock
import io.dalbeno.android.wallet.dieselfee.DieselNote
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.AlkaneId
import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.OrdinalsBurnOffer
import uniffi.dalbeno_wallet_ffi.RealtimePool
import uniffi.dalbeno_wallet_ffi.estimateAlkaneSend
import uniffi.dalbeno_wallet_ffi.estimateHwBtcSend

/**
 * Quote the send and move to the confirm stage with an unsigned quote. A declined ordinals
 * burn goes to [burnDeclined]; any other failure goes to [dieselOrFail].
 */
internal suspend fun CoroutineScope.sendQuoteOrFail(
    isHardware: Boolean,
    hwEntry: KeyringStore.WalletEntry?,
    ctx: Context,
    network: FfiNetwork,
    fee: Float,
    ffiKind: FfiAddressKind?,
    ffiSubaccount: UInt,
    phrase: String?,
    addresses: Addresses,
    assetState: MutableState<SendAsset>,
    amountBtcState: MutableState<String>,
    recipientState: MutableState<String>,
    burnAskState: MutableState<Pair<OrdinalsBurnOffer, CompletableDeferred<OrdinalsBurn.Choice>>?>,
    stageState: MutableState<SendStage>,
    dieselBlock: DieselBlock,
    lpPoolsById: Map<String, RealtimePool>,
    dieselStartingState: MutableState<Boolean>,
    feeNoteState: MutableState<DieselNote?>,
) {
    try {
        when (val asset = assetState.value) {
            SendAsset.Btc -> {
                val recipient = recipientState.value.trim()
                // An amount that fails to parse throws here and is routed to dieselOrFail by the
                // catch below.
                val amountSats = parseBtcToSats(amountBtcState.value)!!
                val (quote, ordinalsQuote, burnOffers) = if (isHardware) {
                    // A hardware send needs stored xpubs; without them this fails with the
                    // no-session message.
                    val xpubsJson = hwEntry?.xpubsJson
                        ?: error(ctx.getString(R.string.hw_sign_no_session))
                    // The hardware path never yields an ordinals quote or burn offers, so no burn
                    // prompt is raised.
                    Triple(
                        estimateHwBtcSend(network, xpubsJson, recipient, amountSats, fee, ffiKind, ffiSubaccount),
                        null, emptyList(),
                    )
                } else {
                    // Each burn offer suspends on the user's choice; a refusal comes back as
                    // OrdinalsBurnDeclined.
                    quoteBtcOrSplit(
                        ctx, network, phrase!!, addresses.segwit, recipient, amountSats, fee, ffiKind,
                        ffiSubaccount, OrdinalsIgnoreStore.load(ctx, network, addresses.taproot),
                        addresses.taproot,
                    ) { offer -> burnOfferChoice(burnAskState, offer) }
                }
                // Hardware sends carry no phrase, so phrase can be null here.
                stageState.value = SendStage.Quoted(
                    txPlan = quote, mnemonic = phrase ?: "", recipient = recipient, amountSats = amountSats,
                    feeRate = fee, ordinalsQuote = ordinalsQuote, burnOffers = burnOffers,
                )
            }
            is SendAsset.Alkane -> {
                val alkaneId = AlkaneId(asset.block.toUInt(), asset.tx.toULong())
                // Key joins block and tx, e.g. block 2, tx 16 gives "2:16".
                val symbolKey = "${asset.block}:${asset.tx}"
                val alkDecimals = TokenNamesCache.signingDecimals(network, symbolKey)
                // Null means the amount does not fit the token's decimals; the message cites that
                // count.
                val amountBase = parseTokenAmount(amountBtcState.value, alkDecimals)
                    ?: throw IllegalArgumentException(ctx.getString(
                        R.string.send_amount_doesnt_fit, alkDecimals))
                // This path has no hardware branch; a null phrase throws and goes to dieselOrFail.
                val quote = estimateAlkaneSend(
                    network, phrase!!, addresses.taproot, recipientState.value.trim(), alkaneId, amountBase, fee,
                    ffiKind, ffiSubaccount,
                )
                stageState.value = SendStage.QuotedAlkane(
                    quote, mnemonic = phrase,
                    recipient = recipientState.value.trim(), alkaneId = alkaneId,
                    amountBase = amountBase, feeRate = fee,
                )
            }
        }
    } catch (declined: OrdinalsBurnDeclined) {
        // This catch must stay ahead of the Throwable one, or a declined burn would reach
        // dieselOrFail.
        burnDeclined(ctx, stageState, declined)
    } catch (e: Throwable) {
        dieselOrFail(
            dieselBlock, ctx, stageState, addresses, network, recipientState, assetState, amountBtcState,
            lpPoolsById, dieselStartingState, feeNoteState, e, phrase, fee,
        )
    }
}
