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
 * Asks the FFI for a quote on the current asset and moves the screen to the
 * matching quoted stage. Nothing is broadcast here. A declined burn offer
 * goes to [burnDeclined]; any other failure goes to [dieselOrFail].
 */
internal class QuoteSendTask(
    private val ctx: Context,
    private val isHardware: Boolean,
    private val hwEntry: KeyringStore.WalletEntry?,
    private val network: FfiNetwork,
    private val fee: Float,
    private val ffiKind: FfiAddressKind,
    private val ffiSubaccount: Int,
    private val phrase: String,
    private val addresses: Addresses,
    private val assetState: MutableState<SendAsset>,
    private val amountBtcState: MutableState<String>,
    private val recipientState: MutableState<String>,
    private val burnAskState: MutableState<Pair<OrdinalsBurnOffer, CompletableDeferred<OrdinalsBurn.Choice>>?>,
    private val stageState: MutableState<SendStage>,
    private val dieselBlock: DieselBlock,
    private val lpPoolsById: Map<String, RealtimePool>,
    private val dieselStartingState: MutableState<Boolean>,
    private val feeNoteState: MutableState<DieselNote?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        try {
            when (val currentAsset = assetState.value) {
                SendAsset.Btc -> {
                    // An amount that can't be parsed and an amount of zero both fail here with the
                    // same generic message, before any quote is requested.
                    val sats = parseBtcToSats(amountBtcState.value)
                        ?: throw IllegalArgumentException(ctx.getString(R.string.send_unknown_error))
                    if (sats == 0UL) throw IllegalArgumentException(ctx.getString(R.string.send_unknown_error))

                    // Both branches yield the quote, an optional ordinals quote and the bypassed
                    // inscriptions, so the stage is built the same way either way.
                    val (quote, ordQ, bypassed) = if (isHardware) {
                        // Hardware wallet: quote from the stored xpubs; no
                        // ordinals quote and no bypassed inscriptions here.
                        val entry = hwEntry
                            ?: throw IllegalStateException(ctx.getString(R.string.hw_sign_no_session))
                        // A missing hardware entry and an entry without stored xpubs both mean
                        // there is no session, so they raise the same message.
                        val xpubsJson = entry.xpubsJson
                            ?: throw IllegalStateException(ctx.getString(R.string.hw_sign_no_session))
                        val q = estimateHwBtcSend(
                            network = network,
                            xpubsJson = xpubsJson,
                            recipient = recipientState.value.trim(),
                            amountSats = sats,
                            feeRate = fee,
                            senderAddressKind = ffiKind,
                            senderAccountIndex = ffiSubaccount,
                        )
                        Triple(q, null, emptyList<InscribedUtxoInfo>())
                    } else {
                        // The ignore list is keyed by network and taproot address and is loaded
                        // again on every quote.
                        val ignoredHere = OrdinalsIgnoreStore.load(ctx, network, addresses.taproot)
                        quoteBtcOrSplit(
                            ctx, network, phrase, addresses.segwit,
                            recipientState.value.trim(),
                            sats, fee,
                            ffiKind, ffiSubaccount,
                            ignoredHere, addresses.taproot,
                            askBurn = BurnAskLambda(
                                burnAskState,
                            ),
                        )
                    }

                    // The recipient is trimmed exactly as it was for the estimate, so the stored
                    // stage matches what was quoted.
                    stageState.value = SendStage.Quoted(
                        quote = quote,
                        mnemonic = phrase,
                        recipient = recipientState.value.trim(),
                        amountSats = sats,
                        feeRate = fee,
                        ordinalsQuote = ordQ,
                        bypassedInscriptions = bypassed,
                    )
                }
                is SendAsset.Alkane -> {
                    val alkaneId = AlkaneId(
                        block = currentAsset.block.toUInt(),
                        tx = currentAsset.tx.toULong(),
                    )
                    // Decimals are looked up under the "block:tx" text key, for example "2:0".
                    val decimals = TokenNamesCache.signingDecimals(
                        network, "${currentAsset.block}:${currentAsset.tx}",
                    )
                    // Null means the text can't be expressed in units at this precision; the
                    // message reports the decimals used.
                    val units = parseTokenAmount(amountBtcState.value, decimals)
                        ?: throw IllegalArgumentException(
                            ctx.getString(R.string.send_amount_doesnt_fit, decimals),
                        )

                    val quote = estimateAlkaneSend(
                        network = network,
                        mnemonic = phrase,
                        taprootAddress = addresses.taproot,
                        recipient = recipientState.value.trim(),
                        token = alkaneId,
                        amount = units,
                        feeRate = fee,
                        senderAddressKind = ffiKind,
                        senderAccountIndex = ffiSubaccount,
                    )
                    stageState.value = SendStage.QuotedAlkane(
                        quote = quote,
                        mnemonic = phrase,
                        recipient = recipientState.value.trim(),
                        alkaneId = alkaneId,
                        units = units,
                        feeRate = fee,
                    )
                }
            }
        } catch (declined: OrdinalsBurnDeclined) {
            // This catch has to come before the Throwable catch, or a declined burn would take the
            // diesel path.
            burnDeclined(ctx, stageState, declined)
        } catch (t: Throwable) {
            // Every other failure ends up here, including the amount and session errors thrown
            // above.
            dieselOrFail(
                dieselBlock, ctx, stageState, addresses, network,
                recipientState, assetState, amountBtcState,
                lpPoolsById, dieselStartingState, feeNoteState,
                t, phrase, fee,
            )
        }
    }
}
