/*
 * Confirms the inscription burn warning. It passes the user's choice to
 * InscriptionBurnWarnStore.confirm, along with the network and the taproot address (null when
 * addresses are missing), and stores the returned flag in burnWarnOnState. It then marks the
 * quoted transaction as acknowledged by writing its unsigned txid into burnWarnAckState.
 */
package io.dalbeno.android.wallet

import android.content.Context

import androidx.compose.runtime.MutableState

import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiNetwork

// kotlin.Function1
internal class BurnWarnConfirmAction(
    private val ctx: Context,
    private val network: FfiNetwork,
    private val addresses: Addresses?,
    private val stage: SendStage,
    private val burnWarnOnState: MutableState<Boolean>,
    private val burnWarnAckState: MutableState<String?>
) : Function1<Boolean, Unit> {
    override operator fun invoke(dontShowAgain: Boolean) {
        setBurnWarnOn(
            burnSetter = this.burnWarnOnState,
            on = InscriptionBurnWarnStore.confirm(this.ctx, this.network, this.addresses?.taproot, dontShowAgain)
        )
        // The stage must be SendStage.Quoted when this runs, because any other stage makes the
        // cast throw ClassCastException.
        setBurnWarnAck(
            burnSetter = this.burnWarnAckState,
            txid = (this.stage as SendStage.Quoted).quote.unsignedTxid
        )
    }
}

private fun setBurnWarnOn(burnSetter: MutableState<Boolean>, on: Boolean) { burnSetter.value = on }

private fun setBurnWarnAck(burnSetter: MutableState<String?>, txid: String?) { burnSetter.value = txid }
