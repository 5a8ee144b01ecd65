package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * The burn-warn confirm button as a class rather than a screen-local
 * lambda. Persists the choice for this (network, address) and stores the
 * updated warn flag, then records the quote's `unsignedTxid` as the
 * acknowledged one.
 */
internal class BurnWarnConfirmHandler(
    private val ctx: Context,
    private val network: FfiNetwork,
    private val walletTaproot: String,
    private val stage: WriteStage,
    private val burnWarnOn: MutableState<Boolean>,
    private val burnAck: MutableState<String>,
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        // The store returns the updated warn flag, and this handler keeps that value rather than
        // the raw choice.
        burnWarnOn.value = InscriptionBurnWarnStore.confirm(ctx, network, walletTaproot, confirmed)
        // Throws if the stage is not Quoted, after the choice above is already saved.
        burnAck.value = (stage as WriteStage.Quoted).quote.unsignedTxid
    }
}
