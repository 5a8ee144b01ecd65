/*
 * Starts a send quote. After its guard checks pass, it resolves the seed phrase, resets the fee
 * note, moves the stage to Quoting and launches QuoteSendTask in the given coroutine scope. The
 * Compose states it holds (stage, fee note, asset, amount, recipient, burn prompt and diesel start
 * flag) are handed to the task, so both this action and the launched task read and write the same
 * holders.
 */
package io.dalbeno.android.wallet

import android.content.Context

import androidx.compose.runtime.MutableState

import io.dalbeno.android.R
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.wallet.dieselfee.DieselBlock
import io.dalbeno.android.wallet.dieselfee.DieselNote

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.OrdinalsBurnOffer
import uniffi.dalbeno_wallet_ffi.RealtimePool

// kotlin.Function0
internal class SendQuoteAction(
    private val canQuote: Boolean,
    private val sendLock: SendsInFlight.Status?,
    private val addresses: Addresses?,
    private val fee: Float?,
    private val isHardware: Boolean,
    private val getPhrase: () -> String?,
    private val ctx: Context,
    private val scope: CoroutineScope,
    private val assetState: MutableState<SendAsset>,
    private val stageState: MutableState<SendStage>,
    private val dieselBlock: DieselBlock,
    private val feeNoteState: MutableState<DieselNote?>,
    private val hwEntry: KeyringStore.WalletEntry,
    private val network: FfiNetwork,
    private val ffiKind: FfiAddressKind,
    private val ffiSubaccount: Int,
    private val amountBtcState: MutableState<String>,
    private val recipientState: MutableState<String>,
    private val burnAskState: MutableState<Pair<OrdinalsBurnOffer, CompletableDeferred<OrdinalsBurn.Choice>>?>,
    private val lpPoolsById: Map<String, RealtimePool>,
    private val dieselStartingState: MutableState<Boolean>
) : Function0<Unit> {
    override operator fun invoke() {
        // Returns with no state change unless quoting is allowed, no send is in flight (sendLock
        // is null), addresses are known and a fee is set.
        if (!(canQuote && sendLock == null && addresses != null && fee != null)) {
            return
        }
        /* A hardware wallet sending BTC can quote without the mnemonic. */
        val _hwDrv = this.isHardware && sendAsset(assetState) is SendAsset.Btc
        // If getPhrase returns a phrase, that phrase is used. If it returns none, a hardware BTC
        // send goes on with a null phrase, and every other case sets a Failed stage whose previous
        // stage is Form, then stops.
        val _phrase = getPhrase() ?: if (!_hwDrv) {
            /* No in-memory seed and we're not in the hardware-BTC lane. */
            setSendStage(state = this.stageState, stage = SendStage.Failed(
                    message = this.ctx.getString(R.string.send_wallet_not_unlocked),
                    previous = SendStage.Form
                )
            )
            return
        } else {
            null
        }
        // The fee note is reset and the stage becomes Quoting before the launch, so the form shows
        // quoting before any asynchronous work begins.
        resetFeeNote(block = this.dieselBlock, state = this.feeNoteState
        )
        setSendStage(state = this.stageState, stage = SendStage.Quoting
        )
        // invoke returns right after launching and does not wait for the quote.
        this.scope.launch(
            block = QuoteSendTask(
                isHardware = this.isHardware,
                hwEntry = this.hwEntry,
                ctx = this.ctx,
                network = this.network,
                fee = fee,
                ffiKind = this.ffiKind,
                ffiSubaccount = this.ffiSubaccount,
                phrase = _phrase,
                addresses = this.addresses,
                assetState = this.assetState,
                amountBtcState = this.amountBtcState,
                recipientState = this.recipientState,
                burnAskState = this.burnAskState,
                stageState = this.stageState,
                dieselBlock = this.dieselBlock,
                lpPoolsById = this.lpPoolsById,
                dieselStartingState = this.dieselStartingState,
                feeNoteState = this.feeNoteState
            )
        )
    }
}
