/*
 * Runs one quote attempt for the send screen as a scope-taking suspend function, reading asset,
 * amount and recipient from shared Compose state when invoked rather than at construction. On
 * success, quoteSend's result replaces stageState. On failure, stageState and the rest of the
 * context go to burnDeclined or dieselOrFail. Burn offers raised during the quote reach the user
 * through burnAskState via BurnAskLambda, so the UI must be watching that state while this runs.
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
    private val phrase: String?,
    private val addresses: Addresses?,
    private val assetState: MutableState<SendAsset>,
    private val amountBtcState: MutableState<String>,
    private val recipientState: MutableState<String>,
    private val burnAskState: MutableState<Pair<OrdinalsBurnOffer, CompletableDeferred<OrdinalsBurn.Choice>>?>,
    private val stageState: MutableState<SendStage>,
    private val dieselBlock: DieselBlock?,
    private val lpPoolsById: Map<String, RealtimePool>,
    private val dieselStartingState: MutableState<Boolean>,
    private val feeNoteState: MutableState<DieselNote?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        try {
            // The recipient is trimmed of surrounding whitespace before quoting, a null phrase is
            // passed as "", the hardware entry is passed only when isHardware is true (otherwise
            // null), and the subaccount is converted to the unsigned form the FFI takes.
            stageState.value = quoteSend(
                ctx, network, assetState.value, amountBtcState.value, recipientState.value.trim(),
                addresses, fee, ffiKind, ffiSubaccount.toUInt(), phrase ?: "", hwEntry.takeIf { isHardware },
                lpPoolsById, BurnAskLambda(burnAskState),
            )
        } catch (declined: OrdinalsBurnDeclined) {
            // This catch must come before the Throwable one, or a declined burn would fall into
            // the diesel fallback instead of its own handling.
            burnDeclined(ctx, stageState, declined)
        } catch (t: Throwable) {
            // Every other failure goes here, together with the full send context and the cause.
            dieselOrFail(
                dieselBlock, ctx, stageState, addresses, network,
                recipientState, assetState, amountBtcState,
                lpPoolsById, dieselStartingState, feeNoteState,
                t, phrase, fee,
            )
        }
    }
}
